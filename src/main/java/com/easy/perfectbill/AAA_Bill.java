/*
 * Screen for adding one line item to a bill. A barcode that is typed, scanned or picked from a
 * list loads product details through V_DataHelp. Edits to quantity or discount percentage then
 * recompute discount, GST and net amount. Barcode edits run ChangeVal4, which resets state, fills
 * the form and then calls ChangeVal1; quantity edits run ChangeVal1 and discount edits run
 * ChangeVal2. Working numbers live in the public static xx fields and are copied into static
 * fields of X, so every instance shares them. AddVal hands the row to X.AdVal, refreshes
 * AAA_FinalBill and closes the screen.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AAA_Bill extends Activity {

	EditText ET_Barcode,ET_Unit,ET_Qty,ET_DiscR,ET_Remark;
	AutoCompleteTextView ET_ProductDesc;
	TextView TV_Stock, TV_RackNo, TV_Batch, TV_ExpOn,TV_MRP,TV_SaleRate,TV_GstRate,TV_NetSale,TV_DiscA,TV_GstAmt;
	ImageView IV_Barcode,IV_BarcodeSearch,IV_ProductDesc1_1,IV_ProductDesc2_1;
	/**
	 * Static, so shared by every instance; onDestroy clears them only when they still hold this
	 * instance's views.
	 */
	public static Button btn_Add,btn_Close;
	
	V_DBMain dataconection;
	 
	 /**
	  * Numbers for the current line. xxUnit is the quantity (1 when blank or zero) and xxDiscR the
	  * discount percentage; the rest are amounts. ChangeVal4 sets the rates from the product, and
	  * ChangeVal1 and ChangeVal2 derive the amounts.
	  */
	 public static double xxUnit,xxMRP,xxSaleRate,xxGstRate,xxDiscR,xxGstAmt,xxNetSale,xxDiscA;
	
	/**
	 * Last view that gained focus among those SetMike registers, or null once that view loses
	 * focus; onActivityResult uses it to decide where speech results go.
	 */
	View focusedView = null;
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus){
                focusedView = v;
            } else{
                focusedView = null;
            }
        }
    };
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Keeps the soft keyboard closed when the screen opens.
	        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);  
	        setContentView(R.layout.addbill);
	
	        dataconection=new V_DBMain(this);
	        V_DataHelp.N=this;
	        
	        btn_Add=(Button) findViewById(R.id.btn_Add);
	        btn_Close=(Button) findViewById(R.id.btn_Close);
	        
	        ET_Barcode=(EditText) findViewById(R.id.et_ib1);
	        IV_Barcode=(ImageView) findViewById(R.id.iv_ib1);
	        IV_BarcodeSearch=(ImageView) findViewById(R.id.iv_2_ib1);
	        TextView TV_ProductDesc=(TextView) findViewById(R.id.tv_ib1);
	        TV_ProductDesc.setText( "Barcode :  ");
	        
	        IV_Barcode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Emptied before scanning; onActivityResult sets it again from the scan
					// result.
					X.xBarCode="";
					   try {
					        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
					        intent.putExtra("SCAN_MODE", "PRODUCT_MODE");
					        // Request code 2 marks a barcode scan in onActivityResult. When no app
					        // handles the scan intent, the catch offers to search the store for
					        // one.
					        startActivityForResult(intent, 2);
					    } catch (ActivityNotFoundException anfe) {
					    	showDialog(AAA_Bill.this, "No Scanner Found", "Download a scanner code activity?", "Yes", "No").show();
					    } 
				}
			});
	    
	        IV_BarcodeSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<String> myList =V_DataHelp.GetBarCodeFrom();
		            X.ShoListNew3(AAA_Bill.this, ET_Barcode, myList);
				}
			});
		        
	        ET_ProductDesc=(AutoCompleteTextView) findViewById(R.id.et_iadrop1);
	        IV_ProductDesc1_1=(ImageView) findViewById(R.id.iv_1_iadrop1);
	        IV_ProductDesc2_1=(ImageView) findViewById(R.id.iv_2_iadrop1);
	        TextView TV_ProductDesc2=(TextView) findViewById(R.id.tv_iadrop1);
	        TV_ProductDesc2.setText( "Product Description :  ");
	        
	        ET_ProductDesc.setOnTouchListener(new View.OnTouchListener() {
		    		@Override
		    		public boolean onTouch(View v, MotionEvent event) {
		    		   		  	// Rebuilds the suggestion list from the ProName column of
		    		   		  	// dbproduct on every touch; returning false lets normal touch
		    		   		  	// handling such as focus and cursor placement go on.
		    		   		  	ArrayList<String> myList =V_DataHelp.GetDataFrom("dbproduct", "ProName");
		    		   		  X.AT(AAA_Bill.this, ET_ProductDesc,myList);
		    		  	return false;
		    		}
	        });
	        
	        IV_ProductDesc1_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<String> myList =V_DataHelp.GetDataFrom("dbproduct", "ProName");
		            X.ShoListNew2(AAA_Bill.this, ET_ProductDesc, myList);
				}
			});
	        
	        IV_ProductDesc2_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					 Intent intent = new Intent(AAA_Bill.this, AAA_Items.class);
					 startActivity(intent);
				}
			});
	        
	        	       
	        ET_Remark=(EditText) findViewById(R.id.et1);
	        TextView tv1=(TextView) findViewById(R.id.tv1);
	        tv1.setText("Remark :");
	        
	        
	        TV_Stock=(TextView) findViewById(R.id.tv_1_bill2);
	        TV_Stock.setText(X.xStock);
	        TV_RackNo=(TextView) findViewById(R.id.tv_2_bill2);
	        TV_RackNo.setText(X.xRackNo);
	        TV_Batch=(TextView) findViewById(R.id.tv_3_bill2);
	        TV_Batch.setText(X.xBatch);
	        TV_ExpOn=(TextView) findViewById(R.id.tv_4_bill2);
	        TV_ExpOn.setText(X.xExpOn);
	        
	        // Stock, rack, batch and expiry lines stay hidden until ChangeVal4 finds a non-empty
	        // value for each.
	        TV_Stock.setVisibility(View.GONE);
	        TV_RackNo.setVisibility(View.GONE);
	        TV_Batch.setVisibility(View.GONE);
	        TV_ExpOn.setVisibility(View.GONE);
	        
	        TV_MRP=(TextView) findViewById(R.id.tv_1_bill1);
	        // Each amount label shows its X prefix followed by "0" until a product is loaded;
	        // AddVal later strips the same prefix to read the number back.
	        TV_MRP.setText(X.xMRP+"0");
	        TV_SaleRate=(TextView) findViewById(R.id.tv_2_bill1);
	        TV_SaleRate.setText(X.xSaleRate+"0");
	        TV_GstRate=(TextView) findViewById(R.id.tv_3_bill1);
	        TV_GstRate.setText(X.xGstRate+"0");
	        TV_GstAmt=(TextView) findViewById(R.id.tv_4_bill1);
	        TV_GstAmt.setText(X.xGstAmt+"0");
	        TV_NetSale=(TextView) findViewById(R.id.tv_5_bill1);
	        TV_NetSale.setText(X.xNetSale+"0");
	        TV_DiscA=(TextView) findViewById(R.id.tv_6_bill1);
	        TV_DiscA.setText(X.xDiscAmt+"0");
	        
	        ET_Qty=(EditText) findViewById(R.id.et_1_t4);
	        ET_Unit=(EditText) findViewById(R.id.et_2_t4);
	        ET_DiscR=(EditText) findViewById(R.id.et_3_t4);	
	        		
	        // Defaults are no discount, quantity 1 and unit Pcs. They are set before the watchers
	        // below are attached, so no recompute runs for them.
	        ET_DiscR.setText("0");
	        ET_Qty.setText("1");
	        ET_Unit.setText("Pcs.");
	        
	        // Not focusable, so a tap runs the click listener below, which picks the unit from the
	        // UnitName column of xpUnit instead of opening a keyboard.
	        ET_Unit.setFocusable(false);
	     
		        
	        ET_Unit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<String> myList =V_DataHelp.GetDataFrom("xpUnit", "UnitName");
		            X.ShoListNew2(AAA_Bill.this, ET_Unit, myList);
					}	
			});
	        
	        // Turns on focus tracking for speech input on the barcode, remark and product
	        // description boxes.
	        SetMike();	      
	        
	        btn_Close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
	        
	        btn_Add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AddVal();
				}
			});
	        
	        // Every quantity change recomputes the totals, including the setText calls made by
	        // Clear.
	        ET_Qty.addTextChangedListener(new TextWatcher() {
	            public void afterTextChanged(Editable s) {  
	            	ChangeVal1();
	            }
	            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  
	            }  
	            public void onTextChanged(CharSequence s, int start, int before, int count) {  	     
	            }  
	        }); 
	        
	        ET_DiscR.addTextChangedListener(new TextWatcher() {
	            public void afterTextChanged(Editable s) {  
	            	ChangeVal2();
	            	
	            }
	            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  
	            }  
	            public void onTextChanged(CharSequence s, int start, int before, int count) {  	     
	            }  
	        }); 
	        
	        
	        
	        // Each barcode edit, typed or scanned, runs a full product lookup through ChangeVal4.
	        ET_Barcode.addTextChangedListener(new TextWatcher() {
	            public void afterTextChanged(Editable s) {  
	            	ChangeVal4();
	            }
	            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  
	            }  
	            public void onTextChanged(CharSequence s, int start, int before, int count) {  	     
	            }  
	        });
	        
	        // Applied after the defaults are filled in.
	        SetInput();
	        
	 }

	 
	 /**
	  * Collects the line item from the form and passes it to X.AdVal. Amount labels are read back
	  * by removing their X prefixes, so the strings passed are whatever text follows each prefix.
	  * Discount, discount amount, net sale and the SGST and CGST fields are passed as empty
	  * strings. An empty product description leaves the screen open with nothing added; otherwise
	  * AAA_FinalBill.ShowData runs and the screen closes.
	  */
	 public void AddVal() {
	    	
	    	
	    	String	Barcode =ET_Barcode.getText().toString();
	    	String	ProductDesc =ET_ProductDesc.getText().toString();
	    	String	Qty =ET_Qty.getText().toString();
	    	String	Unit =ET_Unit.getText().toString();
	    	
	    	String	MRP =TV_MRP.getText().toString().replace(X.xMRP, "");
	    	String	SaleRate =TV_SaleRate.getText().toString().replace(X.xSaleRate, "");
	    	String	GSTRate =TV_GstRate.getText().toString().replace(X.xGstRate, "");
	    	String	Disc ="";
	    	
	    	String	DiscAmt= "";
	    	String	NetSale ="";
	    	
	    	String	GstAmt =TV_GstAmt.getText().toString().replace(X.xGstAmt, "");
	    	String	SgstRate ="";
	    	String	SgstAmt ="";
	    	String	CgstRate ="";
	    	String	CgstAmt ="";
	    	
	    	String	Remark =ET_Remark.getText().toString();
	    	
	    	if (ProductDesc.equals("")) {
	    	return;
	    	}
	    	
	    	X.AdVal( Barcode,ProductDesc,Qty, Unit,MRP,SaleRate,GSTRate,Disc,DiscAmt,GstAmt,
	    			SgstRate, SgstAmt, CgstRate,CgstAmt,NetSale, Remark);
	    	
	    	AAA_FinalBill.ShowData();
	    	
	    	finish();
	    }
	 
	 /**
	  * Decimal-number keyboards for discount and quantity, plain text for barcode, description and
	  * unit.
	  */
	 private void SetInput() {
	    	ET_DiscR.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			ET_Barcode.setInputType(InputType.TYPE_CLASS_TEXT);
			ET_ProductDesc.setInputType(InputType.TYPE_CLASS_TEXT);
			ET_Qty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			ET_Unit.setInputType(InputType.TYPE_CLASS_TEXT);
		
		}
	 
	    /**
	     * Recomputes the line from xxSaleRate, xxGstRate and the typed discount and quantity, then
	     * refreshes the labels and copies the results into X fields. The discount is a percentage
	     * of the sale rate, GST is charged on the discounted rate, and the per-unit net is rounded
	     * to a whole number before it is multiplied by quantity. Example, taking each X.XX
	     * round-trip as leaving its value as is: sale rate 100, discount 10, GST 18 and quantity 2
	     * give discount 10, taxable 90, GST 16.2, and net 106.2 rounded to 106, times 2 is 212.
	     */
	    public void ChangeVal1()
	    {
	    	ET_Unit.getText().toString();
	    	
			String	x32=ET_DiscR.getText().toString();
			String	x33=ET_Qty.getText().toString();	
			
		       
			// A blank discount counts as 0 and a blank quantity as 1.
			if(x32.equals("")) {
				x32="0";
			}
			if(x33.equals("")){
				x33="1";
			}
			
			Log.d("DDDDDT",x33);
			
			// A trailing dot from half-typed input loses its dots, so "12." becomes "12"; a lone
			// "." becomes empty and falls into the defaults below.
			if (x32.endsWith(".")){
				  x32 = x32.replace(".", "");
			}
			
			if (x33.endsWith(".")){
				  x33 = x33.replace(".", "");
			}
			
			 if (x32.equals("")||x32.equals("0")) {
		  			xxDiscR=0;
		  			}
		  		else {
		  			xxDiscR = X.CD(x32);
		  			}
			 
			 
			 
			 // A quantity of 0 is priced as one unit.
			 if (x33.equals("")||x33.equals("0")) {
		  			xxUnit=1;
		  			}
		  		else {
		  			xxUnit =X.CD(x33);
		  			}
			 
			 Log.d("DDDDDS",String.valueOf(xxUnit));
		
			 
			xxDiscA=(xxSaleRate*xxDiscR/100);
			xxDiscA=Double.valueOf(X.XX(xxDiscA));
			
			double	xxSaleRateA=xxSaleRate-xxDiscA;
			
			xxGstAmt=(xxGstRate*xxSaleRateA/100);
			xxGstAmt=Double.valueOf(X.XX(xxGstAmt));
		
			xxNetSale=(xxSaleRateA+xxGstAmt);
			xxNetSale=Double.valueOf(X.XX(xxNetSale));
			// Rounding happens per unit, before scaling by quantity: 106.2 becomes 106, so
			// quantity 3 gives 318 rather than 318.6.
			xxNetSale=Math.round(xxNetSale);
			xxNetSale=xxNetSale*xxUnit;
			
			

			TV_MRP.setText(X.xMRP+X.D2(String.valueOf(xxMRP)));
			TV_SaleRate.setText(X.xSaleRate+X.D2(String.valueOf(xxSaleRate)));
			TV_GstRate.setText(X.xGstRate+X.D2(String.valueOf(xxGstRate)));
			TV_GstAmt.setText(X.xGstAmt+X.D2(String.valueOf(xxGstAmt)));
			TV_NetSale.setText(X.xNetSale+X.D2(String.valueOf(xxNetSale)));
			TV_DiscA.setText(X.xDiscAmt+X.D2(String.valueOf(xxDiscA)));
		
		 
			
				// Copies the results into static fields of X. X.itxtLastQty keeps the cleaned
				// quantity text, and X.itxtLastMRP holds the MRP multiplied by the quantity.
				X.iComboGST=X.D2(String.valueOf(xxGstRate));
				X.iCmbUnit=ET_Unit.getText().toString();
				X.itxtMRP=X.D2(String.valueOf(xxMRP));
				X.itxtSPRICE=X.D2(String.valueOf(xxSaleRate));
				X.itxtNet=X.D2(String.valueOf(xxNetSale));
				X.itxtSplDesc=X.D2(String.valueOf(xxDiscA));
				X.itxtLastQty=x33;
				X.itxtLastGSTAmt=X.D2(String.valueOf(xxGstAmt));
				X.itxtLastMRP=X.D2(String.valueOf(xxMRP*xxUnit));
		 
	    }
	 
	 /**
	  * Same computation as ChangeVal1, run from the discount box's watcher. It parses numbers with
	  * this class's CD, which turns text that Double.parseDouble rejects into 0, and it does not
	  * read the unit box first.
	  */
	 public void ChangeVal2()
	    {
			String	x32=ET_DiscR.getText().toString();
			String	x33=ET_Qty.getText().toString();	
			
		       
			if(x32.equals("")) {
				x32="0";
			}
			if(x33.equals("")){
				x33="1";
			}
			
			Log.d("DDDDDT",x33);
			
			if (x32.endsWith(".")){
				  x32 = x32.replace(".", "");
			}
			
			if (x33.endsWith(".")){
				  x33 = x33.replace(".", "");
			}
			
			 if (x32.equals("")||x32.equals("0")) {
		  			xxDiscR=0;
		  			}
		  		else {
		  			xxDiscR = CD(x32);
		  			}
			 
			 
			 
			 if (x33.equals("")||x33.equals("0")) {
		  			xxUnit=1;
		  			}
		  		else {
		  			xxUnit =CD(x33);
		  			}
			 
			 Log.d("DDDDDS",String.valueOf(xxUnit));
		
			 
			xxDiscA=(xxSaleRate*xxDiscR/100);
			xxDiscA=Double.valueOf(X.XX(xxDiscA));
			
			double	xxSaleRateA=xxSaleRate-xxDiscA;
			
			xxGstAmt=(xxGstRate*xxSaleRateA/100);
			xxGstAmt=Double.valueOf(X.XX(xxGstAmt));
		
			xxNetSale=(xxSaleRateA+xxGstAmt);
			xxNetSale=Double.valueOf(X.XX(xxNetSale));
			xxNetSale=Math.round(xxNetSale);
			xxNetSale=xxNetSale*xxUnit;
			
			

			TV_MRP.setText(X.xMRP+X.D2(String.valueOf(xxMRP)));
			TV_SaleRate.setText(X.xSaleRate+X.D2(String.valueOf(xxSaleRate)));
			TV_GstRate.setText(X.xGstRate+X.D2(String.valueOf(xxGstRate)));
			TV_GstAmt.setText(X.xGstAmt+X.D2(String.valueOf(xxGstAmt)));
			TV_NetSale.setText(X.xNetSale+X.D2(String.valueOf(xxNetSale)));
			TV_DiscA.setText(X.xDiscAmt+X.D2(String.valueOf(xxDiscA)));
		
		 
			
				X.iComboGST=X.D2(String.valueOf(xxGstRate));
				X.iCmbUnit=ET_Unit.getText().toString();
				X.itxtMRP=X.D2(String.valueOf(xxMRP));
				X.itxtSPRICE=X.D2(String.valueOf(xxSaleRate));
				X.itxtNet=X.D2(String.valueOf(xxNetSale));
				X.itxtSplDesc=X.D2(String.valueOf(xxDiscA));
				X.itxtLastQty=x33;
				X.itxtLastGSTAmt=X.D2(String.valueOf(xxGstAmt));
				X.itxtLastMRP=X.D2(String.valueOf(xxMRP*xxUnit));
	    }
	 
				/**
				 * Loads the product for the barcode text. Amounts are zeroed and the form cleared
				 * first, so the recomputes fired by Clear's setText calls through the quantity and
				 * discount watchers show zero amounts. An unknown barcode (CheckAllBarCode returns
				 * 0) or X.iProFind equal to "NO" leaves the cleared form. Otherwise the X fields
				 * read after V_DataHelp.ProDetails fill the form and the xx values, and ChangeVal1
				 * recomputes with the current quantity and discount.
				 */
				public void ChangeVal4() {
			       int BarID =0;
			       
				   xxMRP=0;
				   xxSaleRate=0;
				   xxGstRate=0;
				   xxGstAmt=0;
				   xxNetSale=0;
				   xxDiscA=0;
				   
				   Clear("All");
				   
			       String	x1 =ET_Barcode.getText().toString();
				   
				   BarID = V_DataHelp.CheckAllBarCode(x1);
		              if (BarID == 0) {
		                  return;
		              } 
		              
		              V_DataHelp.ProDetails(x1);
		              
		              if (X.iProFind.equals("NO")) {
		              return;
		              }
		              if (X.itxtDISC.equals("") && X.itxtSpl.equals("") && X.itxtMinStock.equals("")
		                  && X.itxtRack.equals("") && X.icmbSize.equals("") 
		                  && X.iDtpVdate.equals("") && X.idtpexp.equals("")) {
		              if (X.itxtBatch.equals("")) {
		              }
		              }
		              if (X.iCMBaltUnit.equals("") && X.itxtQTY.equals("")) {
		              if (X.itxtAUValue.equals("")) {
		              }
		              }
		              
		              
				          ET_ProductDesc.setText(X.iComboPname);
				          TV_GstRate.setText(X.xGstRate+X.iComboGST+"%");
				          
				          double NetAmt =X.CD(X.itxtNet);
				          double SPAmt =X.CD(X.itxtSPRICE); 
				          
				          // The GST amount is net minus sale price; for example, net 118 and sale
				          // price 100 give 18.
				          NetAmt=  NetAmt-SPAmt;
				                    
				          TV_GstAmt.setText(X.xGstAmt+X.D2(String.valueOf(NetAmt)));
				          ET_Unit.setText(X.iCmbUnit);
				          TV_MRP.setText(X.xMRP+X.itxtMRP); 
				          TV_SaleRate.setText(X.xSaleRate+X.itxtSPRICE);
				          
				          xxMRP=X.CD(X.itxtMRP);
				          xxSaleRate =X.CD(X.itxtSPRICE);
				          xxGstRate=X.CD(X.iComboGST);
				          xxGstAmt =NetAmt;
				          xxNetSale=X.CD(X.itxtNet);
				          xxDiscA=X.CD("0");
				          
				          TV_NetSale.setText(X.xNetSale+X.itxtNet);
				          // The stock label shows the integer V_DataHelp.ByName returns for this
				          // barcode and product name.
				          int barID= V_DataHelp.ByName(x1,X.iComboPname);
				          TV_Stock.setText(X.xStock+String.valueOf(barID)); 
				          TV_RackNo.setText(X.xRackNo+X.itxtRack);
				          TV_Batch.setText(X.xBatch+X.itxtBatch);
				          TV_ExpOn.setText(X.xExpOn+X.idtpexp);
				          
				          	// Each detail line is shown only when its X value is non-empty; Clear
				          	// hid all four.
				          	if (!X.itxtOS.equals("")||!X.itxtOS.equals("") ) {
			                  	TV_Stock.setVisibility(View.VISIBLE);
			                  
				          	}
				          	if (!X.itxtRack.equals("")||!X.itxtRack.equals("") ) {
			                  	TV_RackNo.setVisibility(View.VISIBLE);
			                  
				          	}
				          	if (!X.itxtBatch.equals("")||!X.itxtBatch.equals("") ) {
				          		TV_Batch.setVisibility(View.VISIBLE);
				          	
				          	}
				          	if (!X.idtpexp.equals("")||!X.idtpexp.equals("") ) {
				          		TV_ExpOn.setVisibility(View.VISIBLE);	  
				          	}
					  		           
					          // Recomputes with the quantity and discount already in the boxes,
					          // replacing the xxGstAmt, xxNetSale and xxDiscA values set above.
					          ChangeVal1();
					          
					   }

					/**
					 * Parses a number, returning 0 for text Double.parseDouble rejects, such as
					 * "abc" or "1.2.3".
					 */
					public double CD(String s) {
						  double retorno = 0d;
						  try {
						     retorno = Double.parseDouble(s);
						  } catch (NumberFormatException nfe) {
						  }
						  return retorno;
						}
					
	    /**
	     * Resets the entry form: description empty, quantity 1, unit Pcs., detail lines hidden,
	     * amount labels back to their bare prefixes and discount 0.
	     */
	    private void Clear(String Msg) {

	       
	        // The barcode box is emptied only for the exact string "ALL"; emptying it fires the
	        // barcode watcher, which runs ChangeVal4 again.
	        if (Msg.equals("ALL")) {
	        	ET_Barcode.setText("");   
	        }
	        
	        ET_ProductDesc.setText("");
	        // Fires the quantity watcher, so ChangeVal1 runs with whatever xx values are current.
	        ET_Qty.setText("1");
		    ET_Unit.setText("Pcs.");
	        
	        
	       
			 TV_Stock.setVisibility(View.GONE);
			 TV_RackNo.setVisibility(View.GONE);
			 TV_Batch.setVisibility(View.GONE);
			 TV_ExpOn.setVisibility(View.GONE);
			 
			 TV_MRP.setText(X.xMRP);    
		     TV_SaleRate.setText(X.xSaleRate);
		     TV_GstRate.setText(X.xGstRate);
		     TV_GstAmt.setText(X.xGstAmt);
		     TV_NetSale.setText(X.xNetSale);
		     
		     
		     // Fires the discount watcher, so ChangeVal2 rewrites the amount labels reset just
		     // above from the xx fields.
		     ET_DiscR.setText("0");
		     TV_DiscA.setText(X.xDiscAmt+"0");  
			  
	        
	     	}
	    
	   
	  /**
	   * Builds and shows a yes/no dialog. Yes opens a store search for the scanner app and does
	   * nothing if no activity handles that URI; no just dismisses the dialog.
	   */
	  private static AlertDialog showDialog(final Activity act, CharSequence title, CharSequence message, CharSequence buttonYes, CharSequence buttonNo) {
		    AlertDialog.Builder downloadDialog = new AlertDialog.Builder(act);
		    downloadDialog.setTitle(title);
		    downloadDialog.setMessage(message);
		    downloadDialog.setPositiveButton(buttonYes, new DialogInterface.OnClickListener() {
		      @Override
		      public void onClick(DialogInterface dialogInterface, int i) {
		        Uri uri = Uri.parse("market://search?q=pname:com.google.zxing.client.android");
		        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		        try {
		          act.startActivity(intent);
		        } catch (ActivityNotFoundException e) {
		        	
		        }  
		      }
		    });
		    downloadDialog.setNegativeButton(buttonNo, new DialogInterface.OnClickListener() {
		      @Override
		      public void onClick(DialogInterface dialogInterface, int i) {}
		    });
		    return downloadDialog.show();
		  }
	  
	  /**
	   * Request code 2 is the barcode scan: its SCAN_RESULT goes into ET_Barcode, whose watcher
	   * loads the product. Request code 1 carries speech recognizer results, which go to X.xAET or
	   * X.xET depending on whether the focused view is an AutoCompleteTextView or a plain
	   * EditText. A single result is set directly; several are offered through X.ShoListView.
	   * Cancelled results, null data and other request codes change nothing.
	   */
	  @Override
	    protected void onActivityResult(int rCode, int rslt, Intent i) {
	        super.onActivityResult(rCode, rslt, i);

	        if (rCode != 1) {
	        	if (rCode == 2) {
	        		 if (rslt == Activity.RESULT_OK && i != null) {
	                
	                     String barcode = i.getStringExtra("SCAN_RESULT");
	                     i.getStringExtra("SCAN_RESULT_FORMAT");
	                     X.xBarCode = barcode;
	                     ET_Barcode.setText(X.xBarCode);
	                 }	
	        	}
	        	
	            return;
	        } else {

	            if (rslt == Activity.RESULT_OK && i != null) {
	                ArrayList<String> speach = i.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
	                Boolean isAC = false;
	                View focusObj = focusedView;

	                // AutoCompleteTextView extends EditText, so this check must come first, and
	                // isAC keeps the second branch from also running.
	                if (focusObj instanceof AutoCompleteTextView) {
	                    isAC = true;
	                    // Any exception here, such as an empty result list at get(0), is swallowed
	                    // and nothing is set.
	                    try {
	                        if (speach.size() > 1) {
	                            X.ShoListView(this, X.xAET, speach);
	                        } else {
	                        	X.xAET.setText(speach.get(0));
	                        }
	                    } catch (Exception ignored) {

	                    }
	                }

	                if (!isAC && focusObj instanceof EditText) {
	                    try {
	                        if (speach.size() > 1) {
	                            X.ShoListView(this, X.xET, speach);
	                        } else {
	                        	X.xET.setText(speach.get(0));
	                        }
	                    } catch (Exception ignored) {
	                    }
	                }

	            }
	        }
	    }
	  
	    
	    
	    /**
	     * Attaches focusListener to the barcode, remark and product description boxes. Only these
	     * three update focusedView, so speech results are routed only while one of them has focus.
	     */
	    public void SetMike(){
	        EditText[] EDT_items = {ET_Barcode, ET_Remark};

	        for (EditText EDT_item : EDT_items)
	            EDT_item.setOnFocusChangeListener(focusListener);

	        AutoCompleteTextView[] ACT_items = {ET_ProductDesc};

	        for (AutoCompleteTextView ACT_item : ACT_items)
	            ACT_item.setOnFocusChangeListener(focusListener);
	    }
	    
	    /**
	     * Every close, including the Back key and AddVal, plays the custom transition animation.
	     */
	    @Override
	    public void finish() {
	         super.finish();
	          overridePendingTransition(R.anim.animation_in, R.anim.animation_out);
	    }
	    
	    @Override
	    protected void onDestroy() {
	        // The static buttons are cleared only if they still refer to this instance's views, so
	        // a newer instance that reassigned them keeps its references.
	        if (btn_Add == findViewById(R.id.btn_Add)) {
	            btn_Add = null;
	        }
	        if (btn_Close == findViewById(R.id.btn_Close)) {
	            btn_Close = null;
	        }
	        super.onDestroy();
	    }
	    
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        switch (keyCode) {
	            // Back goes through finish so the transition animation plays; returning true skips
	            // the default handling.
	            case KeyEvent.KEYCODE_BACK:
	            	finish();
	                return true;
	        }
	        return super.onKeyDown(keyCode, event);
	    }

}
