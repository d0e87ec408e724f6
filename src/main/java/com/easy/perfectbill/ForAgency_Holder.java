/*
 * Holds two ImageViews, two LinearLayouts and a TextView as package-visible fields.
 */
package com.easy.perfectbill;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ForAgency_Holder {
    ImageView IV1;ImageView IV2;
    LinearLayout LL1;  LinearLayout LL2;
    TextView   TV1;
}
