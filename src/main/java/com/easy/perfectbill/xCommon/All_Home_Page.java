/*
 * Runs the app's home screen, a grid of twelve tiles. Each tile click cancels the shared
 * background check task and then opens a screen; for New Bill, Estimate and Manage Bill the screen
 * depends on the configured shop type. On create, if X.CheckVar is "NO", Allapps asks DDD for
 * device properties, which may first start the phone-state permission flow, and then starts an
 * ABC_Ask_Var_Check task held in a static field. A printer socket in X.btsocket is obtained
 * through DeviceList and closed on destroy. Back key presses are consumed and passed to
 * X.CloseMassege.
 */
package com.easy.perfectbill.xCommon;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.easy.perfectbill.AAA_Add_Expense;
import com.easy.perfectbill.AAA_Customer_SMS;
import com.easy.perfectbill.AAA_New_Settings;
import com.easy.perfectbill.ABB_GreetingsPage;
import com.easy.perfectbill.ABC_Ask_Var_Check;
import com.easy.perfectbill.All_Compay_Profile;
import com.easy.perfectbill.CustomGrid;
import com.easy.perfectbill.DeviceList;
import com.easy.perfectbill.P;
import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DBMain;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;
import com.easy.perfectbill.xGeneral.Gen_Manage_Bill;
import com.easy.perfectbill.xNewBills.Gen_New_Bill;
import com.easy.perfectbill.xNewBills.Qty_New_Bill;
import com.easy.perfectbill.xNewBills.Restaurant_New_Bill;
import com.easy.perfectbill.xNewEstimate.Gen_New_Estimate;
import com.easy.perfectbill.xNewEstimate.Qty_New_Estimate;
import com.easy.perfectbill.xNewEstimate.Restaurant_New_Estimate;
import com.easy.perfectbill.xRestaurant.Restaurant_Manage_Bill;
import com.easy.perfectbill.xRestaurant.Restaurant_RePrint;
import com.easy.perfectbill.xRestaurant.Restaurant_ReportsPage;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mashape.unirest.http.HttpResponse;
import com.mashape.unirest.http.JsonNode;
import com.mashape.unirest.http.Unirest;
import com.mashape.unirest.http.async.Callback;
import com.mashape.unirest.http.exceptions.UnirestException;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;

public class All_Home_Page extends Activity {
	V_DBMain datacon;
    /**
     * Static, so CanTask and Allapps work on one shared pending task, and each new start replaces
     * and cancels the previous one.
     */
    public static ABC_Ask_Var_Check addNewTaskUpdate; 
    GridView grid;
    /**
     * Tile labels; index i pairs with imageId[i] and BID[i], so the three arrays must stay in the
     * same order and length.
     */
    String[] web = {
    		"New Bill",
    		"Estimate",
    		"Re-print",
    		
    		
    		"Add New Item",
    		"Manage Bill",
    		"Add Expense",
    		"Reports",
    		
    		"Our Shop",
    		"Greetings/Offers",
    		"Contact Customer",
    		"Settings",
    		"Close"
    		
      	} ;
    
    /**
     * Maps grid position to action id, here always position + 1; for example, tapping the fourth
     * tile (position 3) gives bid 4 and opens All_Items_Page.
     */
    int[] BID = {1,2,3,4,5,6,7,8,9,10,11,12} ;
    
    int[] imageId = {
    		R.drawable.xxx_new_bill,
    		R.drawable.xxx_estimates,
    		R.drawable.xxx_reprients,
    		
    		R.drawable.xxx_addnewiteams,
    		R.drawable.xxx_manage_bill,
    		R.drawable.xxx_addexpences,
    		R.drawable.xxx_reports,
    		
    		R.drawable.xxx_our_shop,
    		R.drawable.xxx_greet_offer,
    		R.drawable.xxx_customer_cont,
    		R.drawable.xxx_settings,
    		R.drawable.xxx_n_close
    
    };
    
    /**
     * Per-tile background colour strings passed to CustomGrid alongside the labels and icons.
     */
    String[] BG = {"#80000000","#80000000","#80000000",
    		"#80000000","#80000000","#80000000","#80000000",    		
    		"#80000000","#80000000","#80000000",
    		"#80000000","#80000000",
    		"#80000000","#80000000","#80000000",
    		"#80000000","#80000000"
    };
    
    /**
     * Set in onCreate and cleared in onDestroy only when it still points to the instance being
     * destroyed, so a newer home screen keeps its reference.
     */
    static Context activityContext ; 
    /**
     * Request code shared by every READ_PHONE_STATE request here and matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_SMS = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.main_buttons);
		overridePendingTransition(R.anim.slide_in_righ, R.anim.slide_out_left);
		datacon = new V_DBMain(this);
		activityContext = this;
		// Stores this activity and the "Rest" type in static fields of X before any tile can be
		// clicked.
		X.xContext = this;
		X.SoftTypes = "Rest";
		
		CustomGrid adapter = new CustomGrid(this, web, imageId, BG, R.layout.grid_single);
		grid=(GridView)findViewById(R.id.grid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each branch cancels the pending task before navigating; ids 1, 2 and 5 depend on
				// the shop type and go through ShowAct, while the others open a fixed screen.
				int bid = BID[position];
				
				if(bid==1){
					CanTask();ShowAct(bid);
				}
				
				if(bid==2){
					CanTask(); ShowAct(bid);
				}
				
				if(bid==3){
					CanTask(); X.OnlyOpen(Restaurant_RePrint.class);
				}
				if(bid==4){
					CanTask(); X.OnlyOpen(All_Items_Page.class);
				}
				
				
				if(bid==5){
					CanTask(); ShowAct(bid);
				}
				if(bid==6){
					CanTask(); X.OnlyOpen(AAA_Add_Expense.class);
				}
				if(bid==7){
					CanTask(); X.OnlyOpen(Restaurant_ReportsPage.class);
				}
				
				
				if(bid==8){
					CanTask(); X.OnlyOpen(All_Compay_Profile.class);
				}
				
				if(bid==9){
					CanTask(); X.OnlyOpen(ABB_GreetingsPage.class);
				}
				if(bid==10){
					CanTask(); X.OnlyOpen(AAA_Customer_SMS.class);
				}
				if(bid==11){
					CanTask(); X.OnlyOpen(AAA_New_Settings.class);
				}
				if(bid==12){
					// The Close tile makes the same X.CloseMassege call as the back key.
					CanTask(); X.CloseMassege("", All_Home_Page.this); 
				}
				

			}
		});
		
		// The background check runs only when X.CheckVar is exactly "NO".
		if(X.CheckVar.equals("NO")){
			Allapps();
		}

	}
	/**
	 * Posts a form login asynchronously with Unirest and hands the JSON body, or a failure or
	 * cancellation message, to X.massegeR.
	 */
	public void hhh() {
	    String url = "https://partner.swiggy.com/authentication/v1/login/";
	    Unirest.post(url)
	        .header("accept", "application/json")
	        .field("username","USERNAME_PLACEHOLDER")
	        .field("password", "PASSWORD_PLACEHOLDER")
	        .asJsonAsync(new Callback<JsonNode>() {

	            public void failed(UnirestException e) {
	            	X.massegeR("The request has failed", All_Home_Page.this); 
	            }

	            public void completed(HttpResponse<JsonNode> response) {
	                int code = response.getStatus();
	                JsonNode body = response.getBody();
	                X.massegeR(String.valueOf(body), All_Home_Page.this);
	            }

	            public void cancelled() {
	            	X.massegeR("The request has been cancelled", All_Home_Page.this); 
	            }

	        });
	}
	
	public void ShowAct(int actionId) {
		
		// The shop type decides which screen family handles new bill (1), estimate (2) and manage
		// bill (5); for example, "TEA SHOP" with id 1 opens Restaurant_New_Bill.
		String software = V_DataHelp.GetSoftware();
		
		// Quantity-based shops; for manage bill they share Gen_Manage_Bill with MOBILE SHOP.
		if(software.equals("AATA CHAKKI") || software.equals("BAKERY SHOP") || software.equals("BARBER SHOP")  
				|| software.equals("BEAUTY PARLOUR") || software.equals("BOOK SHOP") || software.equals("CAKE SHOP")
				|| software.equals("COSMETIC SHOP") || software.equals("CURTAIN SHOP")
				|| software.equals("ELECTRICAL SHOP") || software.equals("ELECTRONICS SHOP") || software.equals("FURNITURE SHOP")
				|| software.equals("GIFT SHOP") || software.equals("GROCERY SHOP") || software.equals("HARDWARE SHOP")
				|| software.equals("JEWELLERY SHOP") || software.equals("MEDICAL SHOP") || software.equals("MILK SHOP")
				|| software.equals("MEAT SHOP") || software.equals("OPTICAL SHOP") || software.equals("PET SHOP")
				|| software.equals("PHOTO SHOP") || software.equals("PLASTIC SHOP") || software.equals("POOJA SHOP")
				|| software.equals("READYMADE GARMENTS") || software.equals("SALONS") || software.equals("SHOES SHOP")
				|| software.equals("SNOOKER")  || software.equals("SPORTS SHOP")
				|| software.equals("STATIONERY SHOP") || software.equals("SWEETS SHOP")|| software.equals("TAILOR SHOP")
				|| software.equals("TOUR AND TRAVELS")|| software.equals("OTHERS")){
			
			if(actionId==1) X.OnlyOpen(Qty_New_Bill.class);
			if(actionId==2) X.OnlyOpen(Qty_New_Estimate.class);

			if(actionId==5) X.OnlyOpen(Gen_Manage_Bill.class);

		}
		// Restaurant-style shops use the Restaurant screens for all three actions.
		if(software.equals("CHAAT SHOP") || software.equals("FLOWER SHOP") || software.equals("ICE CREAM SHOP")
				|| software.equals("PAN SHOP")|| software.equals("RESTAURANT")|| software.equals("RESTAURANT VEG") || software.equals("RESTAURANT NON VEG")
				|| software.equals("TEA SHOP")){
		
			if(actionId==1) X.OnlyOpen(Restaurant_New_Bill.class);
			if(actionId==2) X.OnlyOpen(Restaurant_New_Estimate.class);
			
			if(actionId==5) X.OnlyOpen(Restaurant_Manage_Bill.class);

		}
		
		// Only MOBILE SHOP uses the Gen screens for new bill and estimate; a type that matches no
		// list, or an id other than 1, 2 or 5, opens nothing.
		if(software.equals("MOBILE SHOP")){

			if(actionId==1) X.OnlyOpen(Gen_New_Bill.class);
			if(actionId==2) X.OnlyOpen(Gen_New_Estimate.class);
			
			if(actionId==5) X.OnlyOpen(Gen_Manage_Bill.class);

		}
	}
	
	/**
	 * Static, so it can be called without an instance; it does nothing while no task has been
	 * started.
	 */
	public static void CanTask() {		
		if (addNewTaskUpdate != null) {
			addNewTaskUpdate.cancel(true);
		}
	}
	// Returns "9090" while the phone-state permission is still being requested.
	public String DDD() {
		// Sentinel value that Allapps compares with equals to skip starting the task.
		String deviceProperties = "9090";
		
		// Below API 23 permissions are granted at install, so the properties are read straight
		// away.
		if (Build.VERSION.SDK_INT >= 23) {
		if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
		!= PackageManager.PERMISSION_GRANTED) {
		
		// When no rationale is due, the request goes through an OK/Cancel dialog first; otherwise
		// it is made directly. Both paths return the sentinel, because the user's answer only
		// arrives later in onRequestPermissionsResult.
		if (!shouldShowRequestPermissionRationale(
		Manifest.permission.READ_PHONE_STATE)) {
		showMessageOKCancel("You need to allow access to READ PHONE STATE",
		new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (Build.VERSION.SDK_INT >= 23) {
			requestPermissions(new String[]
			{Manifest.permission.READ_PHONE_STATE},
			REQUEST_SMS);}
		}
		});
		return deviceProperties;
		}
		requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
		REQUEST_SMS);
		return deviceProperties;
		}
		

		// Reached only when the permission is already granted.
		deviceProperties =  X.UserAndRegCode(this, "PEB", "USR");
		
		}else{
			deviceProperties = X.UserAndRegCode(this, "PEB", "USR");
		}
		return deviceProperties;
	}
	/**
	 * Cancel has no listener, so it only dismisses the dialog and no permission request is made.
	 */
	private void showMessageOKCancel(String message,
	DialogInterface.OnClickListener okListener) {
		new AlertDialog.Builder(All_Home_Page.this)
		.setMessage(message)
		.setPositiveButton("OK", okListener)
		.setNegativeButton("Cancel", null)
		.create()
		.show();
	}
	
	/**
	 * Sends an asynchronous GET with the count appended as a query value; the response bytes are
	 * decoded with the platform default charset and passed to X.massegeR, while a failure only
	 * prints a stack trace.
	 */
	public void sss() {
		
		 AsyncHttpClient client = new AsyncHttpClient();
		 
         String url  = "http://vendor.example/app/?TodayLogin="+10000;
         
         client.get(url, new AsyncHttpResponseHandler(){
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					X.massegeR(new String(responseBody), All_Home_Page.this); 
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {
					error.printStackTrace(System.out);
					
				}
          });
   }
	@Override
	public void onRequestPermissionsResult(int requestCode,
	String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case REQUEST_SMS: {
			// An empty result array means the request was interrupted, and it is treated as a
			// denial.
			if (grantResults.length > 0
			&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			Toast.makeText(getApplicationContext(),
			"Permission Granted, Now you can access READ PHONE STATE", Toast.LENGTH_SHORT)
			.show();
			} else {
			Toast.makeText(getApplicationContext(),
			"Permission Denied, You cannot access and READ PHONE STATE", Toast.LENGTH_SHORT)
			.show();
			if (Build.VERSION.SDK_INT >= 23) {
				// If the system says a rationale should be shown, the user is offered a second
				// request through the dialog, and the method returns without reaching the break.
				if (shouldShowRequestPermissionRationale(
				Manifest.permission.READ_PHONE_STATE)) {
				showMessageOKCancel("You need to allow access to both the permissions",
				new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (Build.VERSION.SDK_INT >= 23) {
					requestPermissions(new String[]
					{Manifest.permission.READ_PHONE_STATE},
					REQUEST_SMS);
					}
				}
				});
				return;
				}
			}
			}
			break;
		}
			// Other request codes go to the framework's default handling.
			default:
				super.onRequestPermissionsResult(requestCode, permissions,
				grantResults);
		}
		
	}
	 public void Allapps(){
		
		// DDD may start the permission flow and return the sentinel, in which case no task is
		// created here.
		String deviceProperties = DDD();
		
		if(deviceProperties.equals("9090")) return;
		      
	      	// The previous task is cancelled before the static field is overwritten with the new
	      	// one.
	      	if (addNewTaskUpdate != null) {
	      		addNewTaskUpdate.cancel(true);
	      	}
	      	
			// The task receives this activity and the pair "VAR" plus the device properties, and
			// it is started with no execute arguments.
			addNewTaskUpdate = new ABC_Ask_Var_Check(All_Home_Page.this,new String[] {"VAR", deviceProperties});
			addNewTaskUpdate.execute(new String[] {});


	    }
	   
	 /**
	  * Without a socket it opens DeviceList for a result with request code 0, and the chosen
	  * socket is picked up in onActivityResult.
	  */
	 protected void printBill() {
		    if (X.btsocket == null) {
		            Intent BTIntent = new Intent(getApplicationContext(), DeviceList.class);
		            this.startActivityForResult(BTIntent, 0);
		    } else {
		    	X.massege("Printer Connected...",All_Home_Page.this);
		    }

		}
		  
		@Override
		protected void onDestroy() {
		    super.onDestroy();
		    if (activityContext == this) {
		        activityContext = null;
		    }
		    
            try {
                    // Closes P.outputStream before the socket, then clears X.btsocket so the next
                    // printBill asks for a device again; if either close throws, the field keeps
                    // the old socket.
                    if(X.btsocket!= null){
                            P.outputStream.close();
                            X.btsocket.close();
                            X.btsocket = null;
                    }
            } catch (IOException e) {
                    e.printStackTrace();
            }
            
		}
		@Override
		protected void onActivityResult(int mRequestCode, int mResultCode,
		        Intent mDataIntent) {
		    super.onActivityResult(mRequestCode, mResultCode, mDataIntent);
		    
		    try {
		            // Ignores the request and result codes and takes whatever socket DeviceList
		            // now holds; a non-null socket gets an empty print, and any exception is only
		            // logged.
		            X.btsocket = DeviceList.getSocket();
		            if (X.btsocket != null) {
		                    P.printText("");
		            }
		    } catch (Exception e) {
		            e.printStackTrace();
		    }
		}
		
		@Override
		public void finish() {
		    super.finish();

		    // Plays the reverse of the slide used in onCreate, on every finish.
		    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		    switch (keyCode) {
		    case KeyEvent.KEYCODE_BACK:
		    	
		    	// Returning true consumes Back, so the default handling does not finish the
		    	// activity; closing is left to X.CloseMassege.
		    	X.CloseMassege("", this); 
		        return true;
		    }

		    return super.onKeyDown(keyCode, event);
		}
		
		
	
}
