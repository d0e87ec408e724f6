// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView (not served by any registry here).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.SimpleBookmark;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * A plain PDF viewer: load() opens the real file with iText's PdfReader, takes its page count,
 * page sizes and outline, then calls the load listener and the page listener. It shows one page
 * at a time as a white sheet of the page's shape labelled "Page n / N" (the pages' content is not
 * rendered); a swipe along the chosen direction turns the page. As in the library, load() returns
 * at once and the file is read afterwards, on the main thread's queue, before the listeners are
 * called there. A file that cannot be read is logged and shows nothing.
 */
public class PDFView extends View {
    private static final String TAG = "PDFView";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Configurator config;
    private float[] pageRatios = new float[0];
    private int currentPage;
    private PdfDocument.Meta meta;
    private List<PdfDocument.Bookmark> tableOfContents = Collections.emptyList();
    private float downX, downY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public PdfDocument.Meta getDocumentMeta() {
        return meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return tableOfContents;
    }

    private void load(Configurator c) {
        config = c;
        pageRatios = new float[0];
        meta = null;
        tableOfContents = Collections.emptyList();
        try {
            // The library opens the document with Pdfium off the main thread, but this stub reads
            // it with iText inside the posted Runnable. A large file therefore holds up the main
            // thread while it is read.
            PdfReader reader = new PdfReader(c.file.getAbsolutePath());
            try {
                float[] ratios = new float[reader.getNumberOfPages()];
                for (int i = 0; i < ratios.length; i++) {
                    Rectangle size = reader.getPageSizeWithRotation(i + 1);
                    ratios[i] = size.getHeight() / size.getWidth();
                }
                tableOfContents = bookmarks(SimpleBookmark.getBookmark(reader));
                pageRatios = ratios;
                meta = new PdfDocument.Meta();
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "load pdf error", e);
            invalidate();
            return;
        }
        currentPage = Math.max(0, Math.min(c.defaultPage, pageRatios.length - 1));
        invalidate();
        if (c.onLoad != null) c.onLoad.loadComplete(pageRatios.length);
        if (c.onPageChange != null) c.onPageChange.onPageChanged(currentPage, pageRatios.length);
    }

    @SuppressWarnings("unchecked")
    private static List<PdfDocument.Bookmark> bookmarks(List<HashMap<String, Object>> outline) {
        List<PdfDocument.Bookmark> list = new ArrayList<PdfDocument.Bookmark>();
        if (outline == null) return list;
        for (HashMap<String, Object> entry : outline) {
            Object page = entry.get("Page");
            long idx = page == null ? -1 : Long.parseLong(page.toString().trim().split(" ")[0]) - 1;
            list.add(new PdfDocument.Bookmark((String) entry.get("Title"), idx,
                    bookmarks((List<HashMap<String, Object>>) entry.get("Kids"))));
        }
        return list;
    }

    private void jumpTo(int page) {
        if (page < 0 || page >= pageRatios.length || page == currentPage) return;
        currentPage = page;
        invalidate();
        if (config.onPageChange != null) config.onPageChange.onPageChanged(page, pageRatios.length);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The library also pans, flings and zooms by pinch and double tap. This stub handles only
        // one gesture: a swipe along the chosen axis longer than 48 dp, which turns a single page,
        // and only while swiping is enabled.
        if (config == null || !config.enableSwipe) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float moved = config.swipeHorizontal ? event.getX() - downX : event.getY() - downY;
            if (Math.abs(moved) > getResources().getDisplayMetrics().density * 48) {
                jumpTo(currentPage + (moved < 0 ? 1 : -1));
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
        if (pageRatios.length == 0) return;
        float margin = 8 * getResources().getDisplayMetrics().density;
        float w = getWidth() - 2 * margin, h = w * pageRatios[currentPage];
        if (h > getHeight() - 2 * margin) {
            h = getHeight() - 2 * margin;
            w = h / pageRatios[currentPage];
        }
        float left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, left + w, top + h, paint);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, left + w, top + h, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawText("Page " + (currentPage + 1) + " / " + pageRatios.length, getWidth() / 2f, top + h / 2, paint);
        // The library's DefaultScrollHandle is a view of its own that follows scrolling and can be
        // dragged. This stub instead paints a fixed tab onto the canvas, and that tab takes no
        // touches.
        if (config.scrollHandle != null) {
            config.scrollHandle.draw(canvas, currentPage, pageRatios.length, getWidth(), getHeight(), config.swipeHorizontal);
        }
    }

    /** The settings of one load, given in a chain that ends with load(). */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private DefaultScrollHandle scrollHandle;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        /** Accepted for the chain; this plain renderer draws no page content, annotations included. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public void load() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    PDFView.this.load(Configurator.this);
                }
            });
        }
    }
}
