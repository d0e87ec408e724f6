/*
 * Connects the Android print framework to a PDF file already on disk. Layout reports a document of
 * unknown page count. Write copies the file's bytes unchanged into the destination the framework
 * supplies. The adapter only builds the jobs. The run method of each job answers the framework's
 * callbacks, and the static context C is used to report write errors through X.massegeR.
 */
package com.easy.perfectbill;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// Below code is for printing
class PdfDocumentAdapter extends ThreadedPrintDocumentAdapter {
    /**
     * These are static, so every new adapter overwrites them. A write job uses the path of the
     * adapter that built it.
     */
    public static Context C;
    public static String xD;
    private final String filePath;
    /**
     * Stores the context and path both statically and per instance. The write job takes this
     * instance's filePath.
     */
    PdfDocumentAdapter(Context context, final String filePath) {
        super(context);
        C = context;
        PdfDocumentAdapter.xD = filePath;
        this.filePath = filePath;
    }

    @Override
    LayoutJob buildLayoutJob(PrintAttributes oldAttributes,
                             PrintAttributes newAttributes,
                             CancellationSignal cancellationSignal,
                             PrintDocumentAdapter.LayoutResultCallback callback,
                             Bundle metadata) {
        // Old and new attributes are passed through so that run can tell whether the layout
        // changed.
        return new PdfLayoutJob(oldAttributes, newAttributes, cancellationSignal, callback,
                metadata);
    }

    @Override
    WriteJob buildWriteJob(PageRange[] pages, ParcelFileDescriptor destination,
                           CancellationSignal cancellationSignal,
                           PrintDocumentAdapter.WriteResultCallback callback, final Context appContext) {
        PdfWriteJob job = new PdfWriteJob(pages, destination, cancellationSignal, callback, appContext);
        // run opens path directly, so it must be set before the job runs. A null path throws
        // inside run's try, which reports a failed write.
        job.path = filePath;
        return job;
    }

    private static class PdfLayoutJob extends LayoutJob {
        PdfLayoutJob(PrintAttributes oldAttributes,
                     PrintAttributes newAttributes,
                     CancellationSignal cancellationSignal,
                     PrintDocumentAdapter.LayoutResultCallback callback, Bundle metadata) {
            super(oldAttributes, newAttributes, cancellationSignal, callback, metadata);
        }

        @Override
        public void run() {
            // A cancelled layout reports cancellation and builds no document info.
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
            } else {

                // The info describes a general document whose page count is left unknown, so the
                // framework does not get a count from this job.
                final PrintDocumentInfo.Builder builder = new PrintDocumentInfo.Builder("CHANGE ME PLEASE");
                builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                        .build();

                // The layout counts as changed whenever the new attributes differ from the old
                // ones, and as unchanged when they are equal.
                callback.onLayoutFinished(builder.build(), !newAttributes.equals(oldAttributes));
            }
        }
    }

    private static class PdfWriteJob extends WriteJob {
        String path;

        PdfWriteJob(PageRange[] pages, ParcelFileDescriptor destination,
                    CancellationSignal cancellationSignal,
                    PrintDocumentAdapter.WriteResultCallback callback, final Context appContext) {
            super(pages, destination, cancellationSignal, callback, appContext);
        }

        @Override
        public void run() {
            OutputStream out = null;
            FileInputStream in = null;

            // Both files are opened before the cancellation check, so a missing source fails the
            // write even if the job was also cancelled.
            try {
                // The source PDF at path is only read; its bytes are copied to the destination.
                in = new FileInputStream(path);
                out = new FileOutputStream(destination.getFileDescriptor());
                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                } else {
                    byte[] buf = new byte[8192];
                    // Copies in 8192-byte chunks until read returns -1 at end of file. Every byte
                    // of the PDF is sent whatever page ranges were requested.
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    // Always reports all pages written, since the whole file was copied.
                    callback.onWriteFinished(new PageRange[] {PageRange.ALL_PAGES});
                }
            } catch (Exception e) {
                // The failure goes to the framework first, then its message is passed to
                // X.massegeR with the static context.
                callback.onWriteFailed(e.getMessage());
                X.massegeR("Exception printing PDF " + e.getMessage(), C);
            } finally {
                // Both streams are closed in the finally block, whether the copy succeeded, was
                // cancelled or failed.
                try {
                    if(in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException ioe) {
                    X.massegeR("Exception cleaning up from printing PDF " + ioe.getMessage(), C);
                }
            }
        }
    }
}
