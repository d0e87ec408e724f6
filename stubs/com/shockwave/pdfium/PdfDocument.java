// Stand-in for pdfium-android's com.shockwave.pdfium.PdfDocument (not served by any registry here).
package com.shockwave.pdfium;

import java.util.List;

/** Holds only the nested types the app reads from PDFView: the document's Meta and its outline's Bookmarks. */
public class PdfDocument {

    /** The document's information; the app reads none of it. */
    public static class Meta {
    }

    /** One outline entry: its title, its page (0-based, -1 when it points at no page) and its children. */
    public static class Bookmark {
        private final String title;
        private final long pageIdx;
        private final List<Bookmark> children;

        public Bookmark(String title, long pageIdx, List<Bookmark> children) {
            this.title = title;
            this.pageIdx = pageIdx;
            this.children = children;
        }

        public String getTitle() {
            return title;
        }

        public long getPageIdx() {
            return pageIdx;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public List<Bookmark> getChildren() {
            return children;
        }
    }
}
