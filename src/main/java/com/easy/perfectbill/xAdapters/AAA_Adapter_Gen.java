/*
 * Binds each row of a list to one ABC_ListView_Temp_Items entry, showing its first and third
 * values, a rate, an MRP, a total and an editable remark, and forwards row actions to
 * Gen_New_Estimate when X.AdapterFrom is "GNE" or to Gen_New_Bill when it is "GNB". The
 * constructor copies the given items into the static ItmesList, and getView reads each row from
 * that copy by position. Minus, plus and scan taps and remark edits all pass only the row
 * position, so the receiving screen's list must keep the same order as ItmesList.
 */
package com.easy.perfectbill.xAdapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.easy.perfectbill.ABC_ListView_Temp_Items;
import com.easy.perfectbill.R;
import com.easy.perfectbill.X;
import com.easy.perfectbill.Z_ImageWork;
import com.easy.perfectbill.xNewBills.Gen_New_Bill;
import com.easy.perfectbill.xNewEstimate.Gen_New_Estimate;

import java.util.ArrayList;

public class AAA_Adapter_Gen extends ArrayAdapter<ABC_ListView_Temp_Items> {
	/**
	 * Static, so every instance shares it, and each constructor call replaces it with a new
	 * shallow copy of its values. Adding or removing items in the passed list afterwards does not
	 * change what getView reads.
	 */
	public static ArrayList<ABC_ListView_Temp_Items> ItmesList;
	public Context context;

	public AAA_Adapter_Gen(Context context, ArrayList<ABC_ListView_Temp_Items> values) {
		super(context, R.layout.listview_rowes_for_gen, values);
		ItmesList = new ArrayList<ABC_ListView_Temp_Items>();
		this.ItmesList.addAll(values);
		this.context = context;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.v("ConvertView", String.valueOf(position));

		AAA_ListView_Temp_Holder holder = null;

		// Views are inflated and looked up only for a new row; a recycled row gets its holder back
		// from its tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.listview_rowes_for_gen, null);
			holder = new AAA_ListView_Temp_Holder();
			holder.IV1 = (ImageView) convertView.findViewById(R.id.iv_1_big_i1);
			holder.IV2 = (ImageView) convertView.findViewById(R.id.iv_2_big_i1);
			holder.IV3 = (ImageView) convertView.findViewById(R.id.iv_3_big_i1);
			holder.IV4 = (ImageView) convertView.findViewById(R.id.iv_3_big_scan);

			holder.TV1 = (TextView) convertView.findViewById(R.id.tv_1_big_i1);
			holder.TV2 = (TextView) convertView.findViewById(R.id.tv_2_big_i1);
			holder.TV3 = (TextView) convertView.findViewById(R.id.tv_3_big_i1);
			holder.TV4 = (TextView) convertView.findViewById(R.id.tv_2s_big_i1);
			holder.TV5 = (TextView) convertView.findViewById(R.id.tv_2_big_i11111111);

			holder.ET1 = (EditText) convertView.findViewById(R.id.tv_2_big_i1_ET);

			convertView.setTag(holder);
		} else {
			holder = (AAA_ListView_Temp_Holder) convertView.getTag();
		}

		ABC_ListView_Temp_Items item = ItmesList.get(position);
		holder.TV1.setText(item.getVal1());
		holder.TV2.setText("Rate :" + item.getVal2());
		holder.TV3.setText(item.getVal3());
		holder.TV5.setText("MRP :" + item.getVal8());
		holder.TV4.setText("Total :" + item.getVal5());
		// A recycled EditText still carries the watcher added when it showed another row. Removing
		// it before setText stops that old watcher from sending this text to the old position, and
		// stops watchers from piling up on the same field.
		if (holder.ET1.getTag() instanceof TextWatcher) {
			holder.ET1.removeTextChangedListener((TextWatcher) holder.ET1.getTag());
		}
		holder.ET1.setText(item.getVal9());

		if (item.getVal4().equals("0")) {
			Z_ImageWork.getImageBitmap(context, item.getVal7(), X.DrawelID, holder.IV1);

		} else {
			Z_ImageWork.getImageBitmap(context, item.getVal7(), X.DrawelID, holder.IV1);
		}

		// The listeners below need a final reference. Every bind replaces all of them, so a
		// recycled row always reports the position it now shows.
		final AAA_ListView_Temp_Holder rowHolder = holder;

		// When the field loses focus, the finished remark goes to VChangeRemark. With any
		// X.AdapterFrom value other than "GNE" or "GNB", nothing is sent.
		holder.ET1.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
				if (!hasFocus) {

					if (X.AdapterFrom.equals("GNE")) {
						Gen_New_Estimate.VChangeRemark(position, rowHolder.ET1.getText().toString());
					}

					if (X.AdapterFrom.equals("GNB")) {
						Gen_New_Bill.VChangeRemark(position, rowHolder.ET1.getText().toString());
					}

				}
			}
		});

		// Reports every edit to VChangeRemarkChanged, in addition to the report made on focus
		// loss.
		final TextWatcher remarkWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (X.AdapterFrom.equals("GNE")) {
					Gen_New_Estimate.VChangeRemarkChanged(position, rowHolder.ET1.getText().toString());
				}

				if (X.AdapterFrom.equals("GNB")) {
					Gen_New_Bill.VChangeRemarkChanged(position, rowHolder.ET1.getText().toString());
				}

			}
		};
		// Added only after setText, so filling the field from the item does not fire
		// VChangeRemarkChanged. It is stored in the tag so the next bind of this view can find and
		// remove it.
		holder.ET1.addTextChangedListener(remarkWatcher);
		holder.ET1.setTag(remarkWatcher);

		// Minus and plus both call VChange with the row position and the sign as a string, "-" or
		// "+".
		holder.IV2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (X.AdapterFrom.equals("GNE")) {
					Gen_New_Estimate.VChange(position, "-");
				}

				if (X.AdapterFrom.equals("GNB")) {
					Gen_New_Bill.VChange(position, "-");
				}

			}
		});
		holder.IV3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (X.AdapterFrom.equals("GNE")) {
					Gen_New_Estimate.VChange(position, "+");
				}

				if (X.AdapterFrom.equals("GNB")) {
					Gen_New_Bill.VChange(position, "+");
				}

			}
		});
		// The scan icon passes only the position to AllScan.
		holder.IV4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (X.AdapterFrom.equals("GNE")) {
					Gen_New_Estimate.AllScan(position);
				}

				if (X.AdapterFrom.equals("GNB")) {
					Gen_New_Bill.AllScan(position);
				}

			}
		});

		// A click listener makes the row clickable, so the row takes the tap itself and the list's
		// own item-click handling does not fire for it.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		return convertView;
	}
}
