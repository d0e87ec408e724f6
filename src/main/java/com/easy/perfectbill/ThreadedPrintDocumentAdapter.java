package com.easy.perfectbill;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A PrintDocumentAdapter that does its layout and write work off the main thread: each
 * onLayout/onWrite call builds a job from the subclass and runs it on one background thread,
 * in the order the framework asked. The thread ends when the print framework calls onFinish.
 */
abstract class ThreadedPrintDocumentAdapter extends PrintDocumentAdapter {
    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    ThreadedPrintDocumentAdapter(Context context) {
        this.context = context;
    }

    abstract LayoutJob buildLayoutJob(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                                      CancellationSignal cancellationSignal,
                                      LayoutResultCallback callback, Bundle metadata);

    abstract WriteJob buildWriteJob(PageRange[] pages, ParcelFileDescriptor destination,
                                    CancellationSignal cancellationSignal,
                                    WriteResultCallback callback, Context appContext);

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal, LayoutResultCallback callback,
                         Bundle metadata) {
        executor.execute(buildLayoutJob(oldAttributes, newAttributes, cancellationSignal, callback, metadata));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal, WriteResultCallback callback) {
        executor.execute(buildWriteJob(pages, destination, cancellationSignal, callback, context));
    }

    @Override
    public void onFinish() {
        executor.shutdown();
        super.onFinish();
    }

    /** A layout request: what onLayout was given (the metadata is not kept: no job reads it). */
    abstract static class LayoutJob implements Runnable {
        final PrintAttributes oldAttributes;
        final PrintAttributes newAttributes;
        final CancellationSignal cancellationSignal;
        final LayoutResultCallback callback;

        LayoutJob(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                  CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
            this.oldAttributes = oldAttributes;
            this.newAttributes = newAttributes;
            this.cancellationSignal = cancellationSignal;
            this.callback = callback;
        }
    }

    /** A write request: where to write and how to report (the page range and context are not kept: no job reads them). */
    abstract static class WriteJob implements Runnable {
        final ParcelFileDescriptor destination;
        final CancellationSignal cancellationSignal;
        final WriteResultCallback callback;

        WriteJob(PageRange[] pages, ParcelFileDescriptor destination,
                 CancellationSignal cancellationSignal, WriteResultCallback callback, Context appContext) {
            this.destination = destination;
            this.cancellationSignal = cancellationSignal;
            this.callback = callback;
        }
    }
}
