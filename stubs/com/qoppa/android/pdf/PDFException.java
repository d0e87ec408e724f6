// Stand-in for qPDF's com.qoppa.android.pdf.PDFException (not served by any registry here).
package com.qoppa.android.pdf;

/** Thrown when a PDF cannot be opened or read. */
public class PDFException extends Exception {
    public PDFException(String message, Throwable cause) {
        super(message, cause);
    }
}
