/*
 * Shows each table as its name, a free or busy picture and a background that is coloured when the
 * table is selected, and lets a tap select a single table. getView draws state from the static
 * ItmesList, while VChange clears the flag in X.countryListComm, sets it on the tapped entry,
 * records that entry's first value in X.TablesSelect and refreshes X.dataAdapterComm. For a tap to
 * show, X.dataAdapterComm must be the adapter on screen, and X.countryListComm must hold the same
 * item objects as ItmesList.
 */
package com.easy.perfectbill.xAdapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easy.perfectbill.ABC_ListView_Temp_Items;
import com.easy.perfectbill.R;
import com.easy.perfectbill.X;

import java.util.ArrayList;

public class AAA_Adapter_Tabels extends ArrayAdapter<ABC_ListView_Temp_Items> {
    /**
     * Static so that the static VChange can read its size; each constructor call replaces it with
     * a shallow copy of the given values.
     */
    public static ArrayList<ABC_ListView_Temp_Items> ItmesList;
    public Context context;

    public AAA_Adapter_Tabels(Context context, ArrayList<ABC_ListView_Temp_Items> values) {
        super(context, R.layout.rows_tables, values);

        ItmesList = new ArrayList<ABC_ListView_Temp_Items>();
        this.ItmesList.addAll(values);
        this.context = context;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.v("ConvertView", String.valueOf(position));

        AAA_ListView_Temp_Holder holder = null;

        // The holder caches the name text, picture and frame so that recycled rows skip
        // findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.rows_tables, null);
            holder = new AAA_ListView_Temp_Holder();
            holder.TV1 = (TextView) convertView.findViewById(R.id.tv_ia5);
            holder.IV1 = (ImageView) convertView.findViewById(R.id.iv_ia5);
            holder.FL1 = (FrameLayout) convertView.findViewById(R.id.frameLayout1ea);

            convertView.setTag(holder);
        } else {
            holder = (AAA_ListView_Temp_Holder) convertView.getTag();
        }

        final ABC_ListView_Temp_Items item = ItmesList.get(position);
        holder.TV1.setText(item.getVal1());

        // "N" marks a free table, anything else a busy one
        if (item.getVal2().equals("N")) {
            // The drawable is decoded again on every bind, so each row draws its picture from the
            // resource each time it is shown.
            Bitmap image_f = BitmapFactory.decodeResource(context.getResources(), R.drawable.xxx_t_free);

            holder.IV1.setImageBitmap(image_f);
        } else {
            Bitmap image_b = BitmapFactory.decodeResource(context.getResources(), R.drawable.xxx_t_busy);

            holder.IV1.setImageBitmap(image_b);
        }

        // highlight the selected table
        if (item.getVal3().equals("Y")) {
            holder.FL1.setBackgroundColor(Color.parseColor("#51A9DB"));
        } else {
            holder.FL1.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // The tap is taken on the frame, and the position it passes is captured fresh on each
        // bind.
        holder.FL1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VChange(position);
            }
        });

        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }

    /**
     * Selects the table at position by setting its value 3 to "Y" after setting it to "N" on every
     * other entry. With three tables and position 1, the flags end as N, Y, N. The loop runs to
     * ItmesList's size but writes into X.countryListComm, so that list must have at least as many
     * entries.
     */
    public static void VChange(final int position) {
        AAA_Adapter_Tabels ada = X.dataAdapterComm;
        ArrayList<ABC_ListView_Temp_Items> values = ItmesList;
        for (int i = 0; i < values.size(); i++) {
            X.countryListComm.get(i).setVal3("N");
        }

        ABC_ListView_Temp_Items temp = X.countryListComm.get(position);
        String SS1 = temp.getVal1();
        String SS2 = temp.getVal2();
        String SS3 = temp.getVal3();

        // Stores the tapped table's first value, which the row shows as its name, for use outside
        // this adapter.
        X.TablesSelect = SS1;

        temp.setVal3("Y");

        // Refreshes the list so that getView redraws every background from the new flags.
        X.dataAdapterComm.notifyDataSetChanged();
    }
}
