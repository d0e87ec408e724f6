/*
 * Shows a column chart of sales totals for the last 10 days, the last 12 months or the last 5
 * years, chosen by X.GraphType. onCreate loads the layout with the chart hidden and calls DateV,
 * MonthV or YearV. Each of these walks back from today one period at a time with AddYMD and
 * dateformat, asks V_DataHelp.TotalSaleDate for that period's total, and passes the labels and
 * amounts to generateColumnData, which builds the chart and then makes it visible. Dates move
 * between the helpers as eight-digit ddMMyyyy strings or as dd/MM/yyyy text. dateadd and
 * daysofmonth keep their working values in static fields shared by every caller.
 */
package com.easy.perfectbill.xRestaurant;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.easy.perfectbill.R;
import com.easy.perfectbill.V_DataHelp;
import com.easy.perfectbill.X;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;

public class Restaurant_Graph extends Activity {

    public static EditText txt_Types ;
    public static ImageButton btn_new;

    /**
     * day_val, month, year, yr_val, day_val1 and month_val hold dateadd's working values, and
     * day1, month1 and year1 are written by dateformat; being static, they are shared by all calls
     * and all instances.
     */
    private static int day_val,month,year,daydiff,yr_val,yrdiff,prd,InsPd,mndiff;
    private static Date fup_date,fupdate_val,fupdate_val1,caldate_val,td1,td2;
    private static String td1_val,td2_val,validupto,d1,d2,day_val1,month_val,day1,month1,year1;
    private static double FinalAmt,sFinalAmt,latefee,total;


    /**
     * Written by daysofmonth before it returns, so it always holds the length of the last month
     * that was looked up.
     */
    private static int numberOfDays;

    private ColumnChartView chartBottom;
    private ColumnChartData columnData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        (this).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.all_graph);

        V_DataHelp.N = this;

        chartBottom = (ColumnChartView) findViewById(R.id.chart_bottom);
        // Stays hidden until one of the three builders has filled it with data, so a GraphType
        // other than "D", "M" or "Y" leaves an empty screen.
        chartBottom.setVisibility(View.GONE);

        txt_Types = (EditText) findViewById(R.id.txt_Types);
        btn_new = (ImageButton) findViewById(R.id.btn_new);

        txt_Types.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
            }
        });

        btn_new.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                finish();
            }
        });

        if (X.GraphType.equals("D")) {
            DateV(); // By Date wise
        }

        if (X.GraphType.equals("M")) {
            MonthV(); // By Month wise
        }

        if (X.GraphType.equals("Y")) {
            YearV(); // By Year wise
        }

    }

    /**
     * Index 0 is today and index 9 is nine days earlier, and each total is looked up by its
     * dd/MM/yyyy text.
     */
    public void DateV() {
        String todayDate = String.valueOf(DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString());
        String strDate;
        int aToatal = 10,aSale;

        String[] aDate = new String[aToatal];
        int[] aSaleAmt = new int[aToatal];

        for (int i=0;i<aToatal;i++) {
            // Slashes are stripped because AddYMD reads fixed positions of an eight-digit ddMMyyyy
            // string, and its result is turned back into dd/MM/yyyy for the lookup.
            strDate = AddYMD("d",-i,todayDate.replace("/",""));
            strDate = dateformat(strDate);

            aSale = V_DataHelp.TotalSaleDate("D",strDate);
            aDate[i] = GetDate(strDate);
            aSaleAmt[i] = aSale;
        }

        generateColumnData("-: Dates :-",aDate,aSaleAmt);
        chartBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Turns dd/MM/yyyy into a short dd/MM axis label by stripping the slashes and then taking the
     * first four digits.
     */
    public String GetDate(String sDate) {
        String sMonth;
        sDate = sDate.replace("/","");
        sMonth = sDate.substring(0,2) + "/" + sDate.substring(2,4);
        return sMonth;
    }

    public void MonthV() {
        String todayDate = String.valueOf(DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString());
        String strDate;
        int aToatal = 12,aSale;

        String[] aDate = new String[aToatal];
        int[] aSaleAmt = new int[aToatal];

        for (int i=0;i<aToatal;i++) {
            // Stepping back from today's date can land on a day that the earlier month lacks;
            // Calendar.add clamps the day to that month's last day, and only the month and year
            // are kept below.
            strDate = AddYMD("m",-i,todayDate.replace("/",""));
            strDate = dateformat(strDate);
            // Characters 3 to 9 of dd/MM/yyyy are MM/yyyy, which is the key used for a monthly
            // total.
            strDate = strDate.substring(3,10);

            aSale = V_DataHelp.TotalSaleDate("M",strDate);
            aDate[i] = GetMonth(strDate);
            aSaleAmt[i] = aSale;
        }

        generateColumnData("-: Months :-",aDate,aSaleAmt);
        chartBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the leading two-digit month of an MM/yyyy string to a three-letter label; any other
     * prefix leaves the label empty.
     */
    public String GetMonth(String sDate) {
        String sMonth;

        sMonth = "";
        if (sDate.substring(0,2).equals("01")) {
            sMonth = "JAN";
        }

        if (sDate.substring(0,2).equals("02")) {
            sMonth = "FEB";
        }

        if (sDate.substring(0,2).equals("03")) {
            sMonth = "MAR";
        }

        if (sDate.substring(0,2).equals("04")) {
            sMonth = "APR";
        }

        if (sDate.substring(0,2).equals("05")) {
            sMonth = "MAY";
        }

        if (sDate.substring(0,2).equals("06")) {
            sMonth = "JUN";
        }

        if (sDate.substring(0,2).equals("07")) {
            sMonth = "JUL";
        }

        if (sDate.substring(0,2).equals("08")) {
            sMonth = "AUG";
        }

        if (sDate.substring(0,2).equals("09")) {
            sMonth = "SEP";
        }

        if (sDate.substring(0,2).equals("10")) {
            sMonth = "OCT";
        }

        if (sDate.substring(0,2).equals("11")) {
            sMonth = "NOV";
        }

        if (sDate.substring(0,2).equals("12")) {
            sMonth = "DEC";
        }

        return sMonth;
    }

    public void YearV() {
        String todayDate = String.valueOf(DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString());
        String strDate;
        int aToatal = 5,aSale;

        String[] aDate = new String[aToatal];
        int[] aSaleAmt = new int[aToatal];

        for (int i=0;i<aToatal;i++) {
            strDate = AddYMD("y",-i,todayDate.replace("/",""));
            strDate = dateformat(strDate);
            // Characters 6 to 9 of dd/MM/yyyy are the four-digit year, which serves as both the
            // lookup key and the axis label.
            strDate = strDate.substring(6,10);

            aSale = V_DataHelp.TotalSaleDate("Y",strDate);
            aDate[i] = strDate;
            aSaleAmt[i] = aSale;
        }

        generateColumnData("-: Years :-",aDate,aSaleAmt);
        chartBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one single-value column per period, with axis position i labelled aDate[i], so the
     * current period is drawn leftmost and older periods run to the right. aDate and ayValue must
     * have the same length, and that length must not exceed the 12 colours, because each column's
     * colour is taken from scolor by its index.
     */
    private void generateColumnData(String aNameXAxis,String[] aDate,int[] ayValue) {
        int numSubcolumns = 1;
        int numColumns = aDate.length;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        String[] scolor = {"#808000","#800000","#808080","#008080","#000080","#D35400",
                "#884EA0","#FFBB33","#008000","#CC7E1A","#34495E","#800080"};

        for (int i = 0; i < numColumns; ++i) {
            values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < numSubcolumns; ++j) {
                values.add(new SubcolumnValue(ayValue[i], Color.parseColor(scolor[i])));
            }
            AxisValue axisValue = new AxisValue(i);
            axisValue.setLabel(aDate[i]);
            axisValues.add(axisValue);

            Column column = new Column(values);
            // Shows the amount on a column only while that column is selected.
            column.setHasLabelsOnlyForSelected(true);
            columns.add(column);
        }

        columnData = new ColumnChartData(columns);

        Axis axisX = new Axis(axisValues);
        axisX.setName(aNameXAxis);
        axisX.setTextColor(Color.parseColor("#000000"));
        axisX.setMaxLabelChars(2);
        axisX.setHasLines(true);
        axisX.setHasTiltedLabels(true);
        columnData.setAxisXBottom(axisX);

        Axis axisY = new Axis().setHasLines(true).setMaxLabelChars(4).setTextColor(Color.parseColor("#000000"));
        columnData.setAxisYLeft(axisY.setName("Sales Amunt In Rs."));

        chartBottom.setColumnChartData(columnData);

        // Set value touch listener.
        chartBottom.setOnValueTouchListener(new ValueTouchListener());

        // Keep the selected column highlighted.
        chartBottom.setValueSelectionEnabled(true);
        // Zoom is limited to the X axis so the amount scale stays fixed while the periods are
        // stretched.
        chartBottom.setZoomType(ZoomType.HORIZONTAL);
    }

    /**
     * Shifts a ddMMyyyy date by val years ("y"), months ("m") or days ("d") with
     * java.util.Calendar and returns it as ddMMyyyy. Any other ymd returns the date unchanged.
     */
    public static String AddYMD(String ymd,int val,String date) {
        String day1 = date.substring(0,2);
        String month1 = date.substring(2,4);
        String year1 = date.substring(4,8);
        String str;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        str = year1 + "-" + month1 + "-" + day1;
        Date convertedDate = new Date();
        Calendar c = Calendar.getInstance();
        try {
            convertedDate = format.parse(str);
            c.setTime(convertedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (ymd.equals("y")) {
            c.add(Calendar.YEAR,val);
        }

        if (ymd.equals("m")) {
            c.add(Calendar.MONTH,val);
        }

        if (ymd.equals("d")) {
            c.add(Calendar.DATE,val);
        }

        Date resultDate = c.getTime();

        str = String.valueOf(format.format(resultDate).replace("-",""));
        // The formatter gives yyyyMMdd once its dashes are removed; the year, month and day pieces
        // are then reordered into ddMMyyyy.
        str = str.substring(6,8) + str.substring(4,6) + str.substring(0,4);

        return str;
    }

    /**
     * Inserts slashes into a ddMMyyyy string and also stores the three parts in the shared static
     * fields.
     */
    public static String dateformat(String sdate) {
        day1 = sdate.substring(0,2);
        month1 = sdate.substring(2,4);
        year1 = sdate.substring(4,8);

        String dt1 = day1 + "/" + month1 + "/" + year1;
        return dt1;
    }

    // Adds val days ("d"), months ("m") or years ("yyyy") to a ddMMyyyy date.
    public static String dateadd(String cp,int val,String d1) {
        daysofmonth(Integer.parseInt(d1.substring(2,4)),Integer.parseInt(d1.substring(4,8)));
        // For "m", month can leave the 1 to 12 range after val is added, and the "m" branch below
        // folds it back.
        month = Integer.parseInt(d1.substring(2,4));

        if (String.valueOf(cp).equals("m")) {
            month = month + val;
        }

        year = Integer.parseInt(d1.substring(4,8));

        if (String.valueOf(cp).equals("yyyy")) {
            year = year + val;
        }

        day_val = Integer.parseInt(d1.substring(0,2));

        // Counts whole days forward from the start day. A step is counted only if it stays inside
        // the current month; once day_val passes the month's length, the day restarts at 1 in the
        // next month and counting continues there. Trace for the 28th of February in a non-leap
        // year plus 3: day 29 is not counted, then the rollover gives the 1st, 2nd and 3rd of
        // March, each counted, so the result is day 03 of month 03.
        if (cp.equals("d")) {
            int cnt = 0;

            while (true) {
                int m;

                if (month > 12) {
                    m = 1;
                } else {
                    m = month;
                }

                if (day_val > daysofmonth(m, year)) {
                    day_val = 0;
                    month++;

                    for (int y = cnt; y < val; y++) {
                        if (month > 12) {
                            month = 1;
                            year = year + 1;
                        }

                        day_val++;

                        if (day_val > daysofmonth(month, year)) {
                            break;
                        }

                        cnt = cnt + 1;
                    }

                    if (cnt >= val) {
                        break;
                    }
                }

                day_val++;

                if (day_val <= daysofmonth(month, year)) {
                    cnt = cnt + 1;
                }

                if (cnt >= val) {
                    break;
                }
            }
        } else if (cp.equals("m")) {
            // Integer division truncates toward zero, so negative months need the extra correction
            // below. For month 2 with val -15, month is -13, yr_val is -1 and month becomes -1
            // with year down one; the correction then makes it month 11 and takes one more year
            // off, which is November two years earlier.
            yr_val = (month - 1) / 12;
            month = month - (yr_val * 12);
            year = year + yr_val;

            if (month <= 0) {
                month = month + 12;
                year = year - 1;
            }
            // The day is clamped to the new month's length, so day 31 moved into a 30-day month
            // becomes 30.
            if (day_val > daysofmonth(month,year)) {
                day_val = daysofmonth(month, year);
            }

        } else if (cp.equals("yyyy")) {
            // month is still in 1 to 12 here, so yr_val is 0 and only the clamp matters, for
            // example day 29 of February moved into a non-leap year becomes 28.
            yr_val = (month - 1) / 12;
            year = year + yr_val;

            if (day_val > daysofmonth(month,year)) {
                day_val = daysofmonth(month, year);
            }
        }

        // Day and month are padded to two digits so the result keeps the ddMMyyyy layout that the
        // substring calls expect; the year is not padded.
        if (String.valueOf(day_val).length() > 1) {
            day_val1 = String.valueOf(day_val);
        } else {
            day_val1 = "0" + String.valueOf(day_val);
        }

        if (String.valueOf(month).length() > 1) {
            month_val = String.valueOf(month);
        } else {
            month_val = "0" + String.valueOf(month);
        }

        String dt1 = (day_val1 + month_val + year);

        return String.valueOf(dt1);
    }

    /**
     * Any month number other than 2, 4, 6, 9 and 11 gets 31, including values outside 1 to 12.
     * February follows the Gregorian leap-year rule.
     */
    public static int daysofmonth(int m,int y) {
        if ((m == 4) || (m == 6) || (m == 9) || (m == 11)) {
            numberOfDays = 30;
        } else {
            if (m == 2) {
                boolean isLeapYear = ((y % 4 == 0 && y % 100 != 0) || (y % 400 == 0));

                if (isLeapYear) {
                    numberOfDays = 29;
                } else {
                    numberOfDays = 28;
                }
            } else {
                numberOfDays = 31;
            }
        }
        return numberOfDays;
    }

    @Override
    public void finish()
    {
        super.finish();
        // Applies the slide animations on every close path, because both the back key and the
        // header button go through this method.
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_righ);
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event)
    {
        switch (keyCode)
        {
            // Returns true so the back key is consumed here and not handled a second time by the
            // framework.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void generateLineData(int color, float range) {
    }

    /**
     * Passes the selected column's colour with 100 on selection, and green with 0 on deselection,
     * to generateLineData.
     */
    private class ValueTouchListener implements ColumnChartOnValueSelectListener {

      @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
         generateLineData(value.getColor(), 100);
     }

        @Override
      public void onValueDeselected() {
         generateLineData(ChartUtils.COLOR_GREEN, 0);
      }

    }
}
