/*
 * Holds package-private widget references of several view types, numbered from 1, so list-row code
 * in the same package can keep a row's views in one object and reuse them. The class has no
 * methods, and every field stays null until code elsewhere assigns it.
 */
package com.easy.perfectbill.xAdapters;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Counts differ by type: 40 text views plus TVstatus, 40 edit texts, and 20 or 10 of each other
 * kind.
 */
public class AAA_ListView_Temp_Holder {
	 TextView TV1,TV2,TV3,TV4,TV5,TV6,TV7,TV8,TV9,TV10,
	 			TV11,TV12,TV13,TV14,TV15,TV16,TV17,TV18,TV19,TV20,
	 			TV21,TV22,TV23,TV24,TV25,TV26,TV27,TV28,TV29,TV30,
				TV31,TV32,TV33,TV34,TV35,TV36,TV37,TV38,TV39,TV40, TVstatus;
	 
	 EditText ET1,ET2,ET3,ET4,ET5,ET6,ET7,ET8,ET9,ET10,
		 			ET11,ET12,ET13,ET14,ET15,ET16,ET17,ET18,ET19,ET20,
		 			ET21,ET22,ET23,ET24,ET25,ET26,ET27,ET28,ET29,ET30,
		 			ET31,ET32,ET33,ET34,ET35,ET36,ET37,ET38,ET39,ET40;
	 
	 CheckBox CB1,CB2,CB3,CB4,CB5,CB6,CB7,CB8,CB9,CB10;
	 ImageView IV1,IV2,IV3,IV4,IV5,IV6,IV7,IV8,IV9,IV10,IV11,IV12,IV13,IV14,IV15,IV16,IV17,IV18,IV19,IV20;
	 LinearLayout ll1,ll2,ll3,ll4,ll5,ll6,ll7,ll8,ll9,ll10,ll11,ll12,ll13,ll14,ll15,ll16,ll17,ll18,ll19,ll20;
	 FrameLayout FL1,FL2,FL3,FL4,FL5,FL6,FL7,FL8,FL9,FL10;
	 ImageButton IB1,IB2,IB3,IB4,IB5,IB6,IB7,IB8,IB9,IB10,IB11,IB12,IB13,IB14,IB15,IB16,IB17,IB18,IB19,IB20;
	 Button B1,B2,B3,B4,B5,B6,B7,B8,B9,B10,B11,B12,B13,B14,B15,B16,B17,B18,B19,B20;
}
