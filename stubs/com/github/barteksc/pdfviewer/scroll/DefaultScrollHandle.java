// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle (not served by any registry here).
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** The handle PDFView draws at its edge: a grey tab with the shown page's number, placed by page. */
public class DefaultScrollHandle {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float size;

    public DefaultScrollHandle(Context context) {
        size = 40 * context.getResources().getDisplayMetrics().density;
        paint.setTextSize(size / 2.5f);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Draws the tab for page (0-based) of pageCount on a view of width x height. */
    public void draw(Canvas canvas, int page, int pageCount, int width, int height, boolean horizontal) {
        float along = pageCount > 1 ? (float) page / (pageCount - 1) : 0;
        float x = horizontal ? along * (width - size) : width - size;
        float y = horizontal ? height - size : along * (height - size);
        paint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        canvas.drawRect(x, y, x + size, y + size, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText(String.valueOf(page + 1), x + size / 2, y + size * 0.65f, paint);
    }
}
