package com.easy.perfectbill;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.easy.perfectbill.xCommon.All_Online_Items;
import com.easy.perfectbill.xRestaurant.Restaurant_Online_Items;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

/**
 * The app's client for the vendor's web service. args[0] is the command:
 * "TypeOfProductNew"/"TypeOfProduct" (item rows into X.xZila), "NewGreet_Send_Greet" (the greeting
 * list), "sendotp" (OTP request, reply to ABC_Mobile_Change) and "VAR" (the version check).
 */
public class ABC_Ask_Var_Check extends AsyncTask<String, Integer, String> {

    Context context;
    String[] args;
    String responseText = "";

    public ABC_Ask_Var_Check(Context context, String[] args) {
        this.context = context;
        this.args = args;
    }

    @Override
    protected String doInBackground(String... strings) {
        String xURL = X.NewUrl("REG") + args[0];
        if (args[0].equals("TypeOfProductNew") || args[0].equals("TypeOfProduct")) xURL += "&type=" + args[1];
        if (args[0].equals("sendotp")) xURL += "&mobile=" + args[1] + "&softtype=" + args[2];
        if (args[0].equals("VAR")) xURL += "&uc=" + args[1];
        try {
            responseText = Jsoup.connect(xURL)
                    .timeout(8000)
                    .ignoreContentType(true)
                    .method(Connection.Method.GET)
                    .ignoreHttpErrors(true)
                    .followRedirects(true)
                    .execute()
                    .body();
        } catch (Exception ex) {
            return ex.getMessage() == null ? "" : ex.getMessage();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String error) {
        String cmd = args[0];
        if (error != null) {
            // Service not reached: the OTP screen shows it through ShowMSG, the item and greeting
            // screens keep what they have; the version check stays due (CheckVar unchanged).
            if (cmd.equals("sendotp")) ABC_Mobile_Change.ShowMSG("Please Check Your Internet...", context);
            else if (!cmd.equals("VAR")) X.massege("Please Check Your Internet...", context);
            return;
        }
        if (cmd.equals("TypeOfProductNew") || cmd.equals("TypeOfProduct")) {
            X.xZila.clear();
            for (String row : responseText.split("[#]")) {
                if (row.trim().split("[|]", -1).length >= 5) X.xZila.add(row.trim());
            }
            ((Activity) context).runOnUiThread(cmd.equals("TypeOfProduct") ? Restaurant_Online_Items.changeMessage : All_Online_Items.changeMessage);
        } else if (cmd.equals("NewGreet_Send_Greet")) {
            // Kept only rows with the four fields url|type|name|change the greeting page splits.
            String list = "";
            int newOnes = 0;
            for (String item : responseText.trim().split("[#]")) {
                if (item.length() <= 4 || item.split("[|]", -1).length < 4) continue;
                list += item + "#";
                if (((AAA_Greetings_Page) context).FindImage(item.split("[|]")[0]) == 0) newOnes++;
            }
            X.SetShardPreferenceVal(context, "PerfectFiles", "GreetingList", list);
            X.Coun_img = newOnes;
            AAA_Greetings_Page.updateHotCount(newOnes);
        } else if (cmd.equals("sendotp")) {
            ABC_Mobile_Change.ShowMSG(responseText, context);
        } else if (cmd.equals("VAR")) {
            // As All_Login.SoftVar: a reply "yymmdd|text" newer than this build's ver_code shows the
            // update notice. The reply grants nothing; the check is done for this run.
            X.CheckVar = "YES";
            String[] ver = responseText.trim().split("[|]", -1);
            if (ver.length < 2 || !ver[0].matches("[0-9]{6}")) return;
            String mine = context.getResources().getString(R.string.ver_code).replace(" ", "").replace("RPEB", "").replace("(", "").replace(")", "");
            if (Integer.parseInt(mine) >= Integer.parseInt(ver[0])) return;
            View v = LayoutInflater.from(context).inflate(R.layout.soft_update, null);
            TextView text1 = (TextView) v.findViewById(R.id.text1);
            TextView textNew = (TextView) v.findViewById(R.id.textNew);
            text1.setText(text1.getText().toString() + ver[0]);
            textNew.setText(ver[1]);
            X.ShowUpdate(context, v);
        }
    }
}
