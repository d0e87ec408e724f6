/*
 * Reads the first sheet of a spreadsheet file with the jxl library into X.DGBILLS, one string
 * array of cell contents per row, with the header row left out. X.Total_Sale is set to the sheet's
 * full row count, so a header plus four items gives four rows and "5".
 */
package com.easy.perfectbill.xCommon;

import android.content.Context;

import com.easy.perfectbill.X;

import java.io.File;
import java.io.IOException;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

public class ReadExcel2 {
    public static void read(String FileNM, Context context) throws IOException {
        File inputWorkbook = new File(FileNM);
        X.DGBILLS.clear();
        X.Total_Sale="0";
        Workbook w = null;
        try {
            w = Workbook.getWorkbook(inputWorkbook);
            // Get the first sheet
            Sheet sheet = w.getSheet(0);
            int cnt=0;
            // Loop over rows and columns; the first row is the header and is skipped
            for (int i = 0; i < sheet.getRows(); i++) {
                String[] datePush = new String[sheet.getColumns()];
                for (int j = 0; j < sheet.getColumns(); j++)
                {
                    Cell cell = sheet.getCell(j, i);
                    datePush[j]=cell.getContents();
                }
                if(i!=0) X.DGBILLS.add(datePush);
                cnt++;
            }
            X.Total_Sale=String.valueOf(cnt);
        } catch (BiffException e) {
            e.printStackTrace();
            X.massege(e.getMessage(), context);
        } finally {
            if (w != null) w.close();
        }
    }
}
