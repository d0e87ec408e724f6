// Stand-in for qPDF's com.qoppa.android.pdfProcess.PDFDocument (not served by any registry here).
package com.qoppa.android.pdfProcess;

import com.itextpdf.text.pdf.PdfReader;
import com.qoppa.android.pdf.PDFException;
import com.qoppa.android.pdf.source.FilePDFSource;

/** An open PDF, read with iText's PdfReader; getPage(i) gives its page i (0-based). */
public class PDFDocument {
    private final PdfReader reader;

    /** password: the owner password, or null for none. */
    public PDFDocument(FilePDFSource source, String password) throws PDFException {
        try {
            reader = new PdfReader(source.getPath(), password == null ? null : password.getBytes());
        } catch (Exception e) {
            throw new PDFException("Cannot open " + source.getPath() + ": " + e.getMessage(), e);
        }
    }

    public PDFPage getPage(int index) {
        return new PDFPage(reader, index + 1);
    }
}
