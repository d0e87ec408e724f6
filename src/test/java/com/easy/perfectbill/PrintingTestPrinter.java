/*
 * Covers how a print screen gets its Bluetooth printer. It is picked from the paired devices when
 * none is stored and refused when the stored name is no longer paired. DeviceList picks one and
 * hands back its socket, and a failed connection still lets the print screen be torn down. Output
 * is read back with PrintingPrinter.printed() and PrintingPrinter.OUT, so a test can tell whether
 * anything reached the printer.
 */
package com.easy.perfectbill;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.easy.perfectbill.xPrint.Print_Gen_NB;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: choose the printer, from the print screens (CheckPrinter) and from DeviceList. */
@RunWith(RobolectricTestRunner.class)
public class PrintingTestPrinter {

    @Test
    public void withNoPrinterChosenPrintOffersThePairedOnesAndKeepsTheChoice() throws Exception {
        // The device is only paired, not chosen, so no printer name is stored when Print is first
        // pressed.
        BluetoothDevice printer = PrintingPrinter.pair();
        Activity bill = PrintingPrinter.restaurantBill();
        bill.findViewById(R.id.btn_addprient).performClick();
        Activity print = AppTest.next(bill);
        print.findViewById(R.id.btn_Print).performClick();
        ShadowLooper.idleMainLooper();
        // Nothing is written; the print waits for a choice in the dialog instead.
        assertEquals(0, PrintingPrinter.OUT.size());

        // Choosing the first paired device stores its name under PRINTER and sets X.mBtDevice to
        // that very device, after which the same Print button prints the bill.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(PrintingPrinter.NAME, X.GetShardPreferenceVal(print, "PerfectFiles", "PRINTER", "NULL"));
        assertSame(printer, X.mBtDevice);
        print.findViewById(R.id.btn_Print).performClick();
        assertTrue(PrintingPrinter.printed().contains("Grand Total : 252.0\n"));

        // Print Setting, opened and left, keeps the choice for the next bill.
        Activity set = AppTest.tile(AppTest.tile(AppTest.home(), 10), 2);
        assertTrue(set instanceof AAA_Printer_Settings);
        set.findViewById(R.id.btn_Back).performClick();
        // OUT is emptied so the following printed() can only see output from this second print.
        PrintingPrinter.OUT.reset();
        print.findViewById(R.id.btn_Print).performClick();
        assertTrue(PrintingPrinter.printed().contains("Grand Total : 252.0\n"));
    }

    @Test
    public void aStoredPrinterThatIsNoLongerPairedIsRefused() throws Exception {
        PrintingPrinter.pair();
        X.SetShardPreferenceVal(V_DataHelp.N, "PerfectFiles", "PRINTER", "Old Printer");
        // The stored name matches no paired device, so CheckPrinter answers false and X.mBtDevice
        // stays null.
        assertTrue(!CheckPrinter.CheckPrinter(V_DataHelp.N));
        assertNull(X.mBtDevice);
    }

    @Test
    public void deviceListConnectsThePickedPrinterAndHandsOnItsSocket() throws Exception {
        BluetoothDevice printer = PrintingPrinter.pair();
        MainActivityPrint test = AppTest.start(MainActivityPrint.class);
        test.findViewById(R.id.btnBill).performClick();
        Activity list = AppTest.next(test);
        assertTrue(list instanceof DeviceList);
        ((ListView) list.findViewById(R.id.lv_devices)).performItemClick(null, 0, 0);
        // The pick finishes the list only after work the main looper has to run, so the test
        // sleeps and idles up to 50 times, 50 ms apart, about 2.5 s in all, before it gives up.
        for (int i = 0; i < 50 && !list.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // assertSame requires DeviceList to hand out the very socket object the paired device
        // returns for X.MY_UUID2.
        assertSame(printer.createRfcommSocketToServiceRecord(X.MY_UUID2), DeviceList.getSocket());
    }

    @Test
    public void aPrintThatCannotConnectLeavesThePrintScreenFreeToClose() throws Exception {
        BluetoothDevice printer = PrintingPrinter.pair();
        PrintingPrinter.choose();
        V_DataHelp.InsertSoftware("MOBILE SHOP");
        PrintingPrinter.product("101", "Charger", "350", "0");
        Activity bill = AppTest.tile(AppTest.home(), 0);
        BillsTest.plus(bill, 0, 1);
        bill.findViewById(R.id.btn_addprient).performClick();
        ShadowLooper.idleMainLooper();
        ActivityController<Print_Gen_NB> print = Robolectric.buildActivity(Print_Gen_NB.class,
                shadowOf(bill).getNextStartedActivity()).setup();
        // outputStream is a static field of Print_Gen_NB (it is set with a null target), cleared
        // here so the print has to open a new connection.
        Field stream = Print_Gen_NB.class.getDeclaredField("outputStream");
        stream.setAccessible(true);
        stream.set(null, null); // as before the app's first print
        // Closing the socket the paired device returns for X.MY_UUID2 makes that connection fail.
        printer.createRfcommSocketToServiceRecord(X.MY_UUID2).close(); // the printer is off
        print.get().findViewById(R.id.btn_Print).performClick();
        // The failure is reported by a toast; the loop polls up to 100 times, 50 ms apart, for it
        // to appear.
        for (int i = 0; i < 100 && !"Bluetooth not connected...".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Bluetooth not connected...", ShadowToast.getTextOfLatestToast());
        // Driving the screen through pause, stop and destroy after the failure is the point of the
        // test: teardown must complete without throwing.
        print.pause().stop().destroy();
    }
}
