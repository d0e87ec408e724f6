/*
 * Writes a list of string rows to an .xls workbook in a PerfectExcel folder on external storage,
 * using the jxl library. ExcelFileCreation creates the file and sheet, writes a header row at row
 * 0 through AddHeader and one row per list entry from row 1 through AddRows, then writes and
 * closes the workbook. Each cell is added as a Label and then given a bordered, centred Arial 12
 * format: bold white on dark blue for headers, plain black on white for data. Success is reported
 * through X.ExFile, not through the return value.
 */
package com.easy.perfectbill;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jxl.Workbook;
import jxl.format.UnderlineStyle;
import jxl.write.Alignment;
import jxl.write.Border;
import jxl.write.BorderLineStyle;
import jxl.write.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class ExcelPages {
    /**
     * X.ExFile is cleared first and set true only after write and close finish, so any caught
     * exception leaves it false; the file name is returned in every case. Part decides the column
     * layout: with a 3-name header and 4-value rows, YES adds an Address header for 4 header cells
     * and writes all 4 values, while any other value keeps 3 header cells and writes the first 3
     * values of each row.
     */
    public static String ExcelFileCreation(String FileName, ArrayList<String[]> P_List, String[] excelhead, String Part, String RowFirstColor) {
        X.ExFile = false;  int c = P_List.size();
        try {
            String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PerfectExcel";
            File folder = new File(folderPath);   if (!folder.exists()) {  folder.mkdirs(); }
            // An existing file with the same name is deleted so the workbook is created fresh.
            File file     = new File(folder, FileName+".xls");  if (file.exists()) { file.delete(); }
            WritableWorkbook workbook = Workbook.createWorkbook(new File(folder, FileName + ".xls"));
            WritableSheet sheet       = workbook.createSheet("Report Sheet", 0);
            if (Part.equals("YES")) {
                List<String> list = Arrays.asList(excelhead);
                List<String> sEmpList = new ArrayList<String>(list);
                sEmpList.add("Address");
                excelhead = sEmpList.toArray(new String[sEmpList.size()]);
            }
            AddHeader(excelhead, 0, sheet);
            for (int i = 0; i < c; i++) {   String str[] = P_List.get(i);
                if (Part.equals("YES")) {
                    AddRows(str, i + 1, 0,  sheet);
                } else {
                    AddRows(str, i + 1, 1,  sheet);
                }
            }
            // close runs in finally even if write throws, and its own exceptions are caught by the
            // outer handlers.
            try { workbook.write(); } finally { workbook.close(); } X.ExFile = true;
        }catch (RowsExceededException e) { X.ExFile = false;  } catch (WriteException e) { X.ExFile = false;
        }catch (IOException e) { X.ExFile = false;  }    return FileName;
    }
    public static void AddHeader(String[] excelheads, int i, WritableSheet sheet) {
        int j;    j=0;
        while (j < excelheads.length) { AddHeaderLbl(excelheads[j],j,  i,  sheet); j++;  }
    }
    public static void AddRows(String[] excelhead, int i, int len,  WritableSheet sheet) {
        int j;    j=0;
        // len trims that many trailing entries from the row, so an array no longer than len writes
        // no cells.
        while(j<excelhead.length-len) { AddRowsLbl(excelhead[j],j, i,  sheet); j++;  }
    }
    public static void AddRowsLbl(String text, int col, int row, WritableSheet sheet) {
        Label label;
        try { label  = new Label(col, row,text);
            sheet.addCell(label);
            WritableFont cellFont = new WritableFont(WritableFont.ARIAL, 12, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            WritableCellFormat cellFormat = new WritableCellFormat();
            cellFormat.setBackground(Colour.WHITE);
            cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            cellFormat.setFont(cellFont);
            cellFormat.setAlignment(Alignment.CENTRE);
            sheet.getWritableCell(col, row).setCellFormat(cellFormat);
        } catch (WriteException e) { e.printStackTrace(); }
    }
    /**
     * A WriteException on one cell is printed and skipped, and the remaining header cells are
     * still written.
     */
    public static void AddHeaderLbl(String text, int col, int row, WritableSheet sheet) {
        Label label;
        try { label = new Label(col, row,text);
            sheet.addCell(label);
            WritableFont cellFont = new WritableFont(WritableFont.ARIAL, 12, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.WHITE);
            WritableCellFormat cellFormat = new WritableCellFormat();
            cellFormat.setBackground(Colour.DARK_BLUE);
            cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            cellFormat.setFont(cellFont);  cellFormat.setAlignment(Alignment.CENTRE);
            sheet.getWritableCell(col, row).setCellFormat(cellFormat);
        } catch (WriteException e) { e.printStackTrace(); }
    }
}
