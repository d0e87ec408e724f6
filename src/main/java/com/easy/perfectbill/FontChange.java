/*
 * Recursively walks a view tree and sets a typeface, loaded from the given asset path, on each
 * text-bearing leaf view.
 */
package com.easy.perfectbill;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public class FontChange {
    public static void setfont(Context context, View v, String fontname) {
        try {
            // Groups are not styled themselves; each child is visited in turn, so nested layouts
            // are reached at any depth.
            if (v instanceof ViewGroup) {
                int ChildCount = ((ViewGroup) v).getChildCount();
                for (int i = 0; i < ChildCount; i++) {
                    View child = ((ViewGroup) v).getChildAt(i);
                    setfont(context, child, fontname);
                }
            } else if (v instanceof TextView ) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), fontname));
            } else if ( v instanceof Button) {
                ((Button) v).setTypeface(Typeface.createFromAsset(context.getAssets(), fontname));
            } else if (v instanceof EditText ) {
                ((EditText) v).setTypeface(Typeface.createFromAsset(context.getAssets(), fontname));
            }else if (v instanceof CheckBox ) {
                ((CheckBox) v).setTypeface(Typeface.createFromAsset(context.getAssets(), fontname));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
