/*
 * Renders the first page of a PDF to a JPEG on a background thread while a full-screen progress
 * dialog is shown. onPreExecute builds and shows the dialog, doInBackground calls CreateImage, and
 * onPostExecute or onCancelled dismisses the dialog. On completion the result string goes to
 * X.massege. CreateImage reads PerfectReports/Sales.pdf in external storage and writes KKKK.jpg to
 * the same folder.
 */
package com.easy.perfectbill;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.Window;

import com.qoppa.android.pdf.PDFException;
import com.qoppa.android.pdf.source.FilePDFSource;
import com.qoppa.android.pdfProcess.PDFDocument;
import com.qoppa.android.pdfProcess.PDFPage;
import com.qoppa.android.pdfViewer.fonts.StandardFontTF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class RenderToBitmap extends AsyncTask<String, Integer, String>{

	Context context;
	/**
	 * Because this field is static, every instance shares one dialog, and the latest
	 * onCreateDialog call decides which dialog the later dismiss calls close.
	 */
	static Dialog progressDialog;
	public static final String PREFS_Messages = "MyPreferencesFile";
    static String allValue;
	
 	
	public RenderToBitmap(Context ctx, String allValue1) {
		
		this.context = ctx;
		RenderToBitmap.allValue = allValue1;
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		onCreateDialog();
	    progressDialog.show();
	    
	}

	protected Dialog onCreateDialog() {
        // custom dialog
        progressDialog = new Dialog(context,android.R.style.Theme_Translucent);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        progressDialog.setCancelable(true);
        // The listener does nothing, so Back closes only the dialog while the task keeps running.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
	        @Override
	        public void onCancel(DialogInterface dialog) {
	        	return;
	        }
        });
        return progressDialog;
    }

	@Override
	protected String doInBackground(String... params) {

		// A task cancelled before its work begins returns an empty string without touching any
		// file.
		if (isCancelled()) return "";
		String msg = CreateImage("", context);
		
		return msg;
		
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		
		cancel(true);
		progressDialog.dismiss();
		
	}
	
	 @Override
    protected void onPostExecute(String result){
         super.onPostExecute(result);
         progressDialog.dismiss();
         X.massege(result, context);
         
    }
	 
	 
	 public static String CreateImage(String pdfName, Context context){
				
				
				 try{
					 
					 String dirName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PerfectReports";
					 File directory = new File(dirName );
					 // PerfectReports is created when missing; without Sales.pdf inside it, the
					 // method stops with "File Not Found...".
					 if(! directory.exists()){
			 			    directory.mkdirs();
			 			 }
					
			      final String fileName = "Sales.pdf";
			      File file = new File(directory, fileName);
			      String filePath = file.getAbsolutePath();
			     
			      if (!file.exists()) return "File Not Found...";
			    
			      // The asset manager is set on the library's font class before the document is
			      // opened, and a failure to open returns the exception's message.
			      StandardFontTF.mAssetMgr = context.getAssets();
			      
			      PDFDocument doc;
			      try {
			           doc = new PDFDocument(new FilePDFSource(filePath), null);
			      }catch (PDFException e) {
			           return e.getMessage() ;
			      }

			      PDFPage page = doc.getPage(0);
			      // The page size is rounded up with ceil, so a width of 595.3 gives a 596-pixel
			      // bitmap and no fractional edge is cut off.
			      int width = (int) Math.ceil(page.getDisplayWidth());
			      int height = (int)Math.ceil(page.getDisplayHeight());
			      Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			      Canvas canvas = new Canvas(image);
			      // A new ARGB_8888 bitmap starts fully transparent and JPEG stores no alpha, so
			      // the white fill gives the page a white background before painting.
			      Paint background = new Paint();
			      background.setColor(Color.WHITE);
			      background.setStyle(Style.FILL);
			      canvas.drawRect(0, 0, width, height, background);
			      page.paintPage(canvas);
			      // The image is written at quality 80 and replaces any earlier KKKK.jpg; any
			      // exception from here on returns its message as the result.
			      OutputStream out = new FileOutputStream( dirName + "/KKKK.jpg");
			      image.compress(Bitmap.CompressFormat.JPEG, 80, out);
			      out.close();
			      
			   	  return "Creeat...";
			}
			catch(Exception e){
					return (e.getMessage());
			}
			 
	 }
}
