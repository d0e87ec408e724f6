/*
 * Checks the spreadsheet import of the general and the restaurant item screens. Before each test,
 * setUp writes an .xls sheet with a header row and four data rows, plus a text file, into
 * Select_File.path. pick opens the picker from the import screen and taps one of these files by
 * name. Each test then saves and reads dbproduct back, showing which rows are skipped, which split
 * into half and full items, and what price and GST each one gets.
 */
package com.easy.perfectbill;

import android.Manifest;
import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.perfectbill.xCommon.All_Items_From_Excel;
import com.easy.perfectbill.xRestaurant.Restaurant_Items_From_Excel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Items: import an item sheet (.xls) picked in Select_File, for a general shop and a restaurant. */
@RunWith(RobolectricTestRunner.class)
public class ItemsTestExcel {

    @Before
    public void setUp() throws Exception {
        // AsyncTask bodies run on the calling thread, so the save work completes inside the click
        // and the looper idle that follows.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File root = new File(Select_File.path);
        root.mkdirs();
        // All cells are written as text labels. The last row's name is a single space, Samosa's
        // Half is empty and Coffee's Half is 0, which gives the skip cases the tests count.
        WritableWorkbook wb = Workbook.createWorkbook(new File(root, "items.xls"));
        WritableSheet sh = wb.createSheet("Items", 0);
        String[][] cells = {{"Name", "Group", "Half", "Full"}, {"tea", "Drinks", "10", "18"},
                {"Samosa", "Snacks", "", "15"}, {"Coffee", "Drinks", "0", "25"}, {" ", "Snacks", "5", "8"}};
        for (int r = 0; r < cells.length; r++)
            for (int c = 0; c < 4; c++) sh.addCell(new Label(c, r, cells[r][c]));
        wb.write();
        wb.close();
        // A non-.xls file in the same folder gives the refusal test something the importer
        // rejects.
        new FileWriter(new File(root, "notes.txt")).append("x").close();
    }

    /** Opens the picker from the import screen and taps the named file. */
    static void pick(Activity screen, String name) {
        screen.findViewById(R.id.btn_selectPath).performClick();
        Activity picker = AppTest.next(screen);
        assertTrue(picker instanceof Select_File);
        ListView lv = picker.findViewById(R.id.lv_data);
        // X.DGBILLS holds the picker's entries, with the file name at index 1, and the list row at
        // the same position is clicked. If no entry matches, nothing is clicked and the finishing
        // check fails.
        for (int i = 0; i < X.DGBILLS.size(); i++) {
            if (X.DGBILLS.get(i)[1].equals(name)) lv.performItemClick(null, i, i);
        }
        assertTrue(picker.isFinishing());
    }

    @Test
    public void generalShopImportsHalfAndFullPricesOfNamedRows() {
        Activity screen = ItemsTest.itemScreen("GROCERY SHOP", 1);
        assertTrue(screen instanceof All_Items_From_Excel);
        pick(screen, "items.xls");
        // Four data rows give four items. Tea has both prices and splits into two, Samosa and
        // Coffee give one each, and the blank-named row is dropped.
        assertEquals("4", ((TextView) screen.findViewById(R.id.txtCount)).getText().toString());
        assertEquals(4, ((ListView) screen.findViewById(R.id.lv_data)).getAdapter().getCount());
        screen.findViewById(R.id.btn_save).performClick();
        ShadowLooper.idleMainLooper();
        List<String[]> rows = AppTest.rows("SELECT Proname,Probrand,ProSale,Progst,ProSalerate,ProUnit FROM dbproduct ORDER BY id");
        // ProSalerate adds the 18% preference rate: 10 gives 11.8, 18 gives 21.24, 15 gives 17.7
        // and 25 gives 29.5. Names are title-cased, and Half or Full is appended only when both
        // prices are set.
        assertEquals("[Tea Half, Drinks, 10, 18, 11.8, PC]", Arrays.toString(rows.get(0)));
        assertEquals("[Tea Full, Drinks, 18, 18, 21.24, PC]", Arrays.toString(rows.get(1)));
        assertEquals("[Samosa, Snacks, 15, 18, 17.7, PC]", Arrays.toString(rows.get(2)));
        assertEquals("[Coffee, Drinks, 25, 18, 29.5, PC]", Arrays.toString(rows.get(3)));
        assertEquals(4, rows.size());
    }

    @Test
    public void restaurantImportGetsTheNamedRowsOfItsFile() {
        Activity screen = ItemsTest.itemScreen("RESTAURANT", 1);
        assertTrue(screen instanceof Restaurant_Items_From_Excel);
        pick(screen, "items.xls");
        screen.findViewById(R.id.btn_save).performClick();
        ShadowLooper.idleMainLooper();
        // The restaurant screen appends the suffixes in capitals, as HALF and FULL. Sorting by
        // name puts Coffee first.
        assertEquals("[[Coffee, 25], [Samosa, 15], [Tea FULL, 18], [Tea HALF, 10]]", Arrays.deepToString(
                AppTest.rows("SELECT Proname,ProSale FROM dbproduct ORDER BY Proname").toArray()));
    }

    @Test
    public void aFileThatIsNotXlsImportsNothing() {
        Activity screen = ItemsTest.itemScreen("GROCERY SHOP", 1);
        pick(screen, "notes.txt");
        // The refusal appears when the file is picked. The later save then finds no items and says
        // so, leaving the table empty.
        assertEquals("Doc Not A Excel File", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btn_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Please Add Items....", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppTest.rows("SELECT * FROM dbproduct").size());
    }
}
