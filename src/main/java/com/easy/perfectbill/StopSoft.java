/*
 * Shows a stop screen with software and dealer details and the days left until an expiry date, and
 * offers a call, a WhatsApp message or closing. onCreate binds the layout's views into static
 * fields and wires the three buttons. It then stamps X.cToday in dd/MM/yyyy form and passes it
 * with X.cExpDate to Difference. Finally it fills the text views from values held in X and loads
 * X.cImgURL into the round image with Glide. SendMsg composes its text from the same X values.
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

public class StopSoft extends Activity {

    /**
     * Each view field is static and stays null until onCreate runs findViewById on the stopsoft
     * layout.
     */
    public static ImageView btnCall, btnClose,btnWhats;
    public static ImageView img_h;
    public static LinearLayout ll_5x;
    public static CircleImageView imageview_customer;
    public static TextView SoftDate, SoftDays, SoftID, SoftName, tv_Agnt_Name, tv_deg,
            tv_Mob, tv_emil, tv_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stopsoft);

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

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first ten characters of the dealer number are dialled; Math.min keeps
                // substring in range when the number is shorter, so a 7-character number is passed
                // whole.
                X.CallTo(StopSoft.this, X.cDealerMob.substring(0, Math.min(10, X.cDealerMob.length())));
            }
        });

        btnWhats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendMsg();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The date is written as dd/MM/yyyy because Difference parses both of its arguments with
        // that exact pattern.
        X.cToday = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
        int xx=Difference(X.cToday, X.cExpDate);
        // A negative day count is displayed as 0.
        if(xx<0){
            xx=0;
        }
        SoftDate.setText(X.cSoftwareDate);
        SoftDays.setText("");
        SoftID.setText(X.cSoftID);
        SoftName.setText(X.cSoftFullName);
        tv_Agnt_Name.setText(X.cDealerName);
        tv_deg.setText(String.valueOf(xx));
        tv_Mob.setText(X.cDealerMob);
        tv_emil.setText(X.cDealerEmail);
        tv_add.setText(X.cDealerAddress);

        // Glide loads the image asynchronously, tied to this activity's lifecycle.
        Glide.with(this).load(X.cImgURL).into(imageview_customer);
    }

    /**
     * Returns an approximate day count between two dd/MM/yyyy dates as days + months*30 +
     * years*365, from a calendar-style split into years, months and days. The later date is always
     * treated as the end, so argument order does not change the result. Example: 05/03/2024 to
     * 20/06/2024 gives 0 years, 3 months and 15 days, so 15 + 90 = 105. Any exception is swallowed
     * and the counters reached so far are used.
     */
    public static int Difference(String cDateI, String cExpDate){
        int years = 0;
        int months = 0;
        int days = 0;
        try {
            // Separators are stripped so "05/03/2024" becomes "05032024", and the slices rebuild
            // it as 20240305 (yyyyMMdd), an integer that orders dates numerically.
            String cDateDigits=cDateI.replace("-","").replace("/","");
            String cExpDigits=cExpDate.replace("-","").replace("/","");
            int aaa= Integer.parseInt(cDateDigits.substring(4,8)+cDateDigits.substring(2,4)+cDateDigits.substring(0,2));
            int aaa1= Integer.parseInt(cExpDigits.substring(4,8)+cExpDigits.substring(2,4)+cExpDigits.substring(0,2));
            String cStartDtae=cDateI;
            String cEndDtae=cExpDate;
            // Swap so the start date is never after the end date.
            if(aaa>aaa1){
                cStartDtae=cExpDate;
                cEndDtae=cDateI;
            }
            //create calendar object for start and end date
            Date startDate = new SimpleDateFormat("dd/MM/yyyy").parse(cStartDtae);
            // Only slash-separated text parses here; a dashed date throws ParseException, caught
            // below, and since no counter has been set yet the method returns 0.
            final Date endDate = new SimpleDateFormat("dd/MM/yyyy").parse(cEndDtae);
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(startDate.getTime());
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(endDate.getTime());
            int diffYear = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
            years = diffYear;
            int diffMonth = endCalendar.get(Calendar.MONTH) + 1 - (startCalendar.get(Calendar.MONTH) + 1);
            // When the end month precedes the start month, a year is borrowed and the months wrap,
            // and one more month is dropped if the end day has not reached the start day. Example:
            // 25/11/2023 to 10/02/2024 gives diffYear 0 and diffMonth 12-11+2 = 3, then 2.
            if (diffMonth < 0) {
                diffYear = diffYear - 1;
                diffMonth = 12 - (startCalendar.get(Calendar.MONTH) + 1) +  endCalendar.get(Calendar.MONTH) + 1;
                if (endCalendar.get(Calendar.DAY_OF_MONTH) < startCalendar.get(Calendar.DAY_OF_MONTH)) diffMonth = diffMonth - 1;
            }
            else {
                // Same month with an earlier end day is one month short of a full year, so the
                // result is 11 months and one year fewer.
                if (diffMonth == 0 && endCalendar.get(Calendar.DAY_OF_MONTH) < startCalendar.get(Calendar.DAY_OF_MONTH)) {
                    diffYear = diffYear - 1;
                    diffMonth = 11;
                }
            }
            years = diffYear;
            months = diffMonth;
            if (endCalendar.get(Calendar.DAY_OF_MONTH) > startCalendar.get(Calendar.DAY_OF_MONTH)) {
                days = endCalendar.get(Calendar.DAY_OF_MONTH) - startCalendar.get(Calendar.DAY_OF_MONTH);
            } else if (endCalendar.get(Calendar.DAY_OF_MONTH) < startCalendar.get(Calendar.DAY_OF_MONTH)) {
                // Borrowing days counts from the start day to the end of the month before the end
                // month, plus the end day. The end day is saved before endCalendar is moved back a
                // month. For 25/11/2023 to 10/02/2024, January has 31 days, so 31-25+10 = 16,
                // giving 16 + 2*30 = 76.
                int diffDay = endCalendar.get(Calendar.DAY_OF_MONTH);
                endCalendar.add(Calendar.MONTH, -1);
                days = endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) - startCalendar.get(Calendar.DAY_OF_MONTH) + diffDay;
            } else if (diffMonth == 12) {
                years = years + 1;
                months = 0;
            }
        } catch (Exception e) { }
        // Months count as 30 days and years as 365, so the result approximates the calendar gap
        // rather than counting exact days.
        int xxD=days + (months * 30) + (years * 365);
        return xxD;
    }

    /**
     * Opens WhatsApp with a prefilled message to the dealer listing the software ID, name and
     * date. The number needs at least 10 characters, otherwise a prompt is shown and nothing
     * opens; only the first 10 are used.
     */
    public void SendMsg() {
        String cName="Hi "+ X.cDealerName+",";
        String cMsgText_main="\n All Services are stopped due to any reason.";
        cMsgText_main=cMsgText_main+"\n ID: "+X.cSoftID;
        cMsgText_main=cMsgText_main+"\n Software: "+X.cSoftFullName;
        cMsgText_main=cMsgText_main+"\n Soft Date: "+X.cSoftwareDate;
        cMsgText_main=cName+cMsgText_main;
        String toNumber = X.cDealerMob;
        String cMsgText = cMsgText_main;
        if(toNumber.length() < 10){
            X.massege("Please Enter 10 Digit Number",this);
            return;
        }
        toNumber=toNumber.substring(0,10);
        if(cMsgText.equals("")){
            X.massege("Please Enter Msg",this);
            return;
        }
        try {
            PackageManager packageManager = getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);
            // The number gets the +91 prefix with spaces removed, and the text is URL-encoded as
            // UTF-8 so line breaks and spaces survive in the query string.
            String url = "https://api.whatsapp.com/send?phone=+91" + toNumber.replace(" ", "") + "&text=" + URLEncoder.encode(cMsgText, "UTF-8");
            // Restricting the intent to the com.whatsapp package keeps other apps from handling
            // the link; if no activity resolves, nothing starts and no message appears.
            i.setPackage("com.whatsapp");
            i.setData(Uri.parse(url));
            if (i.resolveActivity(packageManager) != null) {
                startActivity(i);
            }
        } catch (Exception e){
            // Any exception while building or starting the intent is reported as WhatsApp being
            // missing.
            X.massege("WhatsApp not Installed",this);
        }
    }

    /**
     * The back key closes the screen through finish and is consumed; other keys go to the default
     * handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
