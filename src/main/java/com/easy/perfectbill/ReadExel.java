/*
 * Reads the first sheet of an Excel workbook with jxl into the shared list X.DGBILLS, one String
 * array of cell texts per row with the header row skipped, and stores the number of data rows as a
 * string in X.Total_Sale.
 */
package com.easy.perfectbill;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

public class ReadExel {
	
	public static void read(String path, Context ctx) throws IOException{
		File inputWorkbook = new File(path);
		
		Workbook w = null;
		
		// Both are reset before reading, so a BiffException leaves an empty list and a count of
		// "0".
		X.DGBILLS.clear();
		X.Total_Sale = "0";
		int len = 0;
	
		try {
			w = Workbook.getWorkbook(inputWorkbook);
			
			// Get the first sheet
		    Sheet sheet = w.getSheet(0);
		    
		    for (int j = 0; j < sheet.getRows(); j++) {

	            String[] vdata = new String[sheet.getColumns()];

	            for (int k = 0; k < sheet.getColumns(); k++) {
	                Cell z = sheet.getCell(k, j);
	                vdata[k] = z.getContents();
	            }
	            
	            // the first row is the header
	            if(j!=0){
	            X.DGBILLS.add(vdata);
	            len=len+1;
	             }
	        }
		    X.Total_Sale = String.valueOf(len)  ;
		    
		    
		} catch (BiffException e) {
			// Only BiffException is caught here; an IOException from reading the file reaches the
			// caller, and the finally block closes the workbook in both cases.
			e.printStackTrace();
			X.massege(e.getMessage(), ctx);
		} finally {
			if (w != null) {
				w.close();
			}
		}
	}
      
}
