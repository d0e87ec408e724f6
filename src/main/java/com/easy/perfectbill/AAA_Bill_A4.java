/*
 * Background task that builds a PDF for the given bill numbers and then opens it. A spinner shows
 * while PDF_Create.createPdfForAllTest runs off the UI thread; on completion the spinner is
 * dismissed and PDFViewers is started.
 */
package com.easy.perfectbill;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

public class AAA_Bill_A4 extends AsyncTask<Void, Void, Void> {

    private ProgressDialog mProgress;
    Context xMTS;  
    /**
     * The bill numbers are written to X.xBillID both before building and before viewing.
     */
    String xBillNos="";
    
    public AAA_Bill_A4(Context con,String xBillNosN) {     
    	xMTS=con;
    	xBillNos=xBillNosN;
    }

    @Override
    protected void onPreExecute() {
            mProgress = new ProgressDialog(xMTS);
            mProgress.setIndeterminate(false);
            mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgress.show();
     }

    @Override
    protected Void doInBackground(Void... params) {
    	
    	
    	X.FileName="SglPlan";    
    	X.xBillID=xBillNos;
        PDF_Create.createPdfForAllTest(xMTS,X.FileName);
        
        return null;
    }

    @Override
    protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
            mProgress.dismiss();
           
            
            	X.FileName="SglPlan";
            	X.xBillID=xBillNos;
                xMTS.startActivity(new Intent(xMTS,PDFViewers.class));
    }

}
