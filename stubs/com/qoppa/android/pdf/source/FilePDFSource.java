// Stand-in for qPDF's com.qoppa.android.pdf.source.FilePDFSource (not served by any registry here).
package com.qoppa.android.pdf.source;

/** Names the PDF file a PDFDocument is read from. */
public class FilePDFSource {
    private final String path;

    public FilePDFSource(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
