package com.easy.perfectbill;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * The colour grid SelectImage shows in a dialog: each item is an Integer colour, drawn as a
 * square of that colour.
 */
public class ColorPicker {

	public static View getColorPicker(Context context) {
		ArrayList<Integer> colors = new ArrayList<Integer>();
		// Twelve hues in three shades (full, light, dark), then six greys from black to white.
		for (int h = 0; h < 360; h += 30) {
			colors.add(Color.HSVToColor(new float[] { h, 1f, 1f }));
			colors.add(Color.HSVToColor(new float[] { h, 0.45f, 1f }));
			colors.add(Color.HSVToColor(new float[] { h, 1f, 0.55f }));
		}
		for (int g = 0; g <= 5; g++) {
			colors.add(Color.rgb(g * 51, g * 51, g * 51));
		}

		final int size = (int) (48 * context.getResources().getDisplayMetrics().density);
		GridView grid = new GridView(context);
		grid.setNumColumns(GridView.AUTO_FIT);
		grid.setColumnWidth(size);
		grid.setAdapter(new ArrayAdapter<Integer>(context, 0, colors) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = convertView != null ? convertView : new View(getContext());
				v.setLayoutParams(new AbsListView.LayoutParams(size, size));
				v.setBackgroundColor(getItem(position));
				return v;
			}
		});
		return grid;
	}
}
