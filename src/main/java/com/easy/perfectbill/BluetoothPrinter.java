/*
 * Wraps a Bluetooth socket to one printer for the printing code. connectPrinter must report
 * onConnected before any print method is used, because btOutputStream is set only after connect
 * succeeds. The print methods add nothing of their own: each one passes bytes or layout values
 * with the stream to a New_Print_Page helper. finish flushes and closes, and after that or after
 * onFailed, printing again needs another connectPrinter.
 */
package com.easy.perfectbill;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.easy.perfectbill.xPrint.PrinterCommandsNew;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One RFCOMM connection to a paired ESC/POS printer. The print calls write through the
 * New_Print_Page helpers to the socket's output stream, so they need a connected printer.
 */
public class BluetoothPrinter {

    public interface PrinterConnectListener {
        void onConnected();
        void onFailed();
    }

    private BluetoothDevice printer;
    private BluetoothSocket btSocket;
    private OutputStream btOutputStream;

    public BluetoothPrinter(BluetoothDevice printer) {
        this.printer = printer;
    }

    /**
     * Connects on a background thread, then calls the listener on the context's main thread.
     */
    public void connectPrinter(final PrinterConnectListener listener, Context context) {
        // BluetoothSocket.connect blocks until it succeeds or fails, so it runs on its own thread.
        final Handler handler = new Handler(context.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean connected;
                try {
                    // The RFCOMM service UUID is X.MY_UUID2, the same one DeviceList connects
                    // with.
                    btSocket = printer.createRfcommSocketToServiceRecord(X.MY_UUID2);
                    btSocket.connect();
                    btOutputStream = btSocket.getOutputStream();
                    connected = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    // A socket that was created but failed to connect is closed so the device is
                    // freed. The field still refers to it.
                    if (btSocket != null) {
                        try {
                            btSocket.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }
                    connected = false;
                }
                // The outcome is copied into a final local because the posted Runnable captures
                // it.
                final boolean ok = connected;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) listener.onConnected();
                        else listener.onFailed();
                    }
                });
            }
        }).start();
    }

    /** 100 centre, 101 right, 102 left; any other value sends nothing. */
    public void setAlign(int alignType) {
        // For example, setAlign(101) sends ESC_ALIGN_RIGHT, while setAlign(0) writes nothing.
        byte[] d = alignType == 100 ? PrinterCommandsNew.ESC_ALIGN_CENTER
                : alignType == 101 ? PrinterCommandsNew.ESC_ALIGN_RIGHT
                : alignType == 102 ? PrinterCommandsNew.ESC_ALIGN_LEFT : null;
        if (d != null) New_Print_Page.printUnicode(d, btOutputStream);
    }

    public void printText(String text) {
        // getBytes() uses the platform's default charset.
        New_Print_Page.printUnicode(text.getBytes(), btOutputStream);
    }

    public void printNewLine() {
        New_Print_Page.printNewLine(btOutputStream);
    }

    /**
     * Another name for printNewLine.
     */
    public void addNewLine() {
        printNewLine();
    }

    public void printCustom(String msg, int size, int align) {
        New_Print_Page.printCustom(msg, size, align, btOutputStream);
    }

    public void printCustom(String[] msg, int[] columns, int size, int align) {
        New_Print_Page.printCustom(msg, columns, size, align, btOutputStream);
    }

    public void printPhotoBitmap(Bitmap bmp) {
        New_Print_Page.printPhotoBitmap(bmp, btOutputStream);
    }

    /** Flushes what was written and closes the connection. */
    public void finish() {
        try {
            // Flush comes before close so buffered bytes reach the printer. Each step has its own
            // try, so the socket is still closed if the flush fails.
            btOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            btSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
