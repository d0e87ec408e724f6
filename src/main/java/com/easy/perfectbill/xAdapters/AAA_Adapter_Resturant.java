/*
 * Binds each restaurant order row to one ABC_ListView_Temp_Items entry, showing its first and
 * third values with a rate and a total. Taps go to Restaurant_New_Estimate when X.AdapterFrom is
 * "RNE" or to Restaurant_New_Bill when it is "RNB". The constructor copies the items into the
 * static ItmesList, and getView reads each row from that copy by position. The minus and plus
 * icons call VChange, and tapping the third text calls SetValue, each with only the row position,
 * so the receiving screen's list must match ItmesList's order.
 */
package com.easy.perfectbill.xAdapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easy.perfectbill.ABC_ListView_Temp_Items;
import com.easy.perfectbill.R;
import com.easy.perfectbill.X;
import com.easy.perfectbill.Z_ImageWork;
import com.easy.perfectbill.xNewBills.Restaurant_New_Bill;
import com.easy.perfectbill.xNewEstimate.Restaurant_New_Estimate;

import java.util.ArrayList;

public class AAA_Adapter_Resturant extends ArrayAdapter<ABC_ListView_Temp_Items> {
    /**
     * Static and replaced by each constructor call, so every instance of this class reads the
     * items of the most recently built one.
     */
    public static ArrayList<ABC_ListView_Temp_Items> ItmesList;
    public Context context;

    public AAA_Adapter_Resturant(Context context, ArrayList<ABC_ListView_Temp_Items> values) {
        super(context, R.layout.listview_rowes_for_resturant, values);
        ItmesList = new ArrayList<ABC_ListView_Temp_Items>();
        this.ItmesList.addAll(values);
        this.context = context;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.v("ConvertView", String.valueOf(position));

        AAA_ListView_Temp_Holder holder = null;

        // A new row is inflated and its child views are found once and cached in the holder. A
        // recycled row takes its holder back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.listview_rowes_for_resturant, null);
            holder = new AAA_ListView_Temp_Holder();
            holder.IV1 = (ImageView) convertView.findViewById(R.id.iv_1_big_i1);
            holder.IV2 = (ImageView) convertView.findViewById(R.id.iv_2_big_i1);
            holder.IV3 = (ImageView) convertView.findViewById(R.id.iv_3_big_i1);

            holder.TV1 = (TextView) convertView.findViewById(R.id.tv_1_big_i1);
            holder.TV2 = (TextView) convertView.findViewById(R.id.tv_2_big_i1);
            holder.TV3 = (TextView) convertView.findViewById(R.id.tv_3_big_i1);
            holder.TV4 = (TextView) convertView.findViewById(R.id.tv_2s_big_i1);

            convertView.setTag(holder);
        } else {
            holder = (AAA_ListView_Temp_Holder) convertView.getTag();
        }

        ABC_ListView_Temp_Items item = ItmesList.get(position);
        holder.TV1.setText(item.getVal1());
        // The rate and total are shown as labels followed by values 2 and 5, so a rate of 120
        // shows "Rate :120".
        holder.TV2.setText("Rate :" + item.getVal2());
        holder.TV3.setText(item.getVal3());
        holder.TV4.setText("Total :" + item.getVal5());

        if (item.getVal4().equals("0")) {
            Z_ImageWork.getImageBitmap(context, item.getVal7(), X.DrawelID, holder.IV1);

        } else {

            Z_ImageWork.getImageBitmap(context, item.getVal7(), X.DrawelID, holder.IV1);

        }

        // Set on every bind so the captured position matches the item now shown. If X.AdapterFrom
        // is "GNE" or "GNB", neither branch runs and the tap does nothing.
        holder.IV2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (X.AdapterFrom.equals("RNE")) {
                    Restaurant_New_Estimate.VChange(position, "-");
                }

                if (X.AdapterFrom.equals("RNB")) {
                    Restaurant_New_Bill.VChange(position, "-");
                }

            }
        });
        holder.IV3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (X.AdapterFrom.equals("RNE")) {
                    Restaurant_New_Estimate.VChange(position, "+");
                }

                if (X.AdapterFrom.equals("RNB")) {
                    Restaurant_New_Bill.VChange(position, "+");
                }

            }
        });

        // Tapping the third text calls SetValue with the row position.
        holder.TV3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (X.AdapterFrom.equals("RNE")) {
                    Restaurant_New_Estimate.SetValue(position);
                }

                if (X.AdapterFrom.equals("RNB")) {
                    Restaurant_New_Bill.SetValue(position);
                }

            }
        });

        // The empty listener makes the row clickable, so a tap on the row itself is taken by the
        // row and does not reach the list's item-click handling.
        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }
}
