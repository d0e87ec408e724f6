/*
 * Renders a spinner's rows, both the closed selection and the dropdown list, from SpinnerModel
 * items, showing each item's name in the typeface that name selects. getView and getDropDownView
 * both delegate to getCustomView. That method reuses a recycled row through the RecordHolder kept
 * as its tag, sets the text, then picks a font file from the assets by matching that text. The
 * holder and tf fields are overwritten on every call, so they hold values only for the row being
 * bound.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FontCustomAdapter extends ArrayAdapter {
    Typeface tf;
    LayoutInflater inflater;
    ArrayList data=new ArrayList();
    /**
     * Kept as a row's tag so a recycled row's TextView does not have to be found again.
     */
    static class RecordHolder {
        TextView fontName;
    }
    int layoutResourceId;
    private Context mContext;
    public Resources res;
    RecordHolder holder = null;
    SpinnerModel tempValues=null;

    /**
     * The same list is passed to the superclass and kept here, so get(position) matches the rows
     * the adapter reports. Its items must be SpinnerModel instances, or the cast in getCustomView
     * fails.
     */
    public FontCustomAdapter(Context mContext, int layoutResourceId,  ArrayList data ) {
        super(mContext, layoutResourceId, data );
        this.mContext = mContext;
        this.data=data;
        this.layoutResourceId = layoutResourceId;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * mContext is cast to Activity to get its inflater, so the adapter must be built with an
     * Activity context.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        // A null convertView means there is no row to recycle: one is inflated without attaching
        // it to parent, and its holder is stored as the tag for later reuse.
        if(row == null)
        {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new RecordHolder();
            holder.fontName = (TextView )row.findViewById(R.id.txt_FontName);
            row.setTag(holder);
        }
        else
        {
            // A recycled row went through the inflate branch when it was created, so its tag holds
            // a RecordHolder.
            holder = (RecordHolder)row.getTag();
        }

        SpinnerModel tempValues = (SpinnerModel) data.get(position);
        // Set values to spinner each row
        holder.fontName.setText(tempValues.getCatName());
        // Selection is by exact label text, and each label maps to one font file under
        // assets/fonts that is loaded again on every bind. For example, a row labelled Text Style
        // 12 gets fonts/lobster.ttf.
        switch (holder.fontName.getText().toString()) {
            case "Normal":
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/robotoregular.ttf");
                holder.fontName.setTypeface(tf); break;
            case "Text Style 1":
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/font1.otf");
                holder.fontName.setTypeface(tf); break;
            case "Text Style 2":
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/font2.ttf");
                holder.fontName.setTypeface(tf); break;
            case "Text Style 3":
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/font4.ttf");
                holder.fontName.setTypeface(tf); break;
            case "Text Style 4":
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/font5.otf");
                holder.fontName.setTypeface(tf); break;
            case "Text Style 5":
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/font6.ttf");
                holder.fontName.setTypeface(tf); break;
            case "Text Style 6":
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/font7.ttf");
                holder.fontName.setTypeface(tf); break;
            case "Text Style 7":
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/font8.ttf");
                holder.fontName.setTypeface(tf); break;
            case "Text Style 8":
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/font9.ttf");
                holder.fontName.setTypeface(tf); break;
            case "Text Style 9":
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/Calibri.ttf");
                holder.fontName.setTypeface(tf); break;
            case "Text Style 10":
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/essai.ttf");
                holder.fontName.setTypeface(tf); break;
            case "Text Style 11":
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/hobostd.otf");
                holder.fontName.setTypeface(tf); break;
            case "Text Style 12":
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/lobster.ttf");
                holder.fontName.setTypeface(tf); break;
            case "Text Style 13":
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/font13.TTF");
                holder.fontName.setTypeface(tf); break;
            case "Text Style 14":
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/font14.TTF");
                holder.fontName.setTypeface(tf); break;
            case "Text Style 15":
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/font15.ttf");
                holder.fontName.setTypeface(tf); break;
            case "Text Style 16":
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/font16.ttf");
                holder.fontName.setTypeface(tf); break;
            case "Text Style 17":
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/font17.ttf");
                holder.fontName.setTypeface(tf); break;
            case "Text Style 18":
                tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/font18.ttf");
                holder.fontName.setTypeface(tf); break;
            // Unmatched labels leave the TextView's typeface unchanged, which on a recycled row is
            // whatever the previous item set.
            default:
                break;
        }

        return row;
    }

}
