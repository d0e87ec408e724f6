/*
 * Shows software and dealer details taken from static fields of X, with a day count between today
 * and X.cExpDate and an image loaded with Glide. onCreate binds the views into static fields,
 * fills them, and wires three buttons: call, a WhatsApp message built by SendMsg, and close.
 * Difference turns two dd/MM/yyyy strings into an approximate day count. onDestroy clears the
 * static view references.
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

public class DemoImg extends Activity {


    /**
     * Being static, these fields hold the views of the most recently created instance, and
     * onDestroy of any instance sets them all to null.
     */
    public static TextView SoftDate, SoftDays, SoftID, SoftName, tv_Agnt_Name, tv_deg, tv_Mob;
    public static TextView tv_emil,tv_add;
    public static CircleImageView imageview_customer;
    public static ImageView btnCall, btnWhats, btnClose, img_h;
    public static LinearLayout ll_5x;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demolmsg);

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
            public void onClick(View v) {
                // Takes at most the first 10 characters of cDealerMob.
                X.CallTo(DemoImg.this, X.cDealerMob.substring(0, Math.min(10, X.cDealerMob.length())));
            }
        });
        btnWhats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendMsg();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Stored in the same dd/MM/yyyy layout that Difference parses.
        X.cToday = DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();

        // A negative result is shown as 0 in tv_deg.
        int NoOfDays = Difference(X.cToday,X.cExpDate);
        if(NoOfDays< 0)NoOfDays=0;

        SoftDate.setText(X.cSoftwareDate);
        SoftDays.setText("");
        SoftID.setText(X.cSoftID);
        SoftName.setText(X.cSoftFullName);
        tv_Agnt_Name.setText(X.cDealerName);
        tv_deg.setText(String.valueOf(NoOfDays));
        tv_Mob.setText(X.cDealerMob);
        tv_emil.setText(X.cDealerEmail);
        tv_add.setText(X.cDealerAddress);

        // Glide loads asynchronously, so the image can appear after onCreate returns.
        Glide.with(this).load(X.cImgURL).into(imageview_customer);
    }
    // Approximate number of days between two dd/MM/yyyy dates (years as 365, months as 30 days).
    public static int Difference(String StartDT, String EndDT) {
        int elapsedYears = 0;
        int elapsedMonths = 0;
        int elapsedDays = 0;
        Calendar calFDate = null;
        Calendar calTDate = null;
        Date ToDate = null;
        Date FromDate = null;
        try {
            // Removing - and / turns dd/MM/yyyy into eight digits ddMMyyyy, which are reordered to
            // yyyyMMdd so integer comparison follows calendar order. A string shorter than eight
            // digits throws at substring, and the method returns 0.
            String StartDigits=StartDT.replace("-", "");
            StartDigits=StartDigits.replace("/", "");

            String EndDigits=EndDT.replace("-", "");
            EndDigits=EndDigits.replace("/", "");

            String SD=StartDigits.substring(4,8)+StartDigits.substring(2,4)+StartDigits.substring(0,2);
            String ED=EndDigits.substring(4,8)+EndDigits.substring(2,4)+EndDigits.substring(0,2);

            int FD=Integer.parseInt(SD);
            int TD=Integer.parseInt(ED);

            // Swapping makes FromDate the earlier date, so the result does not depend on argument
            // order.
            if (FD > TD) {
                String TempDate = StartDT;
                StartDT = EndDT;
                EndDT = TempDate;
            }

            // Only the slash form parses here: a dash-separated date passes the comparison above
            // but throws at this point, and the method returns 0.
            FromDate = new SimpleDateFormat("dd/MM/yyyy").parse(StartDT);
            ToDate = new SimpleDateFormat("dd/MM/yyyy").parse(EndDT);

            calFDate = Calendar.getInstance();
            calFDate.setTimeInMillis(FromDate.getTime());
            calTDate = Calendar.getInstance();
            calTDate.setTimeInMillis(ToDate.getTime());

            elapsedYears = calTDate.get(Calendar.YEAR) - calFDate.get(Calendar.YEAR);
            try {
                elapsedMonths = (calTDate.get(Calendar.MONTH) + 1) - (calFDate.get(Calendar.MONTH) + 1);
                // An end month before the start month borrows a year. From month 11 day 20 to
                // month 2 day 5 of the next year, years are 1 - 1 = 0 and months 12 - 11 + 2 = 3.
                // That drops to 2 because day 5 comes before day 20.
                if (elapsedMonths < 0) {
                    elapsedYears = elapsedYears - 1;
                    elapsedMonths = 12 - (calFDate.get(Calendar.MONTH) + 1) + (calTDate.get(Calendar.MONTH) + 1);
                    if (calTDate.get(Calendar.DAY_OF_MONTH) < calFDate.get(Calendar.DAY_OF_MONTH)) {
                        elapsedMonths = elapsedMonths - 1;
                    }
                } else if (elapsedMonths == 0 && calTDate.get(Calendar.DAY_OF_MONTH) < calFDate.get(Calendar.DAY_OF_MONTH)) {
                    // With the end date later, the same month with an earlier end day means
                    // another year has begun, so just under a full year has passed, counted as 11
                    // months.
                    elapsedYears = elapsedYears - 1;
                    elapsedMonths = 11;
                }

                try {
                    if (calTDate.get(Calendar.DAY_OF_MONTH) > calFDate.get(Calendar.DAY_OF_MONTH)) {
                        elapsedDays = calTDate.get(Calendar.DAY_OF_MONTH) - calFDate.get(Calendar.DAY_OF_MONTH);
                    } else if (calTDate.get(Calendar.DAY_OF_MONTH) < calFDate.get(Calendar.DAY_OF_MONTH)) {
                        // Days are borrowed from the month before the end date. In the example
                        // above, calTDate moves back to month 1 with 31 days, so days are 5 + (31
                        // - 20) = 16 and the result is 2 * 30 + 16 = 76.
                        int today = calTDate.get(Calendar.DAY_OF_MONTH);
                        calTDate.add(Calendar.MONTH, -1);
                        elapsedDays = today + (calTDate.getActualMaximum(Calendar.DAY_OF_MONTH) - calFDate.get(Calendar.DAY_OF_MONTH));
                    } else {
                        if (elapsedMonths == 12) {
                            elapsedMonths = 0;
                            elapsedYears = elapsedYears + 1;
                        }
                    }
                } catch (Exception E) {
                }

            } catch (Exception E) {
            }
        } catch (Exception E) {
        }
        return elapsedYears * 365 + elapsedMonths * 30 + elapsedDays;
    }
    /**
     * Opens a WhatsApp chat with the first 10 characters of X.cDealerMob, prefixed with +91 in the
     * link. The text is URL-encoded as UTF-8 so line breaks and spaces survive in the query
     * string.
     */
    public void SendMsg(){
        String Msg="Hi "+X.cDealerName+ ",\n" +
                " I want to purchase this software\n" +
                " ID: "+X.cSoftID+"\n" +
                " Software: "+X.cSoftFullName+"\n" +
                " Demo Date: "+X.cSoftwareDate;

        String MobileNo =  X.cDealerMob.substring(0, Math.min(10, X.cDealerMob.length()));

        if(MobileNo.length() < 10){
            X.massege("Please Enter 10 Digit Number", this);
            return;
        }
        if (Msg.equals("")) {
            X.massege("Please Enter Msg", this);
            return;
        }

        try {
            PackageManager packageManager = this.getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);
            String url = "https://api.whatsapp.com/send?phone=+91"+MobileNo.replace(" ", "")+"&text=" + URLEncoder.encode(Msg,"UTF-8");

            // setPackage limits the link to the com.whatsapp package. When no activity resolves,
            // nothing starts and no notice is shown; the notice below appears only when an
            // exception is thrown.
            i.setPackage("com.whatsapp");
            i.setData(Uri.parse(url));
            if (i.resolveActivity(packageManager) != null) {
                startActivity(i);
            }
        } catch (Exception e) {
            X.massege("WhatsApp not Installed", this);
        }


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static fields stops them from keeping this activity's views, and through
        // them the activity, reachable after destruction.
        SoftDate = SoftDays = SoftID = SoftName = tv_Agnt_Name = tv_deg = tv_Mob = null;
        tv_emil = tv_add = null;
        imageview_customer = null;
        btnCall = btnWhats = btnClose = img_h = null;
        ll_5x = null;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Returning true consumes the back key after finish(), so the default back handling does
        // not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
