// Stand-in for qPDF's com.qoppa.android.pdfProcess.PDFPage (not served by any registry here).
package com.qoppa.android.pdfProcess;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;
import com.itextpdf.text.pdf.parser.Vector;

import java.io.IOException;

/**
 * One page of a PDFDocument, sized in points (the page's size with its rotation). paintPage
 * draws it plainly: each piece of the page's text in black at its place and size, in the default
 * font; pictures and lines are not drawn.
 */
public class PDFPage {
    private final PdfReader reader;
    private final int pageNumber;
    private final Rectangle size;

    PDFPage(PdfReader reader, int pageNumber) {
        this.reader = reader;
        this.pageNumber = pageNumber;
        this.size = reader.getPageSizeWithRotation(pageNumber);
    }

    public float getDisplayWidth() {
        return size.getWidth();
    }

    public float getDisplayHeight() {
        return size.getHeight();
    }

    public void paintPage(final Canvas canvas) throws IOException {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        new PdfReaderContentParser(reader).processContent(pageNumber, new RenderListener() {
            public void renderText(TextRenderInfo info) {
                Vector base = info.getBaseline().getStartPoint();
                float ascent = info.getAscentLine().getStartPoint().get(Vector.I2) - base.get(Vector.I2);
                paint.setTextSize(ascent > 0 ? ascent * 1.3f : 10);
                canvas.drawText(info.getText(), base.get(Vector.I1) - size.getLeft(),
                        size.getTop() - base.get(Vector.I2), paint);
            }

            // Text blocks need no marking and pictures are not drawn: nothing to do for these.
            public void beginTextBlock() {
            }

            public void endTextBlock() {
            }

            public void renderImage(ImageRenderInfo info) {
            }
        });
    }
}
