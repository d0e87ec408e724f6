package com.easy.perfectbill.xExcel;

import android.util.Log;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class ReadExcel {
	 public static final String TAG = "MainActivity";

	    public static ArrayList<String> pathHistory;
	    public static String lastDirectory;
	    public static int count = 0;
	    public static ArrayList<XYValue> uploadData;
	    //Widgets
	    public static ListView lvInternalStorage;
	    public static Button btnSDCard;
	    public static Button btnUpDirectory;
		public static String[] FileNameStrings;
		public static String[] FilePathStrings;
		public static File[] listFile;
		public static File file;

	    // This is the method that will parse the StringBuilder
	    public static void parseStringBuilder(StringBuilder mStringBuilder ){

	        // Splits the string into different parts
	        String[] arrSplit = mStringBuilder.toString().split(":");

	        // Values after the second in a pair are ignored. A segment with fewer than two values is skipped.
	        for(int i = 0; i < arrSplit.length; i++ ){
	            //split into pairs
	            String[] pair = arrSplit[i].split(",");

	            //Create the points from the two values
	            try{
	                // A pair whose values don't parse is skipped. An empty builder splits to one
	                // empty string and adds nothing.
	                double x = Double.parseDouble(pair[0]);
	                double y = Double.parseDouble(pair[1]);

	                String log = "(x,y): (" + x + "," + y + ")";

	                //Add the data point to the upload list
	                uploadData.add(new XYValue(x,y));
	            }catch (NumberFormatException | ArrayIndexOutOfBoundsException e){

	            }
	        }

	        // Logs every point in uploadData, including ones added by earlier calls, since the
	        // list is never cleared here.
	        printDataToLog();
	    }

	    public static void printDataToLog(){
	        Log.d(TAG, "printDataToLog: Printing data to log...");
	        for(int i = 0; i < uploadData.size(); i++){
	            String log = ("printDataToLog: " + "(x,y): " +
	                    "(" + uploadData.get(i).getX() +
	                    "," + uploadData.get(i).getY() + ")");
	            Log.d(TAG, log);
	        }
	    }
}
