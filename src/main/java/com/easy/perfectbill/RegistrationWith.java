/*
 * Shows a registration screen with four image buttons. One opens Registration_Form and closes this
 * screen, one passes a fixed number to X.CallTo, one opens a WhatsApp chat with a prefilled
 * registration request, and one closes the screen. The button views are held in static fields,
 * which onDestroy clears.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLEncoder;

public class RegistrationWith extends Activity {
	
	public static ImageView btnCall, btnClose, img_h, btnReg, btnWhats;
	public static CircleImageView imageview_customer;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regwith);
		
		
		btnCall = (ImageView) findViewById(R.id.btnCall);
		btnClose = (ImageView) findViewById(R.id.btnClose); 
		btnWhats = (ImageView) findViewById(R.id.btnWhats);
		btnReg = (ImageView) findViewById(R.id.btnReg);
		
		btnReg.setOnClickListener(new  View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				  
				// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing Registration_Form
				// instance in the task, and the EXIT extra is set to true; finish() then drops
				// this screen from the back stack.
				Intent i = new Intent(RegistrationWith.this, Registration_Form.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("EXIT", true);
                startActivity(i);
                finish(); 
                
			}
		});
		btnCall.setOnClickListener(new  View.OnClickListener() {
			
			@Override
				public void onClick(View v) {
					 
					X.CallTo(RegistrationWith.this, "5550100000");
					  
			         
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
	}//End of Oncreate

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this, the static fields would keep these views, and through them the destroyed
		// activity, reachable.
		btnCall = null;
		btnClose = null;
		img_h = null;
		btnReg = null;
		btnWhats = null;
		imageview_customer = null;
	}
	
	public void SendMsg(){  
		
		String text="";  
	   
	 String CountryCode = "+91";  
	 String MobileNo1="5550100001";
	 String SoftName=X.cSoftShortName;
	
	 
	 
	 // The message carries X.cSoftShortName after "Software Name"; because it is URL-encoded
	 // below, its newlines and spaces survive in the link's text parameter.
	 text ="Hi Support Team,\n I want to Registered this software"
	  		+ "\n Software Name: "  + SoftName;  
	 
 
    if (text.equals("")) {
    	X.massege("Please Enter Msg",RegistrationWith.this); 
        return;
    }

	  
	    try {				 
			// The phone parameter is the country code followed by the number with its spaces
			// removed; URLEncoder with "UTF-8" declares a checked exception, which the catch below
			// absorbs.
			String url = "https://api.whatsapp.com/send?phone="+ CountryCode + MobileNo1.replace(" ","") + "&text=" + URLEncoder.encode(text, "UTF-8");
					
			PackageManager pm = getPackageManager();
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);				

			// Pinned to the WhatsApp package. When no activity resolves, nothing starts and the
			// not-installed message is shown.
			sendIntent.setPackage("com.whatsapp");
			sendIntent.setData(Uri.parse(url));
	 	    if (sendIntent.resolveActivity(pm) != null) {
			 startActivity(sendIntent);
			} else {
			 X.massege("WhatsApp not Installed",RegistrationWith.this);
			}				 
			   
		} catch (Exception e) {				 
			// Any exception while building the link or starting the activity ends here, with the
			// same text as the not-installed branch.
			X.massege("WhatsApp not Installed",RegistrationWith.this); 
		}
		
 
	}
	
	 
	@Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
       // Back closes the screen and returns true, so the event is consumed; every other key gets
       // the default handling.
       switch (keyCode) {
       case KeyEvent.KEYCODE_BACK:
    	   finish();
           return true;      
       }
       return super.onKeyDown(keyCode, event);
   }

}
