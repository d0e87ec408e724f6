/*
 * Adapter that fills a grid with tiles inflated from a layout chosen by the caller. Each tile
 * shows a label from web, a small icon from Imageid and a main image from X.DrawelID, all taken at
 * the same position. It also tracks which positions are selected in a SparseBooleanArray and
 * refreshes the grid on every selection change.
 */
package com.easy.perfectbill;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomGrid extends BaseAdapter {
    private Context mContext;
    private final String[] web;
    /**
     * Indexed by the same position as web, so it must be at least as long.
     */
    private final int[] Imageid;

    /**
     * Holds only selected positions, mapped to true; deselecting deletes the key, so size() is the
     * selected count.
     */
    private SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();

    private int LyoutID;
    private final String[] backgroundIds;

    public CustomGrid(Context c, String[] web, int[] Imageid, String[] backgroundIds, int LyoutID) {
        mContext = c;
        this.Imageid = Imageid;
        this.web = web;
        this.backgroundIds = backgroundIds;
        this.LyoutID = LyoutID;
    }

    @Override
    public int getCount() {
        return web.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, paired with getViewTypeCount, so a recycled view
        // only comes back for the position it was built for.
        return position;
    }

    @Override
    public View getView(int position, View grid, ViewGroup parent) {

        // Content is bound only on first inflation; because of the per-position view types, a
        // recycled grid already shows this position's label and images.
        if (grid == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            grid = inflater.inflate(LyoutID, null);

            ForAgency_Holder holder = new ForAgency_Holder();

            holder.TV1 = (TextView) grid.findViewById(R.id.grid_text);
            holder.IV1 = (ImageView) grid.findViewById(R.id.imageMain);
            holder.LL2 = (LinearLayout) grid.findViewById(R.id.grid_ol);
            holder.IV2 = (ImageView) grid.findViewById(R.id.imageSmall);

            holder.TV1.setText(web[position]);

            int resID = Imageid[position];
            holder.IV2.setImageResource(resID);
            holder.IV1.setImageResource(X.DrawelID);

            grid.setTag(holder);
        } else {
            ForAgency_Holder holder = (ForAgency_Holder) grid.getTag();
        }

        return grid;
    }

    public void toggleSelection(int position) {
        // Missing keys read as false, so toggling an unselected position selects it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void removeSelection() {
        // Replaces the array instead of clearing it, so a reference taken earlier from
        // getSelectedIds keeps the old selections.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        // Returns the live array, so changes made through it don't call notifyDataSetChanged.
        return mSelectedItemsIds;
    }

    @Override
    public int getViewTypeCount() {
        return getCount();
    }
}
