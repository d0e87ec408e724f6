/*
 * Shows a software renewal screen. onCreate binds the views, fills them from shared X fields such
 * as the software date, ID, name and dealer details, and loads X.cImgURL into the round image with
 * Glide. The days shown come from Difference between X.cExpDate and today, and are set to 0 when
 * X.DR of today is greater than X.DR of the expiry date. The buttons pass the dealer number to
 * X.CallTo, open a prefilled WhatsApp renewal message to the dealer through SendMsg, or close the
 * screen.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RenewalImg extends Activity {
	
	public static ImageView btnCall, btnClose, img_h, btnWhats;
	public static CircleImageView imageview_customer;
	public static TextView SoftName, SoftID, SoftDate, SoftDays, tv_Agnt_Name, tv_deg, tv_Mob,tv_emil,tv_add;
	public static LinearLayout ll_5x;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renewalmsg);
		
		imageview_customer = (CircleImageView) findViewById(R.id.imageview_customer);
		btnCall = (ImageView) findViewById(R.id.btnCall);
		btnClose = (ImageView) findViewById(R.id.btnClose); 
		btnWhats = (ImageView) findViewById(R.id.btnWhats);
	    img_h = (ImageView) findViewById(R.id.img_h);
	    
	    ll_5x = (LinearLayout) findViewById(R.id.ll_5x);
		SoftDate = (TextView) findViewById(R.id.SoftDate);
		SoftDays = (TextView) findViewById(R.id.SoftDays);
		SoftID = (TextView) findViewById(R.id.SoftID);
		SoftName = (TextView) findViewById(R.id.SoftName);
		tv_Agnt_Name = (TextView) findViewById(R.id.tv_Agnt_Name);
		tv_deg = (TextView) findViewById(R.id.tv_deg);
		tv_Mob = (TextView) findViewById(R.id.tv_Mob);
		tv_emil = (TextView) findViewById(R.id.tv_emil);
		tv_add = (TextView) findViewById(R.id.tv_add);
		
		//----- Events-----------------------------------------------
		btnCall.setOnClickListener(new  View.OnClickListener() {
			@Override
				public void onClick(View v) {
				// Takes at most the first 10 characters of cDealerMob.
				String Dmob=  X.cDealerMob.substring(0, Math.min(10, X.cDealerMob.length()));
					 X.CallTo(RenewalImg.this,  Dmob);
				}
			});
		
		btnWhats.setOnClickListener(new  View.OnClickListener() {
				
			@Override
				public void onClick(View v) {
					 SendMsg();
				}
		});
		btnClose.setOnClickListener(new  View.OnClickListener() {
			
			@Override
				public void onClick(View v) {
					 finish();
				}
		});
		// Today is stored in X.cToday as dd/MM/yyyy, the format that Difference parses.
		String TODAY = DateFormat.format("dd/MM/yyyy", new java.util.Date().getTime()).toString();
		X.cToday = TODAY;
		
		// Difference measures the gap whichever date is earlier, so DIFF is never negative; only
		// the year check below sets it to 0.
		int DIFF =  Difference(X.cExpDate,  X.cToday)  ;	
		int ExYR = X.DR(X.cExpDate);
		int  T_YR = X.DR(X.cToday);
		
		// already expired: no days left
		if(  T_YR > ExYR) {
			DIFF = 0;
		}  
		
		SoftDate.setText(X.cSoftwareDate); 
		SoftDays.setText( String.valueOf(DIFF)) ;
		SoftID.setText(X.cSoftID);
		SoftName.setText(X.cSoftFullName);
		tv_Agnt_Name.setText(X.cDealerName);
		tv_deg.setText("( " + X.cDealerPost + " )");
		tv_Mob.setText(X.cDealerMob);
		tv_emil.setText(X.cDealerEmail);
		tv_add.setText(X.cDealerAddress);
		
		// Glide.with(this) ties the load to this activity's lifecycle, and the image is set when
		// the load completes.
		Glide.with(this).load(X.cImgURL).into(imageview_customer);
		}//End of Oncreate
	 	 
	    /** Approximate number of days between two dd/MM/yyyy dates (months count 30, years 365). */
	    public static int Difference(String dt1, String dt2) {
	   	 // date stays 0 unless the calculation reaches its end, so unreadable input returns 0.
	   	 int YEARS=0, MONTHS=0, DAYS=0;
	    	 int date = 0;
	    	
	    	
	    	try{
	    		
	    		// Removing '-' and '/' leaves ddMMyyyy digits, and reordering them as yyyyMMdd
	    		// gives integers whose numeric order is date order; day 5 of month 3 becomes
	    		// yyyy0305.
	    		String d1  = dt1.replace("-", "" ).replace("/", "" );
	    		String d2  = dt2.replace("-", "" ).replace("/", "" );
	    		
	    		int rightDT   = Integer.parseInt(d1.substring(4,8) + d1.substring(2,4) + d1.substring(0,2));
	    		int leftDT    = Integer.parseInt(d2.substring(4,8) + d2.substring(2,4) + d2.substring(0,2));
	    		  
	    		
	    		  
	    				// make dt1 the earlier date
	    				if( rightDT > leftDT ){
	    					  // Swapping makes dt1 the earlier date for the calendar arithmetic
	    					  // below.
	    					  String tmp = dt2;
	    					  dt2 = dt1;
	    					  dt1 = tmp;
	    				 }
	    				
	      // Parsing expects slashes, so a dash-separated date passes the comparison above but
	      // throws here, and fewer than eight digits already throw at substring; both cases end in
	      // the outer catch with 0.
	      SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd/MM/yyyy");
	      SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy");
		   Date date1 = simpleDateFormat1.parse(dt1);
		   Date date2 = simpleDateFormat2.parse(dt2);

		   Calendar a = Calendar.getInstance();
		   a.setTimeInMillis(date1.getTime());
		   Calendar b = Calendar.getInstance();
		   b.setTimeInMillis(date2.getTime());
		   
		   YEARS = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
		     	   
		   try {
	     	   MONTHS = (b.get(Calendar.MONTH)+1) - (a.get(Calendar.MONTH)+1);
			     
	     	   // This branch borrows a year: from month 11 day 5 to month 2 day 10 of the next
	     	   // year, YEARS drops from 1 to 0 and MONTHS becomes 12 - 11 + 2 = 3, plus 5 days for
	     	   // 95 in all.
	     	   if (MONTHS < 0) {
		            YEARS--;
		            MONTHS = (12 - (a.get(Calendar.MONTH)+1)) + (b.get(Calendar.MONTH)+1);
		            MONTHS = (b.get(Calendar.DATE) < a.get(Calendar.DATE)) ? MONTHS - 1 : MONTHS;
		             
		           	   
		        }
	     	   else if (MONTHS == 0 && b.get(Calendar.DATE) < a.get(Calendar.DATE)) {
		            // The same month with an earlier day in b is less than a full year, so it
		            // counts as 11 months plus the days borrowed below.
		            YEARS--;
		            MONTHS = 11;	            
		        }
	    		 
	               
		   if (b.get(Calendar.DATE) > a.get(Calendar.DATE)) {
			   DAYS = b.get(Calendar.DATE) - a.get(Calendar.DATE);
			} else if (b.get(Calendar.DATE) < a.get(Calendar.DATE)) {
				// When b's day is earlier, days are counted across the month before b: from day 20
				// to day 10 with a 30-day previous month gives 30 - 20 + 10 = 20.
				int daysInMonth = b.get(Calendar.DATE); 
                 b.add(Calendar.MONTH, -1);
                 DAYS= b.getActualMaximum(Calendar.DAY_OF_MONTH) - a.get(Calendar.DATE) + daysInMonth;
			}
		   else if (MONTHS == 12) {
			    YEARS++;
				MONTHS = 0;
			} 
	        
		  }catch (Exception e2) { }
		  // Months count as 30 days and years as 365, so 2 months and 20 days give 60 + 20 = 80,
		  // whatever the real month lengths.
		  date = 30 * MONTHS;
		  date = date + (365*YEARS);
		  date = date + DAYS;
		   
	    	     	
	    	}catch (Exception e){}
	    	return date;
	    }
	    	
	public void SendMsg(){  
		
		String text="";  
	   
	 String CountryCode = "+91";  
	 String MobileNo1= X.cDealerMob;  
	 
	 
	 text ="Hi " +  X.cDealerName + ",\n Please Renew My Software."
	  		+ "\n ID: "  + X.cSoftID
	  		+ "\n Software: "  + X.cSoftFullName
	  		+ "\n Expire Date: "  + X.cExpDate;  
	 
  
	 // The dealer number needs at least 10 characters; only the first 10 are kept and placed after
	 // +91.
	 if(MobileNo1.length()<10){
	    	X.massege("Please Enter 10 Digit Number", RenewalImg.this);
	    	return;
		}
	 MobileNo1 = MobileNo1.substring(0, 10);
   if (text.equals("")) {
    	X.massege("Please Enter Msg",RenewalImg.this); 
        return;
    }

	   
	    try {				 
			// The text is URL-encoded as UTF-8 so its newlines survive in the link; failures from
			// encoding or startActivity reach the catch.
			String url = "https://api.whatsapp.com/send?phone="+ CountryCode + MobileNo1.replace(" ","") + "&text=" + URLEncoder.encode(text, "UTF-8");
			
			PackageManager pm = getPackageManager();
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);				

			sendIntent.setPackage("com.whatsapp");
			sendIntent.setData(Uri.parse(url));
	 	    // The chat opens only when an activity for the pinned package resolves the link.
	 	    if (sendIntent.resolveActivity(pm) != null) {
			 startActivity(sendIntent);
			}				 
			   
		} catch (Exception e) {				 
			X.massege("WhatsApp not Installed",RenewalImg.this); 
		}
		
 
	}
	
	 
	@Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
       // Back closes the screen and consumes the event.
       switch (keyCode) {
       case KeyEvent.KEYCODE_BACK:
    	   finish();
           return true;      
       }
       return super.onKeyDown(keyCode, event);
   }
}
