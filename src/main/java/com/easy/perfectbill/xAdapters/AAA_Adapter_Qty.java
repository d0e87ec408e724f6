/*
 * Binds each quantity row to one ABC_ListView_Temp_Items entry and sends its taps to
 * Qty_New_Estimate when X.AdapterFrom is "GNE" or to Qty_New_Bill when it is "GNB". The
 * constructor copies the items into the static ItmesList, and getView reads each row from that
 * copy by position. Tapping the third text calls ShowNewQty, and the minus and plus icons call
 * VChange, each with the row position.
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
import com.easy.perfectbill.xNewBills.Qty_New_Bill;
import com.easy.perfectbill.xNewEstimate.Qty_New_Estimate;

import java.util.ArrayList;

public class AAA_Adapter_Qty extends ArrayAdapter<ABC_ListView_Temp_Items> {
	/**
	 * Every constructor call replaces this list, so all existing instances then read the newest
	 * adapter's items.
	 */
	public static ArrayList<ABC_ListView_Temp_Items> ItmesList;
	public Context context;

	public AAA_Adapter_Qty(Context context, ArrayList<ABC_ListView_Temp_Items> values) {
		super(context, R.layout.listview_rowes_for_qty, values);
		ItmesList = new ArrayList<ABC_ListView_Temp_Items>();
		this.ItmesList.addAll(values);
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.v("ConvertView", String.valueOf(position));

		AAA_ListView_Temp_Holder holder = null;

		// Holder reuse works as in the other adapters. This layout has no EditText, so no watcher
		// needs removing.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.listview_rowes_for_qty, null);
			holder = new AAA_ListView_Temp_Holder();
			holder.IV1 = (ImageView) convertView.findViewById(R.id.iv_1_big_i1);
			holder.IV2 = (ImageView) convertView.findViewById(R.id.iv_2_big_i1);
			holder.IV3 = (ImageView) convertView.findViewById(R.id.iv_3_big_i1);

			holder.TV1 = (TextView) convertView.findViewById(R.id.tv_1_big_i1);
			holder.TV2 = (TextView) convertView.findViewById(R.id.tv_2_big_i1);
			holder.TV3 = (TextView) convertView.findViewById(R.id.tv_3_big_i1);
			holder.TV4 = (TextView) convertView.findViewById(R.id.tv_2s_big_i1);
			holder.TV5 = (TextView) convertView.findViewById(R.id.tv_2_big_i11111111);

			convertView.setTag(holder);
		} else {
			holder = (AAA_ListView_Temp_Holder) convertView.getTag();
		}

		ABC_ListView_Temp_Items item = ItmesList.get(position);
		holder.TV1.setText(item.getVal1());
		// Cleared on every bind so a recycled row does not keep text from the item it showed
		// before.
		holder.TV2.setText("");
		holder.TV3.setText(item.getVal3() + " " + item.getVal13());
		// Joins value 2 and value 11 with a slash, so 50 and 5 give "Rate :50/5".
		holder.TV5.setText("Rate :" + item.getVal2() + "/" + item.getVal11());
		holder.TV4.setText("Total :" + item.getVal5());

		if (item.getVal4().equals("0")) {
			Z_ImageWork.getImageBitmap(context, item.getVal7(), X.DrawelID, holder.IV1);

		} else {

			Z_ImageWork.getImageBitmap(context, item.getVal7(), X.DrawelID, holder.IV1);

		}

		// Set again on every bind because position is captured here. Without that, a recycled row
		// would act on the position it last showed.
		holder.TV3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (X.AdapterFrom.equals("GNE")) {
					Qty_New_Estimate.ShowNewQty(position);
				}

				if (X.AdapterFrom.equals("GNB")) {
					Qty_New_Bill.ShowNewQty(position);
				}

			}
		});

		holder.IV2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (X.AdapterFrom.equals("GNE")) {
					Qty_New_Estimate.VChange(position, "-");
				}

				if (X.AdapterFrom.equals("GNB")) {
					Qty_New_Bill.VChange(position, "-");
				}

			}
		});
		holder.IV3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (X.AdapterFrom.equals("GNE")) {
					Qty_New_Estimate.VChange(position, "+");
				}

				if (X.AdapterFrom.equals("GNB")) {
					Qty_New_Bill.VChange(position, "+");
				}

			}
		});

		// A click listener makes the row clickable, so the row takes the tap and the list's
		// item-click handling does not fire for it.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		return convertView;
	}
}
