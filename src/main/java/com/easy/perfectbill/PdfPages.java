/*
 * Static helpers that write reports into PDF files with iText on Android: colour themes, image
 * conversion, table cells, drawing primitives, positioned text and a paginated report builder.
 * Most drawing helpers take y as a distance from the top of the page and convert it with 842 - y,
 * the height of a portrait A4 page in points; the variants ending in R use 595, the height of a
 * landscape A4 page. createPdfPolicyReportsNew opens a Document, takes its direct PdfContentByte
 * and hands that canvas to drawRectangleFILL, drawLine and AddText for every page, so these
 * helpers need an open document and draw straight onto its current page. ThemsSet shares state
 * through the static MainColor1 and Mainlightcolor1 arrays, which it overwrites with one of five
 * palette pairs.
 */
package com.easy.perfectbill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.Log;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PdfPages {
    private static final String AUTHORITY = "com.perfectandroidappforagents";

    public static String iAcopy = "Yes";
    public static final String MY_IMAGE = "MyPreferencesFile";

    public static String iCName = "";
    public static String iPlanName = "";
    public static String iPlanNo = "";
    public static String iMode = "";
    public static String iTerm = "";
    public static String iSumA = "";
    public static String iPremium = "";
    public static String iProAmount = "";
    public static String iAge = "";
    static V_DBMain vivzHelper;

    /**
     * Active RGB pair, each component 0 to 255, that ThemsSet replaces; it starts as theme 1.
     * Assignment copies the array reference, so writing into MainColor1[0] would also change the
     * palette array it points to.
     */
    public static int[] MainColor1 = {78, 129, 189};
    public static int[] Mainlightcolor1 = {153, 204, 255};

    /**
     * Palette pairs for themes 1 to 5: a strong colour (A) and a lighter tint (B) per theme, as
     * RGB triples.
     */
    public static int[] MainColor1A = {78, 129, 189};
    public static int[] Mainlightcolor1B = {153, 204, 255};
    public static int[] MainColor2A = {192, 80, 77};
    public static int[] Mainlightcolor2B = {255, 213, 213};
    public static int[] MainColor3A = {155, 187, 89};
    public static int[] Mainlightcolor3B = {238, 254, 215};
    public static int[] MainColor4A = {128, 100, 162};
    public static int[] Mainlightcolor4B = {235, 227, 247};
    public static int[] MainColor5A = {75, 172, 198};
    public static int[] Mainlightcolor5B = {222, 247, 255};

    /**
     * Chooses the active pair from ThemsNo in X. Values other than 1 to 5 match no branch and
     * leave MainColor1 and Mainlightcolor1 as they were, so a theme chosen earlier stays in force.
     */
    public static void ThemsSet() {
        if (X.ThemsNo == 1) {
            MainColor1 = MainColor1A;
            Mainlightcolor1 = Mainlightcolor1B;
        }
        if (X.ThemsNo == 2) {
            MainColor1 = MainColor2A;
            Mainlightcolor1 = Mainlightcolor2B;
        }
        if (X.ThemsNo == 3) {
            MainColor1 = MainColor3A;
            Mainlightcolor1 = Mainlightcolor3B;
        }
        if (X.ThemsNo == 4) {
            MainColor1 = MainColor4A;
            Mainlightcolor1 = Mainlightcolor4B;
        }
        if (X.ThemsNo == 5) {
            MainColor1 = MainColor5A;
            Mainlightcolor1 = Mainlightcolor5B;
        }

    }

    /**
     * Re-encodes the bitmap as JPEG at quality 100 so iText can read it from bytes; JPEG has no
     * alpha channel, so transparent areas do not stay transparent. left and top go to
     * setAbsolutePosition unchanged, so they are PDF coordinates of the lower-left corner, not
     * distances from the top. The image is returned but not placed on any page; the caller must
     * add it.
     */
    public static Image setImagesNewImage(Context context, Bitmap bm, float iWidth, float iHeight, float left, float top) throws DocumentException, IOException {
        Image img;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        img = Image.getInstance(stream.toByteArray());
        img.setAbsolutePosition(left, top);
        img.scaleAbsolute((float) iWidth, (float) iHeight);
        return img;
    }

    /**
     * Same conversion as setImagesNewImage but from a drawable resource id. The cast needs a
     * bitmap-backed drawable; any other drawable type throws ClassCastException.
     */
    public static Image setImages(Context context, int drawable, float iWidth, float iHeight, float left, float top) throws DocumentException, IOException {
        Image img;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(drawable)).getBitmap();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        img = Image.getInstance(stream.toByteArray());
        img.setAbsolutePosition(left, top);
        img.scaleAbsolute((float) iWidth, (float) iHeight);
        return img;
    }

    /**
     * All six fonts load the same embedded arial_reg.ttf with Identity-H encoding, whatever their
     * names; they differ only in size, weight and colour, and being static final they are built
     * once when the class loads.
     */
    protected static final Font arial10 = FontFactory.getFont("assets/fonts/arial_reg.ttf", "Identity-H", true, 10, Font.NORMAL, BaseColor.BLACK);
    protected static final Font arial6 = FontFactory.getFont("assets/fonts/arial_reg.ttf", "Identity-H", true, 6, Font.NORMAL, BaseColor.BLACK);
    protected static final Font garamond = FontFactory.getFont("assets/fonts/arial_reg.ttf", "Identity-H", true, 15, Font.BOLD, BaseColor.BLACK);
    protected static final Font garamond1 = FontFactory.getFont("assets/fonts/arial_reg.ttf", "Identity-H", true, 12, Font.BOLD, BaseColor.BLACK);
    protected static final Font garamond2 = FontFactory.getFont("assets/fonts/arial_reg.ttf", "Identity-H", true, 12, Font.NORMAL, BaseColor.BLACK);
    protected static final Font garamond3 = FontFactory.getFont("assets/fonts/arial_reg.ttf", "Identity-H", true, 10, Font.NORMAL, BaseColor.WHITE);
    public static BaseColor xSkyBlue = WebColors.getRGBColor("#4F81BE");

    /**
     * Builds a white, left-aligned table cell. Border value 3 is iText's TOP (1) plus BOTTOM (2),
     * so only the horizontal edges are drawn, each 1 point wide.
     */
    public static PdfPCell ac(String ccc) throws DocumentException, IOException {
        PdfPCell cella2 = new PdfPCell(new Phrase(ccc, arial10));
        cella2.setBackgroundColor(new BaseColor(255, 255, 255));
        cella2.setHorizontalAlignment(Element.ALIGN_LEFT);
        cella2.setBorder(3);
        cella2.setBorderWidth(1);
        cella2.setPaddingTop(3);
        cella2.setPaddingBottom(3);
        return cella2;
    }

    /**
     * Borderless counterpart of ac. A null ccc throws NullPointerException at the equals call.
     */
    public static PdfPCell ac1(String ccc) throws DocumentException, IOException {
        PdfPCell cella = new PdfPCell();
        cella = null;

        // The HTML entity for the up-down arrow is replaced by the character itself
        if (ccc.equals("&#x2195;")) {
            cella = new PdfPCell(new Phrase("\u2195", arial10));
            cella.setBackgroundColor(new BaseColor(255, 255, 255));
            cella.setHorizontalAlignment(Element.ALIGN_LEFT);
            cella.setBorder(0);

            cella.setPaddingTop(3);
            cella.setPaddingBottom(3);
        } else {
            cella = new PdfPCell(new Phrase(ccc, arial10));
            cella.setBackgroundColor(new BaseColor(255, 255, 255));
            cella.setHorizontalAlignment(Element.ALIGN_LEFT);
            cella.setBorder(0);

            cella.setPaddingTop(3);
            cella.setPaddingBottom(3);
        }

        return cella;
    }

    /**
     * Reads mFileName.Ftype from the app's private files directory through openFileInput. Any
     * exception, such as a missing file, falls back to the bundled scan drawable. A file that
     * exists but cannot be decoded makes decodeStream return null without throwing, so null is
     * returned in that case.
     */
    public static Bitmap getImageBitmap(Context context, String mFileName, String Ftype) {
        String localFileName = mFileName + "." + Ftype;
        try {
            FileInputStream fis = context.openFileInput(localFileName);
            Bitmap b = BitmapFactory.decodeStream(fis);
            fis.close();
            return b;
        } catch (Exception e) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.scan);
        }
    }


    /**
     * Writes a report to PerfectReports/<pdfName>.pdf under external storage and returns pdfName,
     * not the path, whether or not writing succeeded; DocumentException and IOException are only
     * logged, and the finally block closes the document. Each row of xLoadRep is a String array;
     * for column k, xTITile1[k] is the header label, xTITile2[k] the index into the row array and
     * xTITile3[k] the x position. Only the first 16 columns are drawn, and xTITile2 and xTITile3
     * need at least as many entries as drawn columns, or an uncaught
     * ArrayIndexOutOfBoundsException ends the method.
     */
    public static String createPdfPolicyReportsNew(Context context, int saletotal, int pageA, String pdfName, String mPD1, String mPD2, ArrayList<String[]> xLoadRep, String[] xTITile1, int[] xTITile2, int[] xTITile3, String xThemColor) {
        String pdfname = pdfName;
        // Margins apply to flowing content; everything this method draws is placed at absolute
        // positions on the canvas, so they do not move it.
        int LM = 10;
        int RM = 10;
        int TM = 10;
        int BM = 10;

        // Top-left corner of the grey header band drawn on each page.
        int Imgtop = 16;
        int Imgleft = 8;

        Log.d("DDDSSS", pdfName);

        Document document = new Document();
        try {
            // The result of mkdirs is not checked, so a folder that cannot be created shows up as
            // the FileNotFoundException from FileOutputStream, caught below as an IOException.
            String pdfPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PerfectReports";
            File dir = new File(pdfPath);
            if (!dir.exists())
                dir.mkdirs();
            Log.d("PDFCreator", "PDF Path: " + pdfPath);

            File file = new File(dir, pdfName + ".pdf");

            // The writer must be bound before open(); the page size and margins set next apply
            // from the first page on.
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
            document.setPageSize(PageSize.A4);
            document.setMargins(LM, RM, TM, BM);
            document.open();
            document.newPage();


            // Direct content draws over the page regardless of margins, and the same canvas object
            // follows the document onto each new page.
            PdfContentByte content = writer.getDirectContent();

            // 37 records per page; the last page holds the remainder
            String[] TableRecCount = new String[10000];
            int Page = (int) Math.floor(xLoadRep.size() / 37);
            int MM = (int) xLoadRep.size() % 37;
            int Pageuse;
            // When the count divides evenly, there is no partial page. Example: 74 records give
            // Page = 2 and MM = 0, so Pageuse = 1 and the "0" stored in TableRecCount[2] is never
            // read. An empty list gives Pageuse = 0, so one page with only the header and total is
            // drawn.
            if (MM == 0 && Page > 0)
                Pageuse = Page - 1;
            else
                Pageuse = Page;

            // Fills pages 0 to Page with 37, then overwrites the last slot with the remainder.
            // Example: 40 rows give Page 1 and MM 3, so page 0 shows rows 0 to 36 and page 1 rows
            // 37 to 39.
            for (int i = 0; i <= Page; i++) {
                TableRecCount[i] = 37 + "";
            }
            TableRecCount[Page] = new Integer(MM).toString();

            for (int I = 0; I <= Pageuse; I++) {
                int i = I * 37;
                // L is the last row index on this page, inclusive; on page 1 of the 40-row example
                // it is 37 + 3 - 1 = 39.
                int L = i + Integer.parseInt(TableRecCount[I]) - 1;

                int Space = 100;

                document.newPage();

                // Black for the header and footer rules on every page.
                int[] MainColor = new int[]{0, 0, 0};
                // Grey band from y 16 to 61 measured from the top (842 - (16 + 45) = 781 in PDF
                // space), behind the title at y 35 and the two detail lines at y 55.
                PdfPages.drawRectangleFILL(content, Imgleft, Imgtop, 580, 45, new int[]{224, 224, 222});


                // The title is pdfName itself, anchored at x 300.
                AddText(pdfName, 14, BaseColor.BLACK, "", "BOLD", content, 300, 35, Element.ALIGN_LEFT);

                AddText(mPD1, 9, BaseColor.BLACK, "", "NORMAL", content, 16, 55, Element.ALIGN_LEFT);
                AddText(mPD2, 9, BaseColor.BLACK, "", "NORMAL", content, 510, 55, Element.ALIGN_LEFT);
                // Column headers sit at y 80, between the rules at 70 and 90 drawn below.
                int y_Start4 = Space - 20;
                int xSpace1 = 0;
                int FFFs = 8;
                // Each check stops at the label count, so a report with fewer than 16 columns
                // reads no further entries of xTITile3; labels past the 16th are never drawn.
                if (xTITile1.length >= 1)
                    AddText(xTITile1[0], FFFs, BaseColor.BLACK, "", "BOLD", content, xTITile3[0] + xSpace1, y_Start4, Element.ALIGN_LEFT);
                if (xTITile1.length >= 2)
                    AddText(xTITile1[1], FFFs, BaseColor.BLACK, "", "BOLD", content, xTITile3[1] + xSpace1, y_Start4, Element.ALIGN_LEFT);
                if (xTITile1.length >= 3)
                    AddText(xTITile1[2], FFFs, BaseColor.BLACK, "", "BOLD", content, xTITile3[2] + xSpace1, y_Start4, Element.ALIGN_LEFT);
                if (xTITile1.length >= 4)
                    AddText(xTITile1[3], FFFs, BaseColor.BLACK, "", "BOLD", content, xTITile3[3] + xSpace1, y_Start4, Element.ALIGN_LEFT);
                if (xTITile1.length >= 5)
                    AddText(xTITile1[4], FFFs, BaseColor.BLACK, "", "BOLD", content, xTITile3[4] + xSpace1, y_Start4, Element.ALIGN_LEFT);
                if (xTITile1.length >= 6)
                    AddText(xTITile1[5], FFFs, BaseColor.BLACK, "", "BOLD", content, xTITile3[5] + xSpace1, y_Start4, Element.ALIGN_LEFT);
                if (xTITile1.length >= 7)
                    AddText(xTITile1[6], FFFs, BaseColor.BLACK, "", "BOLD", content, xTITile3[6] + xSpace1, y_Start4, Element.ALIGN_LEFT);
                if (xTITile1.length >= 8)
                    AddText(xTITile1[7], FFFs, BaseColor.BLACK, "", "BOLD", content, xTITile3[7] + xSpace1, y_Start4, Element.ALIGN_LEFT);
                if (xTITile1.length >= 9)
                    AddText(xTITile1[8], FFFs, BaseColor.BLACK, "", "BOLD", content, xTITile3[8] + xSpace1, y_Start4, Element.ALIGN_LEFT);
                if (xTITile1.length >= 10)
                    AddText(xTITile1[9], FFFs, BaseColor.BLACK, "", "BOLD", content, xTITile3[9] + xSpace1, y_Start4, Element.ALIGN_LEFT);
                if (xTITile1.length >= 11)
                    AddText(xTITile1[10], FFFs, BaseColor.BLACK, "", "BOLD", content, xTITile3[10] + xSpace1, y_Start4, Element.ALIGN_LEFT);
                if (xTITile1.length >= 12)
                    AddText(xTITile1[11], FFFs, BaseColor.BLACK, "", "BOLD", content, xTITile3[11] + xSpace1, y_Start4, Element.ALIGN_LEFT);
                if (xTITile1.length >= 13)
                    AddText(xTITile1[12], FFFs, BaseColor.BLACK, "", "BOLD", content, xTITile3[12] + xSpace1, y_Start4, Element.ALIGN_LEFT);
                if (xTITile1.length >= 14)
                    AddText(xTITile1[13], FFFs, BaseColor.BLACK, "", "BOLD", content, xTITile3[13] + xSpace1, y_Start4, Element.ALIGN_LEFT);
                if (xTITile1.length >= 15)
                    AddText(xTITile1[14], FFFs, BaseColor.BLACK, "", "BOLD", content, xTITile3[14] + xSpace1, y_Start4, Element.ALIGN_LEFT);
                if (xTITile1.length >= 16)
                    AddText(xTITile1[15], FFFs, BaseColor.BLACK, "", "BOLD", content, xTITile3[15] + xSpace1, y_Start4, Element.ALIGN_LEFT);


                PdfPages.drawLine(content, 15, 585, 70, MainColor);
                PdfPages.drawLine(content, 15, 585, 70 + 20, MainColor);

                // First data row at y 100, 10 points below the lower header rule.
                int y_Start5 = y_Start4 + 20;
                for (int j = i; j <= L; j++) {
                    // Each row array must be long enough for every index in xTITile2 that is used,
                    // or the lookup throws.
                    String[] ppp = xLoadRep.get(j);

                    if (xTITile1.length >= 1)
                        AddText(ppp[xTITile2[0]], FFFs, BaseColor.BLACK, "", "NORMAL", content, xTITile3[0], y_Start5, Element.ALIGN_LEFT);
                    if (xTITile1.length >= 2)
                        AddText(ppp[xTITile2[1]], FFFs, BaseColor.BLACK, "", "NORMAL", content, xTITile3[1], y_Start5, Element.ALIGN_LEFT);
                    if (xTITile1.length >= 3)
                        AddText(ppp[xTITile2[2]], FFFs, BaseColor.BLACK, "", "NORMAL", content, xTITile3[2], y_Start5, Element.ALIGN_LEFT);
                    if (xTITile1.length >= 4)
                        AddText(ppp[xTITile2[3]], FFFs, BaseColor.BLACK, "", "NORMAL", content, xTITile3[3], y_Start5, Element.ALIGN_LEFT);
                    if (xTITile1.length >= 5)
                        AddText(ppp[xTITile2[4]], FFFs, BaseColor.BLACK, "", "NORMAL", content, xTITile3[4], y_Start5, Element.ALIGN_LEFT);
                    if (xTITile1.length >= 6)
                        AddText(ppp[xTITile2[5]], FFFs, BaseColor.BLACK, "", "NORMAL", content, xTITile3[5], y_Start5, Element.ALIGN_LEFT);
                    if (xTITile1.length >= 7)
                        AddText(ppp[xTITile2[6]], FFFs, BaseColor.BLACK, "", "NORMAL", content, xTITile3[6], y_Start5, Element.ALIGN_LEFT);
                    if (xTITile1.length >= 8)
                        AddText(ppp[xTITile2[7]], FFFs, BaseColor.BLACK, "", "NORMAL", content, xTITile3[7], y_Start5, Element.ALIGN_LEFT);
                    if (xTITile1.length >= 9)
                        AddText(ppp[xTITile2[8]], FFFs, BaseColor.BLACK, "", "NORMAL", content, xTITile3[8], y_Start5, Element.ALIGN_LEFT);
                    if (xTITile1.length >= 10)
                        AddText(ppp[xTITile2[9]], FFFs, BaseColor.BLACK, "", "NORMAL", content, xTITile3[9], y_Start5, Element.ALIGN_LEFT);
                    if (xTITile1.length >= 11)
                        AddText(ppp[xTITile2[10]], FFFs, BaseColor.BLACK, "", "NORMAL", content, xTITile3[10], y_Start5, Element.ALIGN_LEFT);
                    if (xTITile1.length >= 12)
                        AddText(ppp[xTITile2[11]], FFFs, BaseColor.BLACK, "", "NORMAL", content, xTITile3[11], y_Start5, Element.ALIGN_LEFT);
                    if (xTITile1.length >= 13)
                        AddText(ppp[xTITile2[12]], FFFs, BaseColor.BLACK, "", "NORMAL", content, xTITile3[12], y_Start5, Element.ALIGN_LEFT);
                    if (xTITile1.length >= 14)
                        AddText(ppp[xTITile2[13]], FFFs, BaseColor.BLACK, "", "NORMAL", content, xTITile3[13], y_Start5, Element.ALIGN_LEFT);
                    if (xTITile1.length >= 15)
                        AddText(ppp[xTITile2[14]], FFFs, BaseColor.BLACK, "", "NORMAL", content, xTITile3[14], y_Start5, Element.ALIGN_LEFT);
                    if (xTITile1.length >= 16)
                        AddText(ppp[xTITile2[15]], FFFs, BaseColor.BLACK, "", "NORMAL", content, xTITile3[15], y_Start5, Element.ALIGN_LEFT);

                    // Next row 20 points lower; after the loop y_Start5 is 20 past the last row,
                    // which the footer below relies on.
                    y_Start5 = y_Start5 + 20;

                }

                // Only the final page gets the saletotal line; earlier pages get a continuation
                // note at x 450. Both put a rule 12 points above y_Start5 and the text 2 points
                // above it, just under the last row.
                if (I == Pageuse) {
                    drawLine(content, 15, 585, y_Start5 - 12, MainColor);
                    AddText("Total Sale:" + String.valueOf(saletotal), 8, BaseColor.BLACK, "", "BOLD", content, 15, y_Start5 - 2, Element.ALIGN_LEFT);
                } else {
                    drawLine(content, 15, 585, y_Start5 - 12, MainColor);
                    AddText(" To Be Continued...", 7, BaseColor.BLACK, "", "NORMAL", content, 450, y_Start5 - 2, Element.ALIGN_LEFT);
                }
            }

        }
        catch (DocumentException de) {
            Log.e("PDFCreator", "DocumentException:" + de);
        } catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
        } finally {
            document.close();
        }
        return pdfname;
    }



    /**
     * Filled and stroked dot of radius 3 centred at x l, t points below the top of a portrait
     * page. Fill and stroke colours stay set on the canvas afterwards.
     */
    public static void drawcircle(PdfContentByte canvas, float l, float t, int[] MainColor) {
        canvas.setRGBColorStroke(MainColor[0], MainColor[1], MainColor[2]);
        canvas.setRGBColorFill(MainColor[0], MainColor[1], MainColor[2]);
        canvas.circle(l, 842 - (t), 3);
        canvas.fillStroke();
    }

    /**
     * Same dot measured from a 595-point top edge.
     */
    public static void drawcircleR(PdfContentByte canvas, float l, float t, int[] MainColor) {
        canvas.setRGBColorStroke(MainColor[0], MainColor[1], MainColor[2]);
        canvas.setRGBColorFill(MainColor[0], MainColor[1], MainColor[2]);
        canvas.circle(l, 595 - (t), 3);
        canvas.fillStroke();
    }

    /**
     * Vertical solid line at x from y to x1, both measured from the top; y2 is the line width, not
     * a coordinate.
     */
    public static void drawLineNewHORN(PdfContentByte canvas, float x, float y, float x1, float y2, int[] MainColor) {
        canvas.setLineWidth(y2);
        canvas.setRGBColorStroke(MainColor[0], MainColor[1], MainColor[2]);
        canvas.setLineDash(0);
        canvas.moveTo(x, 842 - (y));
        canvas.lineTo(x, 842 - x1);
        canvas.stroke();
    }

    /**
     * Horizontal line from x to y at height yy from the top, width y2, dashed 3 points on and 3
     * off. The dash pattern and width stay in the canvas state; drawLine and drawLineR do not
     * reset the dash, so they draw dashed until a method that calls setLineDash(0) runs.
     */
    public static void drawLineNDot(PdfContentByte canvas, float x, float y, float yy, float y2, int[] MainColor) {
        canvas.setLineWidth(y2);
        canvas.setRGBColorStroke(MainColor[0], MainColor[1], MainColor[2]);
        canvas.setLineDash(3, 3);
        canvas.moveTo(x, 842 - (yy));
        canvas.lineTo(y, 842 - yy);
        canvas.stroke();
    }

    /**
     * Solid counterpart of drawLineNDot; setLineDash(0) clears any earlier dash pattern.
     */
    public static void drawLineN(PdfContentByte canvas, float x, float y, float yy, float y2, int[] MainColor) {
        canvas.setLineWidth(y2);
        canvas.setRGBColorStroke(MainColor[0], MainColor[1], MainColor[2]);
        canvas.setLineDash(0);
        canvas.moveTo(x, 842 - (yy));
        canvas.lineTo(y, 842 - yy);
        canvas.stroke();
    }

    public static void drawLineNew(PdfContentByte canvas, float x, float x2, float yy, int[] MainColor) {
        canvas.setLineWidth(1.5f);
        canvas.setRGBColorStroke(MainColor[0], MainColor[1], MainColor[2]);
        canvas.setLineDash(0);
        canvas.moveTo(x, 842 - (yy));
        canvas.lineTo(x2, 842 - yy);
        canvas.stroke();
    }

    public static void drawLineNewR(PdfContentByte canvas, float x, float x2, float yy, int[] MainColor) {
        canvas.setLineWidth(1.5f);
        canvas.setRGBColorStroke(MainColor[0], MainColor[1], MainColor[2]);
        canvas.setLineDash(0);
        canvas.moveTo(x, 595 - (yy));
        canvas.lineTo(x2, 595 - yy);
        canvas.stroke();
    }

    /**
     * Takes raw PDF coordinates with the origin at the bottom left and no flip, so the line can
     * slope between any two points.
     */
    public static void drawLineNewHOR(PdfContentByte canvas, float x, float x2, float yy, float yy2, int[] MainColor) {
        canvas.setLineWidth(1.5f);
        canvas.setRGBColorStroke(MainColor[0], MainColor[1], MainColor[2]);
        canvas.setLineDash(0);
        canvas.moveTo(x, yy);
        canvas.lineTo(x2, yy2);
        canvas.stroke();
    }

    /**
     * Horizontal 1.5-point line from x to y at yy below the top; the report uses it for the rules
     * at 70 and 90. It leaves the current dash pattern unchanged.
     */
    public static void drawLine(PdfContentByte canvas, float x, float y, float yy, int[] MainColor) {
        canvas.setLineWidth(1.5f);
        canvas.setRGBColorStroke(MainColor[0], MainColor[1], MainColor[2]);
        canvas.moveTo(x, 842 - (yy));
        canvas.lineTo(y, 842 - yy);
        canvas.stroke();
    }

    /**
     * drawLine measured from a 595-point top edge.
     */
    public static void drawLineR(PdfContentByte canvas, float x, float y, float yy, int[] MainColor) {
        canvas.setLineWidth(1.5f);
        canvas.setRGBColorStroke(MainColor[0], MainColor[1], MainColor[2]);
        canvas.moveTo(x, 595 - (yy));
        canvas.lineTo(y, 595 - yy);
        canvas.stroke();
    }

    /**
     * y is the top edge measured from the page top, so the lower-left corner passed to rectangle
     * is 842 - (y + h). Draws the outline only.
     */
    public static void drawRectangle(PdfContentByte canvas, float x, float y, float w, float h, int[] MainColor) {
        canvas.setLineWidth(1.5f);
        canvas.setRGBColorStroke(MainColor[0], MainColor[1], MainColor[2]);
        canvas.rectangle(x, 842 - (y + h), w, h);
        canvas.stroke();
    }

    public static void drawRectangleR(PdfContentByte canvas, float x, float y, float w, float h, int[] MainColor) {
        canvas.setLineWidth(1.5f);
        canvas.setRGBColorStroke(MainColor[0], MainColor[1], MainColor[2]);
        canvas.rectangle(x, 595 - (y + h), w, h);
        canvas.stroke();
    }

    /**
     * Solid fill in the given colour. saveState and restoreState keep the fill colour, opacity and
     * zero line width from leaking into later drawing; fillStroke also outlines the shape in the
     * current stroke colour at width 0, which PDF renders as the thinnest line the device can
     * show.
     */
    public static void drawRectangleFILL(PdfContentByte canvas, float x, float y, float w, float h, int[] MainColor) {
        canvas.saveState();
        PdfGState gState = new PdfGState();
        gState.setFillOpacity(1.0f);
        canvas.setGState(gState);
        canvas.setRGBColorFill(MainColor[0], MainColor[1], MainColor[2]);
        canvas.setLineWidth(0);
        canvas.rectangle(x, 842 - (y + h), w, h);
        canvas.fillStroke();
        canvas.restoreState();
    }

    /**
     * drawRectangleFILL measured from a 595-point top edge.
     */
    public static void drawRectangleFILLR(PdfContentByte canvas, float x, float y, float w, float h, int[] MainColor) {
        canvas.saveState();
        PdfGState gState = new PdfGState();
        gState.setFillOpacity(1.0f);
        canvas.setGState(gState);
        canvas.setRGBColorFill(MainColor[0], MainColor[1], MainColor[2]);
        canvas.setLineWidth(0);
        canvas.rectangle(x, 595 - (y + h), w, h);
        canvas.fillStroke();
        canvas.restoreState();
    }

    /**
     * AddText with y measured from a 595-point top edge.
     */
    private static void AddTextR(String mtext, int fontSize, BaseColor color, String mcolor, String Bond, PdfContentByte canvas, int alignw, int y, int aligno) throws DocumentException, IOException {
        if (!mcolor.equals("")) {
            color = WebColors.getRGBColor(mcolor);
        }
        Font font2 = new Font(BaseFont.createFont("assets/fonts/arial_reg.ttf", "Identity-H", true), fontSize, Font.NORMAL, color);
        Font font = font2;
        if (Bond.equals("BOLD")) {
            Font font1 = new Font(BaseFont.createFont("assets/fonts/arial_reg.ttf", "Identity-H", true), fontSize, Font.BOLD, color);
            font = font1;
        }
        Paragraph p = new Paragraph();
        ColumnText.showTextAligned(canvas, Element.ALIGN_JUSTIFIED, new Phrase(mtext, font), alignw, 595 - y, aligno);
    }
    /**
     * Places one line of text with its baseline at 842 - y, anchored at x alignw. A non-empty
     * mcolor is parsed as a web colour and replaces color; Bond equal to "BOLD" selects bold,
     * anything else normal. The last argument reaches showTextAligned as the rotation in degrees;
     * the report passes Element.ALIGN_LEFT, whose value 0 keeps the text level. A BaseFont is
     * created from the asset on every call.
     */
    private static void AddText(String mtext, int fontSize, BaseColor color, String mcolor, String Bond, PdfContentByte canvas, int alignw, int y, int aligno) throws DocumentException, IOException {
        if (!mcolor.equals("")) {
            color = WebColors.getRGBColor(mcolor);
        }
        Font font2 = new Font(BaseFont.createFont("assets/fonts/arial_reg.ttf", "Identity-H", true), fontSize, Font.NORMAL, color);
        Font font = font2;
        if (Bond.equals("BOLD")) {
            Font font1 = new Font(BaseFont.createFont("assets/fonts/arial_reg.ttf", "Identity-H", true), fontSize, Font.BOLD, color);
            font = font1;
        }
        Paragraph p = new Paragraph();
        ColumnText.showTextAligned(canvas, Element.ALIGN_JUSTIFIED, new Phrase(mtext, font), alignw, 842 - y, aligno);
    }

    /**
     * Places a drawable at x with its lower edge y points below the top, since setAbsolutePosition
     * sets the lower-left corner; the image rises iHeight above that line. A non-empty img
     * replaces the drawable with the image iText loads from that file name or URL, though the
     * drawable is still decoded and compressed first.
     */
    public static void setImagesNew(PdfContentByte canvas, Context context, int drawable,String img, float iWidth, float iHeight, float x, float y) throws DocumentException, IOException {
        Image img1;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(drawable)).getBitmap();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        img1 = Image.getInstance(stream.toByteArray());
        if (!img.equals("")) {
            img1 = Image.getInstance(img);
        }
        img1.setAbsolutePosition(x, 842 - (y));
        img1.scaleAbsolute((float) iWidth, (float) iHeight);

        canvas.addImage(img1);
    }
    /**
     * PNG variant of setImagesNew, so transparency in the drawable is kept.
     */
    public static void setImagesNewPNG(PdfContentByte canvas, Context context, int drawable,String img, float iWidth, float iHeight, float x, float y) throws DocumentException, IOException {
        Image img1;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(drawable)).getBitmap();

        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        img1 = Image.getInstance(stream.toByteArray());
        if (!img.equals("")) {
            img1 = Image.getInstance(img );
        }
        img1.setAbsolutePosition(x, 842 - (y));
        img1.scaleAbsolute((float) iWidth, (float) iHeight);

        canvas.addImage(img1);
    }
    /**
     * setImagesNew measured from a 595-point top edge.
     */
    public static void setImagesNewHor(PdfContentByte canvas, Context context, int drawable,String img, float iWidth, float iHeight, float x, float y) throws DocumentException, IOException {
        Image img1;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(drawable)).getBitmap();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        img1 = Image.getInstance(stream.toByteArray());
        if (!img.equals("")) {
            img1 = Image.getInstance(img);
        }
        img1.setAbsolutePosition(x, 595 - (y));
        img1.scaleAbsolute((float) iWidth, (float) iHeight);

        canvas.addImage(img1);
    }

    /**
     * setImagesNew for a bitmap already in memory instead of a resource id.
     */
    public static void setImagesNewBitMap(PdfContentByte canvas, Context context, Bitmap bitmap,String img, float iWidth, float iHeight, float x, float y) throws DocumentException, IOException {
        Image img1;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        img1 = Image.getInstance(stream.toByteArray());
        if (!img.equals("")) {
            img1 = Image.getInstance(img);
        }
        img1.setAbsolutePosition(x, 842 - (y));
        img1.scaleAbsolute((float) iWidth, (float) iHeight);

        canvas.addImage(img1);
    }

    /**
     * Returns a rounded-up ceiling above the largest value in iNumbersL. Example: max 4567 gives
     * "45" + 1 = 46 followed by two zeros, 4600; max 999 gives 100 plus one zero, 1000.
     */
    public static int MaxVals(int[] iNumbersL) {
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < iNumbersL.length; i++) {
            if (iNumbersL[i] > max) {
                max = iNumbersL[i];
            }
        }
        String sss = String.valueOf(max);
        // Values with fewer than three characters (-9 to 99) are replaced by 1000, which the
        // rounding below turns into 1100.
        if (sss.length() >= 3) {
            sss = sss;
        } else {
            sss = "1000";
        }

        // Round up: first two digits plus one, followed by zeros
        String iSS = sss;
        int i = sss.length() - 2;
        iSS = sss.substring(0, 2);
        iSS = String.valueOf(Integer.parseInt(iSS) + 1);
        String iZ = "";
        for (i = 0; i < sss.length() - 2; i++) {
            iZ = iZ + "0";
        }
        iSS = iSS + iZ;

        // Catches negative maxima: an empty array leaves max at Integer.MIN_VALUE, whose text
        // starts with "-2" and rounds to -1000000000, and a max of -500 gives -40; both end as
        // 1000. Maxima of 2100000000 or more round past Integer.MAX_VALUE, and parseInt throws
        // NumberFormatException.
        if (Integer.parseInt(iSS) < 100) {
            iSS = "1000";
        }
        return Integer.parseInt(iSS);
    }
}
