// Stand-in for qPDF's com.qoppa.android.pdfViewer.fonts.StandardFontTF (not served by any registry here).
package com.qoppa.android.pdfViewer.fonts;

import android.content.res.AssetManager;

/** Where the app hands qPDF its assets; this stand-in draws with the system's default font and reads none. */
public class StandardFontTF {
    public static AssetManager mAssetMgr;
}
