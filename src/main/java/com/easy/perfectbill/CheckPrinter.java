/*
 * Decides whether a saved Bluetooth printer is paired and ready, leaving its results in static
 * fields of X. It first reads the bonded devices into X.btDeviceList. When that read throws or
 * finds none, it shows a message and returns false. With no printer name saved under PRINTER in
 * the PerfectFiles preferences, it fills X.Term_array_Bluetooth with the paired names, hands them
 * to X.ShoListNewBluetooth and returns false. Otherwise it stores the paired device with the
 * matching name in X.mBtDevice.
 */
package com.easy.perfectbill;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.widget.Toast;

public class CheckPrinter {
    public static boolean  CheckPrinter(Context myContext)
    {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        try
        {
            // Any exception here, such as the one thrown when getDefaultAdapter returns null on a
            // device without Bluetooth, is shown with its message and ends the check.
            X.btDeviceList = mBluetoothAdapter.getBondedDevices();//Find paired devices
        }
        catch(Exception ee)
        {
            String Mysg = ee.getMessage();
            X.massege(Mysg, myContext);
            return false;
        }

        if (X.btDeviceList.size() < 1) //checking if there is any paired device or not
        {
            X.massege("No Bluetooth Devices Found...", myContext);

            return false;

        } else {

            // The literal "NULL" is the default returned when no printer name has been saved.
            String My_StoredPrinter = X.GetShardPreferenceVal(myContext , "PerfectFiles", "PRINTER", "NULL");
            if (My_StoredPrinter.equals("NULL")) {

                if (X.btDeviceList.size() > 0) {

                    X.Term_array_Bluetooth.clear();

                    for (BluetoothDevice dv : X.btDeviceList)
                    {
                        X.Term_array_Bluetooth.add(dv.getName());
                    }

                    X.ShoListNewBluetooth(myContext ,X.Term_array_Bluetooth);

                } else {
                    X.massege("No Bluetooth Devices Found...", myContext);
                }

                return false;
            }
            else
            {
                if (X.btDeviceList.size() > 0) {

                    for (BluetoothDevice d : X.btDeviceList)
                    {
                        if(My_StoredPrinter.equals(d.getName()))
                        {
                              X.mBtDevice = d;

                        }
                    }

                    // True only when X.mBtDevice carries the saved name; a device list without
                    // that name leaves X.mBtDevice holding whatever it already held.
                    return X.mBtDevice != null && My_StoredPrinter.equals(X.mBtDevice.getName());
                }
                else
                {
                    Toast.makeText(myContext, "No paired bluetooth devices found", Toast.LENGTH_SHORT).show();
                    return false;
                }

            }

        }
    }

}
