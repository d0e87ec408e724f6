// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnPageChangeListener (not served by any registry here).
package com.github.barteksc.pdfviewer.listener;

/** Told by PDFView which page (0-based) of how many is shown, after loading and on each page change. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
