/*
 * Builds bill and invoice PDFs with iText by placing text, rules, boxes, barcodes and images at
 * fixed positions on a page's direct content (PdfContentByte). Most drawing helpers take a y value
 * measured down from the top of the page and convert it to PDF space with 842 - y for portrait A4,
 * or with 595 - y in the R variants for landscape. The SetLetterHead methods read company and bill
 * data from static fields of X, and most of them also read the item rows in X.DG1. They place each
 * string through CNP or AddText. createPdfForAllTest opens an A4 document, calls
 * SetLetterHeadA4Full to draw one invoice, and closes the document in its finally block, so all
 * drawing happens between open and close.
 */
package com.easy.perfectbill;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.Barcode128;
import com.itextpdf.text.pdf.BarcodeQRCode;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class PDF_Create {

    public static final String MY_IMAGE = "MyPreferencesFile";
    static V_DBMain vivzHelper;
    /**
     * RGB triples, each component from 0 to 255, for five color themes; each theme pairs a
     * stronger color with a lighter tint, and theme 1 appears twice with the same values under two
     * names.
     */
    public static int[] MainColor1 = {78, 129, 189};
    public static int[] Mainlightcolor1 = {153, 204, 255};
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
     * Shared static strings that start empty rather than null, so equals calls on them do not
     * throw before they are assigned.
     */
    public static String iPlanNo = "";
    public static String iPlanName = "";
    public static String iPremium = "";
    public static String iTerm = "";
    public static String iAge = "";
    public static String iMode = "";
    public static String iCName = "";
    public static String iSumA = "";
    public static String iProAmount = "";


    public static String iAcopy = "Yes";


    /**
     * The six preset fonts load the same asset font, embedded with Identity-H encoding, and differ
     * only in size, style and color; they are built once, when the class loads.
     */
    protected static final Font arial10 = FontFactory.getFont("assets/fonts/arial_reg.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED, 10, Font.NORMAL, BaseColor.BLACK);
    protected static final Font arial6 = FontFactory.getFont("assets/fonts/arial_reg.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED, 6, Font.NORMAL, BaseColor.BLACK);
    protected static final Font garamond = FontFactory.getFont("assets/fonts/arial_reg.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED, 15, Font.BOLD, BaseColor.BLACK);
    protected static final Font garamond1 = FontFactory.getFont("assets/fonts/arial_reg.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED, 12, Font.BOLD, BaseColor.BLACK);
    protected static final Font garamond2 = FontFactory.getFont("assets/fonts/arial_reg.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED, 12, Font.NORMAL, BaseColor.BLACK);
    protected static final Font garamond3 = FontFactory.getFont("assets/fonts/arial_reg.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED, 10, Font.NORMAL, BaseColor.WHITE);


    public static BaseColor xSkyBlue = WebColors.getRGBColor("#4F81BE");


    /**
     * Writes PerfectBills/<htmlSourceName>.pdf under external storage as a single A4 page with
     * zero margins, creating the folder if needed and deleting any file of the same name first.
     * Only DocumentException and IOException are caught and logged; any other exception from the
     * drawing code still leaves the method after the finally block has run.
     */
    public static void createPdfForAllTest(Context context, String htmlSourceName) {
        Document document = new Document();
        try {
            String xPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PerfectBills";
            File xFold = new File(xPath);
            if (!xFold.exists()) {
                Log.d("PDFCreator 1111", "PDF Path: " + xPath);
                // The result of mkdirs is not checked; if the folder cannot be made, the
                // FileOutputStream below throws FileNotFoundException, an IOException, which the
                // catch logs.
                xFold.mkdirs();
            }

            File xPdfFile = new File(xFold, htmlSourceName + ".pdf");
            if (xPdfFile.exists()) {
                xPdfFile.delete();
            }

            String pdfPath = htmlSourceName;
            Log.d("PDFCreator", "PDF Path: " + pdfPath);

            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(xPdfFile));
            document.setPageSize(PageSize.A4);
            document.setMargins(0, 0, 0, 0);
            // The document must be open before the writer's direct content can take drawing for
            // the first page; newPage on this still empty page adds no extra page.
            document.open();
            document.newPage();
            PdfContentByte canvas = writer.getDirectContent();
            SetLetterHeadA4Full(canvas, context, htmlSourceName);

        } catch (DocumentException e) {
            Log.e("PDFCreator", "DocumentException:" + e);
        } catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
        } finally {
            // Closing in finally writes out the page and ends the file even after a logged
            // exception.
            document.close();
        }

    }


    // Centered text; y is measured from the top of an A4 page (842 pt high)
    private static void AddTextHHH(String xTitle, int xSize, BaseColor xColor, String xMyColorCode, String xStyle, final PdfContentByte canvas, final int xAdjX, final int xAdjY, final int xAngle) throws DocumentException, IOException {
        // A non-empty hex code such as "#4F81BE" overrides the BaseColor passed in; an empty code
        // keeps xColor.
        BaseColor xMyColor = xColor;
        if (!xMyColorCode.equals("")) {
            xMyColor = WebColors.getRGBColor(xMyColorCode);
        }

        // The font stays normal unless xStyle is exactly "BOLD", "BOLDIi" or "NormalIi" (case
        // matters); any other value, such as "NORMAL", keeps the normal face.
        Font xFont = new Font(BaseFont.createFont("assets/fonts/arial_reg.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED), xSize, Font.NORMAL, xMyColor);

        if (xStyle.equals("BOLD")) {
            xFont = new Font(BaseFont.createFont("assets/fonts/arial_reg.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED), xSize, Font.BOLD, xMyColor);
        }

        if (xStyle.equals("BOLDIi")) {
            xFont = new Font(BaseFont.createFont("assets/fonts/arial_reg.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED), xSize, Font.BOLDITALIC, xMyColor);
        }

        if (xStyle.equals("NormalIi")) {
            xFont = new Font(BaseFont.createFont("assets/fonts/arial_reg.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED), xSize, Font.ITALIC, xMyColor);
        }

        final Paragraph xPara1 = new Paragraph();
        Phrase myText1 = new Phrase(xTitle, xFont);
        // showTextAligned centers the phrase on x = xAdjX with its baseline at 842 - xAdjY,
        // rotated xAngle degrees counter-clockwise; xAdjY 50 puts the baseline at 792. The text is
        // one line and does not wrap.
        ColumnText.showTextAligned(canvas, Element.ALIGN_CENTER, myText1, xAdjX, 842 - xAdjY, xAngle);
    }


    /*****************************************************************************
     * For Label
     *******************************************************************************/
    public static void SetString(PdfContentByte canvas, int xAX, int xAY, int xAH, int xAW, String xText) throws DocumentException, IOException {

        // The box is derived from X.xHight, not from the page height: its top edge is at X.xHight
        // - xAX and its bottom at X.xHight - (xAW + xAX), with the left edge at xAY and the width
        // xAH. So xAX acts as a distance down from that top and xAW as the height; with X.xHight
        // 300, xAX 20 and xAW 40 the box spans y 240 to 280.
        int xTop = X.xHight - (xAW + xAX);
        int xLeft = xAY;
        Rectangle rect = new Rectangle(xLeft, xTop, xLeft + xAH, X.xHight - xAX);
        // Setting the background before canvas.rectangle(rect) makes that call paint the green
        // fill; the label drawn afterwards lands on top of it.
        rect.setBackgroundColor(new BaseColor(120, 200, 50));

        canvas.rectangle(rect);
        ColumnText ct = new ColumnText(canvas);
        // The ColumnText wraps the paragraph inside the same rectangle; go() lays out what fits,
        // and text that would run past the bottom edge is not drawn.
        ct.setSimpleColumn(rect);

        Font xFont = new Font(BaseFont.createFont("assets/fonts/arial_reg.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED), 12, Font.BOLD, BaseColor.BLACK);

        String xHTML = xText;
        Paragraph myText2 = new Paragraph(xHTML, xFont);
        myText2.setAlignment(Element.ALIGN_CENTER);
        ct.addElement(myText2);
        ct.go();

    }

    /***************** BAR  ****************************/
    public static Image xBarCode(PdfContentByte canvas, String xText) {
        String xBox = xText;
        Barcode128 code128 = new Barcode128();
        // Both colors are passed as null, so the bars and the human-readable text under them use
        // the library's default color.
        code128.setCode(xBox);
        code128.setCodeType(Barcode128.CODE128);
        Image Code128Image = code128.createImageWithBarcode(canvas, null, null);
        return Code128Image;
    }

    /***************** QR ****************************/
    public static Image xQRCode(String xText) throws DocumentException, IOException {

        String xBox = xText;
        // A 1 by 1 size asks for the smallest symbol, so the returned Image has to be scaled where
        // it is placed; null hints leave error correction and character encoding at the library
        // defaults.
        BarcodeQRCode qrcode = new BarcodeQRCode(xBox, 1, 1, null);
        Image qrImage = qrcode.getImage();
        return qrImage;
    }

    /**
     * A Phrase built without a font uses the library's default font; zero padding and no border
     * make the text sit flush in its table cell.
     */
    public static PdfPCell getCell(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPadding(0);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(PdfPCell.NO_BORDER);
        return cell;
    }

    // Writes text in a one-cell table of width Y2 at X1, Y1 measured from the top of the page
    public static void CNP(PdfContentByte canvas, String text, float M_Size, String M_TYPE, float Y1, float H1, String xPlace, float X1, float Y2, String borderText, String FLAG) throws DocumentException, IOException {
        // Any non-empty FLAG switches to the CBS.ttf asset; SetLetterHead passes "g" for the
        // company name. Both faces are embedded with Identity-H encoding, so text outside Latin-1
        // can be written.
        String M_Font = "assets/fonts/arial_reg.ttf";
        if (!FLAG.equals("")) {
            M_Font = "assets/fonts/CBS.ttf";
        }

        // M_TYPE picks the style: "B" bold, "R" normal, "I" italic, "BI" bold italic, "UL"
        // underline, "C" strikethrough. Any other code keeps the normal face, so the "L" passed in
        // SetLetterHeadA4Full's slab rows prints normal text. The color is always black.
        Font xFont = new Font(BaseFont.createFont(M_Font, BaseFont.IDENTITY_H, BaseFont.EMBEDDED), M_Size, Font.NORMAL, new BaseColor(0, 0, 0));
        if (M_TYPE.equals("B")) {
            xFont = new Font(BaseFont.createFont(M_Font, BaseFont.IDENTITY_H, BaseFont.EMBEDDED), M_Size, Font.BOLD, new BaseColor(0, 0, 0));
        }
        if (M_TYPE.equals("R")) {
            xFont = new Font(BaseFont.createFont(M_Font, BaseFont.IDENTITY_H, BaseFont.EMBEDDED), M_Size, Font.NORMAL, new BaseColor(0, 0, 0));
        }
        if (M_TYPE.equals("I")) {
            xFont = new Font(BaseFont.createFont(M_Font, BaseFont.IDENTITY_H, BaseFont.EMBEDDED), M_Size, Font.ITALIC, new BaseColor(0, 0, 0));
        }
        if (M_TYPE.equals("BI")) {
            xFont = new Font(BaseFont.createFont(M_Font, BaseFont.IDENTITY_H, BaseFont.EMBEDDED), M_Size, Font.BOLDITALIC, new BaseColor(0, 0, 0));
        }
        if (M_TYPE.equals("UL")) {
            xFont = new Font(BaseFont.createFont(M_Font, BaseFont.IDENTITY_H, BaseFont.EMBEDDED), M_Size, Font.UNDERLINE, new BaseColor(0, 0, 0));
        }
        if (M_TYPE.equals("C")) {
            xFont = new Font(BaseFont.createFont(M_Font, BaseFont.IDENTITY_H, BaseFont.EMBEDDED), M_Size, Font.STRIKETHRU, new BaseColor(0, 0, 0));
        }
        PdfPTable cabtable = new PdfPTable(1);
        cabtable.setTotalWidth(Y2);
        PdfPCell cabcell = new PdfPCell();
        Chunk xChunk = new Chunk(text, xFont);
        Phrase myText1 = new Phrase(xChunk);
        Paragraph xPara1 = new Paragraph();
        xPara1.add(myText1);
        // xPlace "L" is left, "R" right, "C" center and "F" justified; anything else, including an
        // empty string, justifies every line, the last one included.
        if (xPlace.equals("L")) {
            xPara1.setAlignment(Element.ALIGN_LEFT);
        } else if (xPlace.equals("R")) {
            xPara1.setAlignment(Element.ALIGN_RIGHT);
        } else if (xPlace.equals("C")) {
            xPara1.setAlignment(Element.ALIGN_CENTER);
        } else if (xPlace.equals("F")) {
            xPara1.setAlignment(Element.ALIGN_JUSTIFIED);
        } else {
            xPara1.setAlignment(Element.ALIGN_JUSTIFIED_ALL);
        }

        cabcell.addElement(xPara1);
        // An empty borderText gives a borderless cell; any other value frames all four sides.
        if (borderText.equals("")) {
            cabcell.setBorder(Rectangle.NO_BORDER);
        } else {
            cabcell.setBorder(Rectangle.TOP + Rectangle.LEFT + Rectangle.RIGHT + Rectangle.BOTTOM);
        }

        cabtable.addCell(cabcell);
        // writeSelectedRows draws row 0 with the table's top-left corner at (X1, 842 - Y1), and
        // the row grows downward with its content. For Y1 25 the top is at 817, and the cell's
        // default padding places the text slightly lower.
        cabtable.writeSelectedRows(0, 1, X1, 842 - Y1, canvas);

    }


    /**
     * Draws a narrow receipt between x 5 and 160: company header, bill details, the item list from
     * X.DG1 and a totals block. Every y passed to CNP and drawLine counts down from the page top,
     * and every block below the items shifts down by xNH.
     */
    public static void SetLetterHead(PdfContentByte canvas, Context context, String xLTy) throws DocumentException, IOException {

        String xTaxPan="";

        // The GST number wins when set; the PAN is used only when GST is empty, and with both
        // empty the line prints "GST/PAN : " and nothing after it.
        if (!X.iComGSTxx.equals("")) {
            xTaxPan = "" + X.iComGSTxx;
        } else if (!X.iComPANxx.equals("")) {
            xTaxPan = "" + X.iComPANxx;
        }

        // CASH Replace
        if (X.x_Bill_Name.equals("")){
            // This writes back into the shared static X.x_Bill_Name, so the "Cash" default stays
            // in that field for any later reader, not only for this receipt.
            X.x_Bill_Name="Cash";
        }

        CNP(canvas,X.iComName.toUpperCase(),12,"B",25,19,"C",5,155,"","g");
        CNP(canvas,X.iComAddr,7,"B",45,16,"C",5,155,"","");
        CNP(canvas,"Contact No. "+X.iComMobil+","+X.iComPhone,7,"B",65,8,"C",5,155,"","");
        CNP(canvas,"Email : "+X.iComEmail,7,"B",75,8,"C",5,155,"","");
        CNP(canvas,"GST/PAN : "+xTaxPan,7,"B",85,8,"C",5,155,"","");

        drawLine(canvas,5,160, 106,(new int[]{0,0,0}));

        CNP(canvas,"Bill No: "+X.xBillID,7,"B",98,8,"L",5,155,"","");
        CNP(canvas,"Bill Date: "+X.x_Bill_Date+" 11:12:12",7,"B",108,8,"L",5,155,"","");
        CNP(canvas,"Cashier ID: R665765",7,"B",118,8,"L",5,155,"","");
        CNP(canvas,"Name: "+X.x_Bill_Name,7,"B",128,8,"L",5,155,"","");

        drawLine(canvas,5,160, 149,(new int[]{0,0,0}));
        CNP(canvas,"Invoice Details",7,"B",141,8,"C",5,155,"","");
        drawLine(canvas,5,160, 162,(new int[]{0,0,0}));

        // Column grid for the header and item rows: Items at x 11, Qty at 47 and RATE at 83 (each
        // 35 wide, left aligned), with Amt right aligned in x 123 to 160. Captions sit on the
        // second header line at 163; the calls with empty text at 153 print nothing.
        CNP(canvas,"Items",7,"B",153,8,"L",11,35,"","");
        CNP(canvas,"",7,"B",163,8,"L",11,35,"","");


        CNP(canvas,"",7,"B",153,8,"L",47,35,"","");
        CNP(canvas,"Qty",7,"B",163,8,"L",47,35,"","");


        CNP(canvas,"",7,"B",153,8,"L",83,35,"","");
        CNP(canvas,"RATE",7,"B",163,8,"L",83,35,"","");


        CNP(canvas,"",7,"B",153,8,"R",119,28,"","");
        CNP(canvas,"Amt",7,"B",163,8,"R",123,37,"","");
        drawLine(canvas,5,160, 184,(new int[]{0,0,0}));


        int xNH=0;


        // Each row of X.DG1 needs at least eight entries, since indices 0 to 7 are read. The name
        // at index 1 gets a serial prefix, so a second row named "Soap" prints as "2.) Soap";
        // index 3 goes under Qty, index 2 under RATE, and index 5, passed through X.D, under Amt.
        for (int xF = 0; xF <=(X.DG1.size()-1) ; xF++) {

            String xAD1[]=X.DG1.get(xF);
            String xZ1 = xAD1[0];
            String xZ2 = xAD1[1];
            String xZ3 = xAD1[2];
            String xZ4 = xAD1[3];
            String xZ5 = xAD1[4];
            String xZ6 = xAD1[5];
            String xZ7 = xAD1[6];
            String xZ8 = xAD1[7];

            // Each item takes 24 pt: the name at 175 + xNH and the values at 185 + xNH. After the
            // loop xNH holds the last item's offset, so with three items it is 48 and the rule
            // under the list lands at 206 + 48 = 254; an empty list leaves xNH at 0.
            xNH=(xF*24);
            xZ2=(xF+1)+".) "+xZ2;

            CNP(canvas,xZ2,7,"BI",175+xNH,8,"L",11,155,"","");
            CNP(canvas,"",7,"R",185+xNH,8,"L",11,35,"","");

            CNP(canvas,"",7,"R",175+xNH,8,"L",47,35,"","");
            CNP(canvas,xZ4,7,"R",185+xNH,8,"L",47,35,"","");

            CNP(canvas,"",7,"R",175+xNH,8,"L",83,35,"","");
            CNP(canvas,xZ3,7,"R",185+xNH,8,"L",83,35,"","");

            CNP(canvas,"",7,"R",175+xNH,8,"R",119,28,"","");
            CNP(canvas,X.D(xZ6,"0"),7,"R",185+xNH,8,"R",123,37,"","");


        }

        drawLine(canvas,5,160, 206+xNH,(new int[]{0,0,0}));

        X.DGV1.size();

        // Labels are right aligned in a 116 pt column from x 11, so they end at x 127; the amounts
        // are right aligned within x 123 to 160.
        CNP(canvas,"Total Amount :",7,"B",196+xNH,8,"R",11,116,"","");
        CNP(canvas,"",7,"B",196+xNH,8,"R",123,37,"","");
        drawLine(canvas,5,160, 217+xNH,(new int[]{0,0,0}));

        CNP(canvas,"CGST :",7,"B",208+xNH,8,"R",11,116,"","");
        CNP(canvas,"SGST :",7,"B",218+xNH,8,"R",11,116,"","");


        CNP(canvas,"Total GST :",7,"B",228+xNH,8,"R",11,116,"","");

        CNP(canvas,"",7,"B",208+xNH,8,"R",123,37,"","");
        CNP(canvas,"",7,"B",218+xNH,8,"R",123,37,"","");

        CNP(canvas,"",7,"B",228+xNH,8,"R",123,37,"","");

        drawLine(canvas,5,160, 249+xNH,(new int[]{0,0,0}));
        CNP(canvas,"Grand Total :",7,"B",239+xNH,8,"R",11,116,"","");
        CNP(canvas,"",7,"B",239+xNH,8,"R",123,37,"","");
        drawLine(canvas,5,160, 260+xNH,(new int[]{0,0,0}));


        CNP(canvas,"Thank You...Visit Again!!!",7,"B",252+xNH,8,"C",11,149,"","");

    }

    /**
     * Same receipt layout as SetLetterHead, but each item row is read as a wide record and the
     * totals are filled in from X.DGV1.
     */
    public static void SetLetterHead_O(PdfContentByte canvas, Context context, String xLTy) throws DocumentException, IOException {

        String xTaxPan="";

        if (!X.iComGSTxx.equals("")) {
            xTaxPan = "" + X.iComGSTxx;
        } else if (!X.iComPANxx.equals("")) {
            xTaxPan = "" + X.iComPANxx;
        }

        // CASH Replace
        if (X.x_Bill_Name.equals("")){
            X.x_Bill_Name="Cash";
        }

        CNP(canvas,X.iComName.toUpperCase(),12,"B",25,19,"C",5,155,"","g");
        CNP(canvas,X.iComAddr,7,"B",45,16,"C",5,155,"","");
        CNP(canvas,"Contact No. "+X.iComMobil+","+X.iComPhone,7,"B",65,8,"C",5,155,"","");
        CNP(canvas,"Email : "+X.iComEmail,7,"B",75,8,"C",5,155,"","");
        CNP(canvas,"GST/PAN : "+xTaxPan,7,"B",85,8,"C",5,155,"","");

        drawLine(canvas,5,160, 106,(new int[]{0,0,0}));

        CNP(canvas,"Bill No: "+X.xBillID,7,"B",98,8,"L",5,155,"","");
        CNP(canvas,"Bill Date: "+X.x_Bill_Date+" 11:12:12",7,"B",108,8,"L",5,155,"","");
        CNP(canvas,"Cashier ID: R665765",7,"B",118,8,"L",5,155,"","");
        CNP(canvas,"Name: "+X.x_Bill_Name,7,"B",128,8,"L",5,155,"","");

        drawLine(canvas,5,160, 149,(new int[]{0,0,0}));
        CNP(canvas,"Invoice Details",7,"B",141,8,"C",5,155,"","");
        drawLine(canvas,5,160, 162,(new int[]{0,0,0}));

        CNP(canvas,"Items",7,"B",153,8,"L",11,35,"","");
        CNP(canvas,"",7,"B",163,8,"L",11,35,"","");


        CNP(canvas,"",7,"B",153,8,"L",47,35,"","");
        CNP(canvas,"Qty",7,"B",163,8,"L",47,35,"","");


        CNP(canvas,"",7,"B",153,8,"L",83,35,"","");
        CNP(canvas,"RATE",7,"B",163,8,"L",83,35,"","");


        CNP(canvas,"",7,"B",153,8,"R",119,28,"","");
        CNP(canvas,"Amt",7,"B",163,8,"R",123,37,"","");
        drawLine(canvas,5,160, 184,(new int[]{0,0,0}));


        int xNH=0;


        // Rows here need at least 45 entries, because indices 0 to 44 are all read; a shorter row
        // throws ArrayIndexOutOfBoundsException. Only index 1 (name), 43 (Qty column), 28 (RATE
        // column) and 36 (Amt column) are printed.
        for (int xF = 0; xF <=(X.DG1.size()-1) ; xF++) {

            String xAD1[]=X.DG1.get(xF);
            String xZ1 = xAD1[0];
            String xZ2 = xAD1[1];
            String xZ3 = xAD1[2];
            String xZ4 = xAD1[3];
            String xZ5 = xAD1[4];
            String xZ6 = xAD1[5];
            String xZ7 = xAD1[6];
            String xZ8 = xAD1[7];
            String xZ9 = xAD1[8];
            String xZ10 = xAD1[9];
            String xZ11 = xAD1[10];
            String xZ12 = xAD1[11];
            String xZ13 = xAD1[12];
            String xZ14 = xAD1[13];
            String xZ15 = xAD1[14];
            String xZ16 = xAD1[15];
            String xZ17 = xAD1[16];
            String xZ18 = xAD1[17];
            String xZ19 = xAD1[18];
            String xZ20 = xAD1[19];
            String xZ21 = xAD1[20];
            String xZ22 = xAD1[21];
            String xZ23 = xAD1[22];
            String xZ24 = xAD1[23];
            String xZ25 = xAD1[24];
            String xZ26 = xAD1[25];
            String xZ27 = xAD1[26];
            String xZ28 = xAD1[27];
            String xZ29 = xAD1[28];
            String xZ30 = xAD1[29];
            String xZ31 = xAD1[30];
            String xZ32 = xAD1[31];
            String xZ33 = xAD1[32];
            String xZ34 = xAD1[33];
            String xZ35 = xAD1[34];
            String xZ36 = xAD1[35];
            String xZ37 = xAD1[36];
            String xZ38 = xAD1[37];
            String xZ39 = xAD1[38];
            String xZ40 = xAD1[39];
            String xZ41 = xAD1[40];
            String xZ42 = xAD1[41];
            String xZ43 = xAD1[42];
            String xZ44 = xAD1[43];
            String xZ45 = xAD1[44];



            xNH=(xF*24);
            xZ2=(xF+1)+".) "+xZ2;

            CNP(canvas,xZ2,7,"BI",175+xNH,8,"L",11,155,"","");
            CNP(canvas,"",7,"R",185+xNH,8,"L",11,35,"","");

            CNP(canvas,"",7,"R",175+xNH,8,"L",47,35,"","");
            CNP(canvas,xZ43,7,"R",185+xNH,8,"L",47,35,"","");

            CNP(canvas,"",7,"R",175+xNH,8,"L",83,35,"","");
            CNP(canvas,xZ28,7,"R",185+xNH,8,"L",83,35,"","");

            CNP(canvas,"",7,"R",175+xNH,8,"R",119,28,"","");
            CNP(canvas,xZ36,7,"R",185+xNH,8,"R",123,37,"","");


        }

        drawLine(canvas,5,160, 206+xNH,(new int[]{0,0,0}));


        int xCIS = X.DGV1.size();

        String xt1="";
        String xt3="";
        String tempC="";
        String tempS="";
        String xt5="";

        // With an empty X.DGV1 all totals print blank. Otherwise entry 35 is shown as the grand
        // total and entry 43 as total GST. Their difference is shown as the amount before tax, and
        // half of entry 43 goes on each of CGST and SGST.
        if (xCIS>0){

            // A non-empty X.DGV1 must hold at least 44 entries, since index 43 is read. Example:
            // entry 35 of 118 and entry 43 of 18 give 118 - 18 = 100 as the amount before tax, and
            // 18 / 2 = 9 for each of CGST and SGST.
            xt1=X.D2(String.valueOf(X.CD(X.DGV1.get(35))-X.CD(X.DGV1.get(43))));
            tempC=X.D2(String.valueOf(X.CD(X.DGV1.get(43))/2));
            tempS=X.D2(String.valueOf(X.CD(X.DGV1.get(43))/2));
            xt3=X.DGV1.get(43);
            xt5=X.DGV1.get(35);
        }


        CNP(canvas,"Total Amount :",7,"B",196+xNH,8,"R",11,116,"","");
        CNP(canvas,xt1,7,"B",196+xNH,8,"R",123,37,"","");

        drawLine(canvas,5,160, 217+xNH,(new int[]{0,0,0}));

        CNP(canvas,"CGST :",7,"B",208+xNH,8,"R",11,116,"","");
        CNP(canvas,"SGST :",7,"B",218+xNH,8,"R",11,116,"","");


        CNP(canvas,"Total GST :",7,"B",228+xNH,8,"R",11,116,"","");

        CNP(canvas,tempC,7,"B",208+xNH,8,"R",123,37,"","");
        CNP(canvas,tempS,7,"B",218+xNH,8,"R",123,37,"","");

        CNP(canvas,xt3,7,"B",228+xNH,8,"R",123,37,"","");

        drawLine(canvas,5,160, 249+xNH,(new int[]{0,0,0}));
        CNP(canvas,"Grand Total :",7,"B",239+xNH,8,"R",11,116,"","");
        CNP(canvas,xt5,7,"B",239+xNH,8,"R",123,37,"","");
        drawLine(canvas,5,160, 260+xNH,(new int[]{0,0,0}));

        CNP(canvas,"Thank You...Visit Again!!!",7,"B",252+xNH,8,"C",11,149,"","");

    }

    /**
     * Draws only the fixed header of a wider receipt spanning x 10 to 215: sample company lines,
     * the bill number from X.xBillID, two-line captions for six columns (Items/HSN, MRP/RATE,
     * UNIT/QTY, GST %/AMT, T AMT/DISC), and full-width rules at 132, 179, 216 and 232 from the
     * top.
     */
    public static void SetLetterHead80(PdfContentByte canvas, Context context, String xLTy) throws DocumentException, IOException {

        CNP(canvas,"Sample Company",9,"B",45,19,"C",25,175,"","");
        CNP(canvas,"A-1, Sample Street, Sample City-000000",7,"B",65,16,"C",25,175,"","");
        CNP(canvas,"Contact No. 0000000000",7,"B",82,8,"C",25,175,"","");
        CNP(canvas,"Email : info@mail.example",7,"B",91,8,"C",25,175,"","");



        CNP(canvas,"Bill No: "+X.xBillID,7,"B",170,8,"L",13,70,"","");
        CNP(canvas,"Bill Date: 12/12/2019",7,"B",170,8,"R",114,100,"","");
        CNP(canvas,"Cashier: R665765",7,"B",179,8,"L",13,70,"","");

        CNP(canvas,"Invoice Details",7,"B",195,8,"C",25,175,"","");

        CNP(canvas,"Items",7,"B",205,8,"L",11,35,"","");
        CNP(canvas,"HSN",7,"B",212,8,"L",11,35,"","");


        CNP(canvas,"",7,"B",205,8,"L",47,35,"","");
        CNP(canvas,"MRP",7,"B",212,8,"L",47,35,"","");


        CNP(canvas,"",7,"B",205,8,"L",83,35,"","");
        CNP(canvas,"RATE",7,"B",212,8,"L",83,35,"","");

        CNP(canvas,"UNIT",7,"B",205,8,"L",119,25,"","");
        CNP(canvas,"QTY",7,"B",212,8,"L",119,25,"","");

        CNP(canvas,"GST %",7,"B",205,8,"L",145,33,"","");
        CNP(canvas,"AMT",7,"B",212,8,"L",145,33,"","");

        CNP(canvas,"T AMT",7,"B",205,8,"L",179,36,"","");
        CNP(canvas,"DISC",7,"B",212,8,"L",179,36,"","");


        drawLine(canvas,10,215, 132,(new int[]{0,0,0}));
        drawLine(canvas,10,215, 179,(new int[]{0,0,0}));
        drawLine(canvas,10,215, 216,(new int[]{0,0,0}));
        drawLine(canvas,10,215, 232,(new int[]{0,0,0}));

    }

    /**
     * Draws a full A4 tax invoice for bill X.xBillID: ruled frame, company header, invoice and
     * customer blocks, an 11-column item table from X.DG1, a GST summary per slab, totals, the
     * grand total in words, terms and signature lines. Every position is a distance from the page
     * top, which the helpers convert.
     */
    public static void SetLetterHeadA4Full(PdfContentByte canvas, Context context, String xLTy) throws DocumentException, IOException {

        // xA1[0] is the frame's left edge (17) and xA1[3] its width (560), so the frame ends at x
        // 577; xA1[1] (280) is the width of the left half of the customer block. xH2 (37) is the
        // frame's top offset and xH1 (90) the height of the header box.
        int[] xA1={17,280,840,560};

        int xH1=90;
        int xH2=37;


        String xBillNo=X.xBillID;

        // The customer's name and mobile come from the saved bill.
        String xCusName="";
        String xCusMob="";
        new V_DBMain(context);
        // V_DBMain.halper is read right after V_DBMain is constructed with this context. Only the
        // first matching Pos row is used; when no row matches, the customer name and mobile stay
        // empty and both the Billed to and Shipped to blocks print blank.
        SQLiteDatabase db = V_DBMain.halper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT PosCusName,PosCusMobile FROM Pos Where POSBillNo=?", new String[]{xBillNo});
        if (cursor.moveToFirst()) {
            xCusName = cursor.getString(0);
            xCusMob = cursor.getString(1);
        }
        // The cursor is closed before its database, and both are closed before any drawing, so the
        // rest of the method works only with the two copied strings.
        cursor.close();
        db.close();

        // Page frame
        xRect(canvas,xA1[0],xH2,xA1[3],730);

        // xRect takes (left, top, width, height), with top measured from the page top. Worked
        // through: the header box runs from 37 to 127, the invoice strip from 127 to 164 and the
        // customer block from 164 to 257, and the 280-wide box from 127 to 257 makes the vertical
        // split at x 297.
        xRect(canvas,xA1[0],xH2,xA1[3],xH1);

        xRect(canvas,xA1[0],xH2+xH1,xA1[3],37);

        xRect(canvas,xA1[0],xH2+xH1+37,xA1[3],93);

        xRect(canvas,xA1[0],xH2+xH1,xA1[1],130);

        // The item table body runs from 257 to 579 (322 tall). The footer box starts at 37 + 90 +
        // 130 + 322 + 94 = 673 and runs to 767, the frame's bottom; the band from 579 to 673 holds
        // the totals and the GST summary.
        xRect(canvas,xA1[0],xH2+xH1+130,xA1[3],322);

        xRect(canvas,xA1[0],xH2+xH1+130+322+94,xA1[3],94);
        // The footer is split at x 267, leaving 250 pt on the left for the terms; on the right, a
        // box 36 tall from 673 to 709 encloses the receiver's signature caption.
        xRect(canvas,xA1[0],xH2+xH1+130+322+94,xA1[1]-30,94);
        xRect(canvas,xA1[0]+xA1[1]-30,xH2+xH1+130+322+94,xA1[3]-(xA1[1]-30),36);

        // Header row of the item table, from 257 to 292.
        xRect(canvas,xA1[0],xH2+xH1+130,xA1[3],35);

        // These boxes form the column dividers, since each box's left and right edges become
        // vertical lines through the table. The last one, from x 515 to 577, is 385 tall, so it
        // also frames the totals down to 642.
        xRect(canvas,xA1[0]+24,xH2+xH1+130,153,322);

        xRect(canvas,xA1[0]+222,xH2+xH1+130,45,322);

        xRect(canvas,xA1[0]+303,xH2+xH1+130,48,322);

        xRect(canvas,xA1[0]+384,xH2+xH1+130,41,322);

        xRect(canvas,xA1[0]+457,xH2+xH1+130,41,322);

        xRect(canvas,xA1[0]+498,xH2+xH1+130,62,385);

        // xPF1 (25) is the left text margin inside the frame; xPF2 (30) and xPH are the top and
        // height of the first text line.
        int xPF1=xA1[0]+8;
        int xPF2=30;
        int xPH=12;

        CNP(canvas,"GSTIN  :  "+X.iComGSTxx,10,"B",xPF2,xPH,"L",xPF1,260,"","");
        CNP(canvas,"Original Copy",10,"I",xPF2,xPH,"R",350,220,"","");


        CNP(canvas,"TAX INVOICE",10,"B",xPF2,xPH,"C",xPF1,544,"","");
        // Rule at 51 from the top between x 260 and 336, centered near x 298, where the centered
        // title sits.
        xLineH(canvas,51,260,336);

        CNP(canvas,X.iComName.toUpperCase(),12,"B",45,14,"C",xPF1,544,"","");

        CNP(canvas,X.iComAddr.toUpperCase(),9,"R",61,12,"C",xPF1,544,"","");
        CNP(canvas,"",9,"R",72,12,"C",xPF1,544,"","");
        CNP(canvas,"Contact : "+X.iComMobil,9,"R",86,12,"C",xPF1,544,"","");
        CNP(canvas,"Mail ID : "+X.iComEmail,8,"BI",100,12,"C",xPF1,544,"","");

        // The left half, starting at x 23, holds the invoice number and date; the right half
        // starts at xPF1 + 275 = 300, just right of the split at 297.
        CNP(canvas,"Invoice No.           :   "+xBillNo,10,"R",122,13,"L",xPF1-2,260,"","");
        CNP(canvas,"Date of Invoice     :   "+P.getDateTime()[0],10,"R",136,13,"L",xPF1-2,260,"","");
        CNP(canvas,"Place Of Supply    : ",11,"R",122,13,"L",xPF1+275,260,"","");
        CNP(canvas,"Billed to     :",10,"BI",156,13,"L",xPF1-2,260,"","");
        CNP(canvas,xCusName,11,"R",170,13,"L",xPF1-2,260,"","");
        CNP(canvas,"",11,"R",184,26,"L",xPF1-2,260,"","");
        CNP(canvas,"",11,"R",198,26,"L",xPF1-2,260,"","");
        CNP(canvas,xCusMob,11,"R",212,13,"L",xPF1-2,260,"","");
        CNP(canvas,"GSTIN / UIN    : ",11,"R",231,13,"L",xPF1-2,260,"","");


        CNP(canvas,"Shipped to     :",10,"BI",156,13,"L",xPF1+275,260,"","");
        CNP(canvas,xCusName,11,"R",170,13,"L",xPF1+275,260,"","");
        CNP(canvas,"",11,"R",184,26,"L",xPF1+275,260,"","");
        CNP(canvas,"",11,"R",198,26,"L",xPF1+275,260,"","");
        CNP(canvas,xCusMob,11,"R",212,13,"L",xPF1+275,260,"","");
        CNP(canvas,"GSTIN / UIN    : ",11,"R",231,13,"L",xPF1+275,260,"","");


        // Column widths and left offsets measured from xA1[0]; for example, Description starts at
        // 17 + 28 = 45 and is 145 wide, ending at 190 before HSN at 197. The header captions and
        // the item cells use the same arrays, so they stay lined up.
        int[] xTblH={20,145,39,38,30,41,28,35,27,35,55};
        int[] xTblHY={3,28,180,226,270,307,354,387,428,461,501};
        String[] xTblHS1= {"S.N.","Description of Goods","HSN/SAC Code","Qty.","Unit","Price","CGST Rate","CGST Amount","SGST Rate","SGST Amount","Amount(Rs.)"};

        int xPF1B=255;

        // Last column (amount) is right aligned
        for (int zP = 0; zP <= xTblHY.length-1; zP++) {
            CNP(canvas,xTblHS1[zP],8,"B",xPF1B,25,zP==xTblHY.length-1?"R":"L",xA1[0]+xTblHY[zP],xTblH[zP],"","");
        }


        String xZ1="";
        String xZ2="";
        String xZ3="";
        String xZ4="";
        String xZ5="";
        String xZ6="";
        String xZ7="";
        String xZ8="";
        String xZ9="";
        String xZ10="";
        String xZ11="";
        String xZ12="";
        String xZ13="";
        String xZ14="";
        String xZ15="";
        String xZ16="";
        String xZ17="";
        String xZ18="";
        String xZ19="";
        String xZ20="";

        // GST amount per slab (5, 12, 18, 28 %)
        double d5=0.0d;
        double d12=0.0d;
        double d18=0.0d;
        double d28=0.0d;
        // xTotT sums the line amounts before any discount, and xDisc the whole discounts; both are
        // rounded to two decimals after each addition.
        double xTotT=0.0d;
        double xDisc=0.0d;
        // Net total and taxable amount per slab
        double t1=0.0d;
        double t2=0.0d;
        double t3=0.0d;
        double t4=0.0d;
        double t5=0.0d;


        for (int xF = 0; xF <=(X.DG1.size()-1) ; xF++) {

            // A bill row (9 to 13 entries): 0 barcode, 1 name, 2 price, 3 quantity, 4 GST rate,
            // 5 line amount, 6 GST amount, 7 amount with GST, 8 unit. The bill has no HSN,
            // description suffix or per-line discount, so those stay empty.
            String xAD1[] = X.DG1.get(xF);
            xZ1 = xAD1[0];
            xZ2 = xAD1[1];
            xZ5 = xAD1[1];
            xZ6 = xAD1[6];
            xZ7 = xAD1[7];
            xZ8=  xAD1[3];
            xZ9=  xAD1[8];
            xZ10=  xAD1[2];
            xZ11=  xAD1[4];
            xZ12=  xAD1[6];
            xZ13=  xAD1[5];


            double xDS=X.CD(xZ18);
            double xT1=X.CD(xZ13);

            // Rounds to two decimals with Math.round(x * 100) / 100: a running 12.3 plus a line of
            // 4.456 makes 16.756, then 1675.6, rounded to 1676, giving 16.76.
            xTotT=Math.round((xTotT+xT1)*Math.pow(10,2))/Math.pow(10,2);
            X.CD(xZ11);

            // This branch runs only for a positive xDS, which is used as a percentage; the
            // discount is rounded to a whole number, not to two decimals, before it is taken off.
            // A 250 line at 10 gives a discount of 25 and a taxable amount of 225.
            if (xDS>0){
                double xDisC=Math.round((xT1*xDS)/100);
                xDisc=Math.round((xDisc+xDisC)*Math.pow(10,2))/Math.pow(10,2);
                xT1=Math.round((xT1-xDisC)*Math.pow(10,2))/Math.pow(10,2);
            }

            // t1 sums the taxable amount of every line whatever its rate, without rounding; only
            // the slab sums t2 to t5 depend on the rate.
            t1=t1+xT1;

            if (xZ11==null || xZ11.length()==0){xZ11="0";}

            if (xZ11.equals("0")){
                Math.round(X.CD(xZ11)*xT1/100*Math.pow(10,2));
            }

            // Slabs match the rate text exactly: "5", "12", "18" or "28". A rate written "5.0" or
            // "05" joins no slab, so its line adds to t1 but to no slab total and to no GST. The
            // tax is rate × amount / 100, rounded to two decimals: 18 % of 225 gives 40.5.
            if (xZ11.equals("5")){
                double xGst=Math.round(X.CD(xZ11)*xT1/100*Math.pow(10,2))/Math.pow(10,2);
                d5=d5+xGst;
                t2=t2+xT1;
            }

            if (xZ11.equals("12")){
                double xGst=Math.round(X.CD(xZ11)*xT1/100*Math.pow(10,2))/Math.pow(10,2);
                d12=d12+xGst;
                t3=t3+xT1;
            }
            if (xZ11.equals("18")){
                double xGst=Math.round(X.CD(xZ11)*xT1/100*Math.pow(10,2))/Math.pow(10,2);
                d18=d18+xGst;
                t4=t4+xT1;
            }
            if (xZ11.equals("28")){
                double xGst=Math.round(X.CD(xZ11)*xT1/100*Math.pow(10,2))/Math.pow(10,2);
                d28=d28+xGst;
                t5=t5+xT1;
            }

            // Quantity, index 7 and the line amount must parse as numbers here. Otherwise
            // NumberFormatException leaves this method. createPdfForAllTest catches only
            // DocumentException and IOException, so it closes the document in its finally block
            // and passes the exception on.
            Double.parseDouble(xZ8);
            Double.parseDouble(xZ7);
            Double.parseDouble(xZ13);

            if (xZ11==null || xZ11.length()==0){xZ11="0";}

            // Item rows start at 290 from the top and take 29 pt each; the table box ends at 579,
            // so rows xF 0 to 9 (tops 290 to 551) fit inside it.
            int xSN=xF+1;
            int xRowY=290+(xF*29);

            CNP(canvas,xSN+"",8,"R",xRowY,25,"L",xA1[0]+xTblHY[0],xTblH[0],"","");
            CNP(canvas,xZ5+" "+xZ17,8,"R",xRowY,25,"L",xA1[0]+xTblHY[1],xTblH[1],"","");
            CNP(canvas,xZ15,8,"R",xRowY,25,"L",xA1[0]+xTblHY[2],xTblH[2],"","");
            CNP(canvas,xZ8,8,"R",xRowY,25,"L",xA1[0]+xTblHY[3],xTblH[3],"","");
            CNP(canvas,xZ9,8,"R",xRowY,25,"L",xA1[0]+xTblHY[4],xTblH[4],"","");
            CNP(canvas,xZ10,8,"R",xRowY,25,"L",xA1[0]+xTblHY[5],xTblH[5],"","");

            // The CGST and SGST columns show half the rate (2.5 % for 5 %) and half the GST amount,
            // rounded to a whole number with Math.round.
            CNP(canvas,new DecimalFormat("#.##").format(X.CD(xZ11)/2)+" %",8,"R",xRowY,25,"L",xA1[0]+xTblHY[6],xTblH[6],"","");
            CNP(canvas,String.valueOf(Math.round(X.CD(xZ12)/2)),8,"R",xRowY,25,"L",xA1[0]+xTblHY[7],xTblH[7],"","");

            CNP(canvas,new DecimalFormat("#.##").format(X.CD(xZ11)/2)+" %",8,"R",xRowY,25,"L",xA1[0]+xTblHY[8],xTblH[8],"","");

            CNP(canvas,String.valueOf(Math.round(X.CD(xZ12)/2)),8,"R",xRowY,25,"L",xA1[0]+xTblHY[9],xTblH[9],"","");

            // The line amount, index 5 as given, is right aligned within x 518 to 573.
            CNP(canvas,xZ13,8,"R",xRowY,25,"R",xA1[0]+xTblHY[10],xTblH[10],"","");

        }


        int xZ0H=0;


        double[] dZA1={d5,d12,d18,d28};

        // Total GST is the four slab sums added together and rounded to a whole number. The grand
        // total drops t1's fraction with an int cast and adds that rounded GST: t1 of 225.75 with
        // d18 of 40.64 gives 225 + 41 = 266.
        int dZA2=(int)Math.round(dZA1[0] + dZA1[1] + dZA1[2] + dZA1[3]);

        xZ0H =(int)t1+dZA2;

        // A grand total of 0 spells as an empty string, which leaves "Rupees  Only" in the words
        // line.
        String xAmtTN=NumberToText(xZ0H);

        // Totals sit in the band below the table, with captions left aligned at x 380 and values
        // right aligned within x 517 to 573. Doubles print through String.valueOf, so 266 shows as
        // "266.0"; Basic Amount is xTotT, the sum before discount.
        CNP(canvas,"Basic Amount",10,"B",575,12,"L",xA1[0]+363,70,"","");
        CNP(canvas,String.valueOf(xTotT),10,"B",575,12,"R",xA1[0]+500,56,"","");

        CNP(canvas,"Less :  Spl Disc.",9,"R",590,12,"L",xA1[0]+363,70,"","");
        CNP(canvas,String.valueOf(xDisc),9,"R",590,12,"R",xA1[0]+500,56,"","");

        CNP(canvas,"Less : Cash Disc",9,"R",605,12,"L",xA1[0]+363,70,"","");
        CNP(canvas,String.valueOf(0.0),9,"R",605,12,"R",xA1[0]+500,56,"","");


        CNP(canvas,"Add : Total GST",9,"R",620,12,"L",xA1[0]+363,70,"","");
        CNP(canvas,String.valueOf(dZA2),9,"R",620,12,"R",xA1[0]+500,56,"","");

        CNP(canvas,"Grand Total",10,"B",640,12,"L",xA1[0]+363,70,"","");
        double dZB1=(double)xZ0H;
        CNP(canvas,String.valueOf(dZB1),10,"B",640,12,"R",xA1[0]+500,56,"","");

        String[] xTxt7={"1. Goods once sold will not be taken back.",
                "2. Interest @ 18% p.a. will be charged if the payment is not made with in the stipulated time.",
                "3. subject to Delhi Jurisdiction only."
        };

        int xPH2= 0;

        // GST summary columns at x 26, 62, 125, 168, 211 and 254, on the left side beside the
        // totals.
        CNP(canvas,"GST",9,"B",575,10,"L",xA1[0]+9,38,"","");
        CNP(canvas,"Taxable Amt.",9,"B",575,10,"R",xA1[0]+45,55,"","");
        CNP(canvas,"CGST",9,"B",575,10,"L",xA1[0]+108,40,"","");
        CNP(canvas,"SGST",9,"B",575,10,"L",xA1[0]+151,40,"","");
        CNP(canvas,"IGST",9,"B",575,10,"L",xA1[0]+194,40,"","");
        CNP(canvas,"Total Tax",9,"B",575,10,"R",xA1[0]+237,55,"","");


        double dT1[]={d5,d12,d18,d28};
        String xTG1[]={"5%","12%","18%","28%"};


        // One summary row per GST slab that has tax
        int xT3=0;
        // Only slabs with tax above zero get a row, and xT3 counts the rows printed so far, so the
        // rows stack 11 pt apart without gaps. With tax only at 5 % and 18 %, the 5 % row sits at
        // 587 and the 18 % row at 598.
        for (int x = 0; x <=dT1.length-1 ; x++){

            if (dT1[x]>0){

                xPH2=(xT3*11);
                int xRowY=587+xPH2;

                if (x==0){

                    CNP(canvas,xTG1[x],9,"R",xRowY,10,"L",xA1[0]+9,38,"","");
                    CNP(canvas,String.valueOf(Math.round(t2)),9,"L",xRowY,10,"R",xA1[0]+45,55,"","");
                    // CGST and SGST each show half of the slab's tax, rounded separately from the
                    // total column: a d5 of 7.5 gives 3.75, shown as 4 in both columns, and 8 as
                    // the total. IGST always prints as 0.
                    double nt=(d5/2);
                    CNP(canvas,String.valueOf(Math.round(nt)),9,"R",xRowY,10,"L",xA1[0]+108,40,"","");
                    CNP(canvas,String.valueOf(Math.round(nt)),9,"R",xRowY,10,"L",xA1[0]+151,40,"","");
                    CNP(canvas,"0",9,"R",xRowY,10,"L",xA1[0]+194,40,"","");
                    CNP(canvas,String.valueOf(Math.round(d5)),9,"R",xRowY,10,"R",xA1[0]+237,55,"","");

                }

                if (x==1){
                    CNP(canvas,xTG1[x],9,"R",xRowY,10,"L",xA1[0]+9,38,"","");
                    CNP(canvas,String.valueOf(Math.round(t3)),9,"L",xRowY,10,"R",xA1[0]+50,55,"","");
                    double nt=(d12/2);
                    CNP(canvas,String.valueOf(Math.round(nt)),9,"R",xRowY,10,"L",xA1[0]+108,40,"","");
                    CNP(canvas,String.valueOf(Math.round(nt)),9,"R",xRowY,10,"L",xA1[0]+151,40,"","");
                    CNP(canvas,"0",9,"R",xRowY,10,"L",xA1[0]+194,40,"","");
                    CNP(canvas,String.valueOf(Math.round(d12)),9,"R",xRowY,10,"R",xA1[0]+237,55,"","");

                }

                if (x==2){
                    CNP(canvas,xTG1[x],9,"R",xRowY,10,"L",xA1[0]+9,38,"","");
                    CNP(canvas,String.valueOf(Math.round(t4)),9,"L",xRowY,10,"R",xA1[0]+50,55,"","");
                    double nt=(d18/2);
                    CNP(canvas,String.valueOf(Math.round(nt)),9,"R",xRowY,10,"L",xA1[0]+108,40,"","");
                    CNP(canvas,String.valueOf(Math.round(nt)),9,"R",xRowY,10,"L",xA1[0]+151,40,"","");
                    CNP(canvas,"0",9,"R",xRowY,10,"L",xA1[0]+194,40,"","");
                    CNP(canvas,String.valueOf(Math.round(d18)),9,"R",xRowY,10,"R",xA1[0]+237,55,"","");

                }

                if (x==3){
                    CNP(canvas,xTG1[x],9,"R",xRowY,10,"L",xA1[0]+9,38,"","");
                    CNP(canvas,String.valueOf(Math.round(t5)),9,"L",xRowY,10,"R",xA1[0]+50,55,"","");
                    double nt=(d28/2);
                    CNP(canvas,String.valueOf(Math.round(nt)),9,"R",xRowY,10,"L",xA1[0]+108,40,"","");
                    CNP(canvas,String.valueOf(Math.round(nt)),9,"R",xRowY,10,"L",xA1[0]+151,40,"","");
                    CNP(canvas,"0",9,"R",xRowY,10,"L",xA1[0]+194,40,"","");
                    CNP(canvas,String.valueOf(Math.round(d28)),9,"R",xRowY,10,"R",xA1[0]+237,55,"","");

                }
                xT3=xT3+1;
            }

        }


        CNP(canvas,"Rupees "+xAmtTN+" Only",10,"BI",643,14,"L",xPF1,544,"","");


        CNP(canvas,"Terms & Conditions",8,"B",670,10,"L",xPF1,130,"","");
        CNP(canvas,"E.& O.E.",8,"R",681,10,"L",xPF1,130,"","");
        CNP(canvas,xTxt7[0],8,"R",692,21,"L",xPF1,235,"","");
        CNP(canvas,xTxt7[1],8,"R",714,21,"L",xPF1,235,"","");
        CNP(canvas,xTxt7[2],8,"R",736,21,"L",xPF1,235,"","");

        CNP(canvas,"Receiver's Signature  :",8,"B",670,10,"L",xA1[0]+253,130,"","");
        CNP(canvas,"for "+X.iComName.toUpperCase(),10,"B",706,10,"R",xA1[0]+253,303,"","");
        CNP(canvas,"Authorised Signatory",10,"B",742,10,"R",xA1[0]+253,303,"","");

    }

    /**
     * Draws the same frame, header, invoice captions and item-table header as SetLetterHeadA4Full,
     * without a database read, customer blocks, item rows or totals; the words line spells a fixed
     * number.
     */
    public static void SetLetterHeadA4(PdfContentByte canvas, Context context, String xLTy) throws DocumentException, IOException {

        int[] xA1={17,280,840,560};

        int xH1=90;
        int xH2=37;


        String xBillNo=X.xBillID;


        // Page frame
        xRect(canvas,xA1[0],xH2,xA1[3],730);

        xRect(canvas,xA1[0],xH2,xA1[3],xH1);

        xRect(canvas,xA1[0],xH2+xH1,xA1[3],37);

        xRect(canvas,xA1[0],xH2+xH1+37,xA1[3],93);

        xRect(canvas,xA1[0],xH2+xH1,xA1[1],130);

        xRect(canvas,xA1[0],xH2+xH1+130,xA1[3],322);

        xRect(canvas,xA1[0],xH2+xH1+130+322+94,xA1[3],94);
        xRect(canvas,xA1[0],xH2+xH1+130+322+94,xA1[1]-30,94);
        xRect(canvas,xA1[0]+xA1[1]-30,xH2+xH1+130+322+94,xA1[3]-(xA1[1]-30),36);

        xRect(canvas,xA1[0],xH2+xH1+130,xA1[3],35);

        xRect(canvas,xA1[0]+24,xH2+xH1+130,153,322);

        xRect(canvas,xA1[0]+222,xH2+xH1+130,45,322);

        xRect(canvas,xA1[0]+303,xH2+xH1+130,48,322);

        xRect(canvas,xA1[0]+384,xH2+xH1+130,41,322);

        xRect(canvas,xA1[0]+457,xH2+xH1+130,41,322);

        xRect(canvas,xA1[0]+498,xH2+xH1+130,62,385);

        int xPF1=xA1[0]+8;
        int xPF2=30;
        int xPH=12;

        CNP(canvas,"Original Copy",10,"I",xPF2,xPH,"R",350,220,"","");


        CNP(canvas,"TAX INVOICE",10,"B",xPF2,xPH,"C",xPF1,544,"","");
        xLineH(canvas,51,260,336);

        CNP(canvas,X.iComName.toUpperCase(),12,"B",45,14,"C",xPF1,544,"","");

        CNP(canvas,X.iComAddr.toUpperCase(),9,"R",61,12,"C",xPF1,544,"","");
        CNP(canvas,"",9,"R",72,12,"C",xPF1,544,"","");
        CNP(canvas,"Contact : "+X.iComMobil,9,"R",86,12,"C",xPF1,544,"","");
        CNP(canvas,"Mail ID : "+X.iComEmail,8,"BI",100,12,"C",xPF1,544,"","");

        CNP(canvas,"Invoice No.           :   ",10,"R",122,13,"L",xPF1-2,260,"","");
        CNP(canvas,"Date of Invoice     :   ",10,"R",136,13,"L",xPF1-2,260,"","");


        int[] xTblH={20,145,39,38,30,41,28,35,27,35,55};
        int[] xTblHY={3,28,180,226,270,307,354,387,428,461,501};
        String[] xTblHS1= {"S.N.","Description of Goods","HSN/SAC Code","Qty.","Unit","Price","CGST Rate","CGST Amount","SGST Rate","SGST Amount","Amount(Rs.)"};

        int xPF1B=255;

        // Last column (amount) is right aligned
        for (int zP = 0; zP <= xTblHY.length-1; zP++) {
            CNP(canvas,xTblHS1[zP],8,"B",xPF1B,25,zP==xTblHY.length-1?"R":"L",xA1[0]+xTblHY[zP],xTblH[zP],"","");
        }


        // 567678888 spells as "Fifty Six Carors Seventy Six Lacs Seventy Eight Thousands Eight
        // Hundreds Eighty Eight ".
        String xAmtTN=NumberToText(567678888);

        CNP(canvas,"Rupees "+xAmtTN+" Only",10,"BI",643,14,"L",xPF1,544,"","");

        CNP(canvas,"for "+X.iComName.toUpperCase(),10,"B",706,10,"R",xA1[0]+253,303,"","");
        CNP(canvas,"Authorised Signatory",10,"B",742,10,"R",xA1[0]+253,303,"","");

    }


    /**
     * Spells a positive int in words, with a space after each word. 45 gives "Forty Five " and
     * 1058 gives "One Thousand Fifty Eight ". The groups split at 100, 1,000, 1,00,000 ("Lac")
     * and 1,00,00,000 ("Caror"); a zero part adds no word, so 0 gives "".
     */
    public static String NumberToText(int Num)
    {
        String[] Ones = {"One","Two","Three","Four","Five","Six","Seven","Eight","Nine","Ten","Eleven","Twelve","Thirteen","Fourteen","Fifteen","Sixteen","Seventeen","Eighteen","Nineteen"};
        String[] Tens = {"Twenty","Thirty","Forty","Fifty","Sixty","Seventy","Eighty","Ninety"};

        if (Num == 0) {return "";}
        // Ones is indexed from zero for the number 1, so 7 reads Ones[6], "Seven"; 10 to 19 come
        // from the same array as whole words.
        if ((Num >= 1) && (Num <= 19)) {return Ones[Num - 1]+" ";}
        // Tens starts at twenty: 45 uses Tens[4 - 2], "Forty", then recurses on 5.
        if ((Num >= 20) && (Num <= 99)) {return Tens[(Num / 10) - 2]+" " + NumberToText(Num % 10);}
        if ((Num >= 100) && (Num <= 199)) {return "One Hundred "+NumberToText(Num % 100);}
        // 345 gives NumberToText(3) + "Hundreds " + NumberToText(45), which is "Three Hundreds
        // Forty Five ".
        if ((Num >= 200) && (Num <= 999)) {return NumberToText(Num / 100) + "Hundreds " + NumberToText(Num % 100);}
        if ((Num >= 1000) && (Num <= 1999)) {return "One Thousand "+ NumberToText(Num % 1000);}
        // The thousands part can go up to 99, so 25000 gives "Twenty Five Thousands ".
        if ((Num >= 2000) && (Num <= 99999)) {return NumberToText(Num / 1000)+ "Thousands "+NumberToText(Num % 1000);}
        if ((Num >= 100000) && (Num <= 199999)) {return "One Lac "+NumberToText(Num % 100000);}
        // This range also starts at 100000, but 100000 to 199999 have already returned above;
        // 250000 gives "Two Lacs Fifty Thousands ".
        if ((Num >= 100000) && (Num <= 9999999)) {return NumberToText(Num / 100000) + "Lacs " + NumberToText(Num % 100000);}
        if ((Num >= 10000000) && (Num <= 19999999)) {return "One Caror "+ NumberToText(Num % 10000000);}

        // Covers 20000000 and up. The crore part can itself pass through every earlier case, so
        // the largest int gives "Two Hundreds Fourteen Carors " followed by the rest.
        return NumberToText(Num / 10000000) + "Carors " + NumberToText(Num % 10000000);
    }

    /**
     * Draws a 1 pt black horizontal line at aXH1 from the page top, from x aXW1 to aXW2. Width and
     * stroke color are set on the canvas without saveState, so they stay in effect for later
     * strokes.
     */
    public static void xLineH(PdfContentByte canvas,float aXH1,float aXW1,float aXW2) {
        int xWidth=1;
        float xH=842-aXH1;
        canvas.setLineWidth(xWidth);
        canvas.setRGBColorStroke(0, 0, 0);
        canvas.moveTo(aXW1,xH);
        canvas.lineTo(aXW2,xH);
        canvas.stroke();
    }

    /**
     * (xPF4, xPF3) is the top-left corner measured from the page top, xPF1 the width and xPF2 the
     * height, so the lower-left y is 842 - (top + height). xRect(canvas,17,37,560,730) draws a box
     * from y 75 to 805.
     */
    public static void xRect(PdfContentByte canvas,float xPF4,float xPF3,float xPF1,float xPF2) {

        canvas.setLineWidth(1);
        canvas.setRGBColorStroke(0,0,0);
        canvas.rectangle(xPF4,842-(xPF3+xPF2),xPF1,xPF2);
        canvas.stroke();
    }

    /**
     * Same geometry as xRect, but with a 1.5 pt dark red outline.
     */
    public static void xRectR(PdfContentByte canvas,float xPF4,float xPF3,float xPF1,float xPF2) {

        canvas.setLineWidth(1.5F);
        canvas.setRGBColorStroke(167,33,40);
        canvas.rectangle(xPF4,842-(xPF3+xPF2),xPF1,xPF2);
        canvas.stroke();
    }


    /**
     * Receipt layout in a strip 200 pt wide, from x 200 to 400, written with AddText, whose x is
     * the left end of the text. Items come from X.DG1 at 32 pt each, and everything below the list
     * moves down with xH1.
     */
    public static void SetLetterHeadA4a(PdfContentByte canvas, Context context, String xLTy) throws DocumentException, IOException {

        // The column starts are 50 + xPX, which gives x 200, 240, 280, 320 and 360.
        int[] xPX={150,190,230,270,310};

        String xBillNo= X.xBillID;
        // xBillAmt holds X.x_Bill_Items and xBillDT holds X.x_Bill_Qty; they print after "#Items
        // :" and "#Qty :".
        String xBillAmt= X.x_Bill_Items;
        String xBillDT= X.x_Bill_Qty;
        int[] xColor={0,0,0};
        String xTax="";

        // The tax line appears only when X.xCum_GST is non-empty, and its number then comes from
        // X.iComGSTxx.
        if (!X.xCum_GST.equals("")) {
            xTax = "GST IN-" + X.iComGSTxx;
        }

        int xN1=200,xN2=200;
        String x1=X.iComName;
        String x2=X.iComAddr;

        // Center name and address within a 200 pt wide block
        int xNW=13;int xWf=8;
        // Centering takes the width measured by TextWidth away from 200 and adds half of what is
        // left to 200. A name 120 wide gives (200 - 120) / 2 = 40, so it starts at 240 and ends at
        // 360; text wider than 200 gives a negative shift and starts left of 200.
        int xxT1=xN1-TextWidth(x1,xNW,context);
        int xxT2=xN2-TextWidth(x2,xWf,context);
        int xxT3=xxT1/2;int xxT4=xxT2/2;

        AddText(X.iComName,15,BaseColor.BLACK,"","BOLDIi",canvas,(200+xxT3),50,0);
        AddText(X.iComAddr,8,BaseColor.BLACK,"","NormalIi",canvas,(200+xxT4),65,0);

        AddText("Contact:"+X.iComMobil,8,BaseColor.BLACK,"","NormalIi",canvas,200,85,0);
        AddText(xTax,8,BaseColor.BLACK,"","NormalIi",canvas,200+110,85,0);
        drawLineL(canvas,200,200+200,90,xColor);


        AddText("Invoice No: "+xBillNo,9,BaseColor.BLACK,"","NormalIi",canvas,200,100,0);
        AddText("Date: "+X.x_Bill_Date,9,BaseColor.BLACK,"","NormalIi",canvas,200+130,100,0);

        AddText("Name:"+X.x_Bill_Name,9,BaseColor.BLACK,"","NormalIi",canvas,200,115,0);
        AddText("Mob:"+X.x_Bill_Mob,9,BaseColor.BLACK,"","NormalIi",canvas,200+130,115,0);


        AddText("MRP",8,BaseColor.BLACK,"","BOLDIi",canvas,50+xPX[0],130,0);
        AddText("Discount",8,BaseColor.BLACK,"","BOLDIi",canvas,50+xPX[1],130,0);
        AddText("Price",8,BaseColor.BLACK,"","BOLDIi",canvas,50+xPX[2],130,0);
        AddText("Quantity",8,BaseColor.BLACK,"","BOLDIi",canvas,50+xPX[3],130,0);
        AddText("Amount",8,BaseColor.BLACK,"","BOLDIi",canvas,50+xPX[4],130,0);

        drawLine(canvas,200,200+200,135,xColor);

        drawLine(canvas,200,200+200,120,xColor);


        int xH1=150;


        // Each item uses 32 pt. Rows need at least 8 entries: index 1 is the name, 2 the MRP, 3
        // the quantity and 5 the amount. Price is amount / quantity, and discount MRP - price.
        for (int xf = 0; xf <X.DG1.size() ; xf++) {

            String[] xA1=X.DG1.get(xf);

            String xZ1=xA1[0];
            String xZ2=xA1[1];
            String xZ3=xA1[2];
            String xZ4=xA1[3];
            String xZ5=xA1[4];
            String xZ6=xA1[5];
            String xZ7=xA1[6];
            String xZ8=xA1[7];

            AddText(xZ2,8,BaseColor.BLACK,"","BOLDIi",canvas,50+xPX[0],xH1,0);

            AddText(xZ3,8,BaseColor.BLACK,"","NormalIi",canvas,50+xPX[0],xH1+12,0);
            AddText(X.D2(String.valueOf(X.CD(xZ3)-X.CD(xZ6)/X.CD(xZ4)))+"",8,BaseColor.BLACK,"","NormalIi",canvas,50+xPX[1],xH1+12,0);
            AddText(X.D2(String.valueOf(X.CD(xZ6)/X.CD(xZ4)))+"",8,BaseColor.BLACK,"","NormalIi",canvas,50+xPX[2],xH1+12,0);
            AddText(xZ4,8,BaseColor.BLACK,"","NormalIi",canvas,50+xPX[3],xH1+12,0);
            AddText(xZ6,8,BaseColor.BLACK,"","NormalIi",canvas,50+xPX[4],xH1+12,0);

            xH1=xH1+32;


        }


        // After the loop xH1 = 150 + 32 × item count; with two items it is 214, so the rule sits
        // at 199 and the counts print at 214.
        drawLine(canvas,200,200+200,xH1-15,xColor);
        AddText("#Items :",8,BaseColor.BLACK,"","NormalIi",canvas,50+xPX[0],xH1,0);
        AddText(xBillAmt,8,BaseColor.BLACK,"","BOLDIi",canvas,50+xPX[0]+30,xH1,0);

        AddText("#Qty :",8,BaseColor.BLACK,"","NormalIi",canvas,50+xPX[0]+90,xH1,0);
        AddText(xBillDT,8,BaseColor.BLACK,"","BOLDIi",canvas,50+xPX[0]+120,xH1,0);
        // Filled black bar from x 200 to 320, 11 tall, spanning xH1 + 11 to xH1 + 22 from the top;
        // the white savings text with its baseline at xH1 + 20 lands inside it.
        drawRectangleFILL(canvas,200,xH1+11,120,11,xColor);
        AddText("Your Savings :",10,BaseColor.WHITE,"","NormalIi",canvas,50+xPX[0],xH1+20,0);
        AddText(X.xSaving,10,BaseColor.WHITE,"","BOLDIi",canvas,50+xPX[0]+70,xH1+20,0);

        AddText(X.xTotalRs,14,BaseColor.BLACK,"","BOLDIi",canvas,50+xPX[4]-18,xH1+45,0);


        AddText("GST Tax Details:",8,BaseColor.BLACK,"","BOLDIi",canvas,50+xPX[0]+5,xH1+70,0);
        drawLineL(canvas,205,395,xH1+75,xColor);

        int[] xCX={155,180,220,255,285,310};

        AddText("Tax",7,BaseColor.BLACK,"","NormalIi",canvas,50+xCX[0]+3,xH1+82,0);
        AddText("Basic",7,BaseColor.BLACK,"","NormalIi",canvas,50+xCX[1]+3,xH1+82,0);
        AddText("CGST",7,BaseColor.BLACK,"","NormalIi",canvas,50+xCX[2]+3,xH1+82,0);
        AddText("SGST",7,BaseColor.BLACK,"","NormalIi",canvas,50+xCX[3]+3,xH1+82,0);
        AddText("CESS",7,BaseColor.BLACK,"","NormalIi",canvas,50+xCX[4]+3,xH1+82,0);
        AddText("Total",7,BaseColor.BLACK,"","NormalIi",canvas,50+xCX[5]+3,xH1+82,0);


        AddText("%",7,BaseColor.BLACK,"","NormalIi",canvas,50+xCX[0]+5,xH1+92,0);
        AddText("Amt",7,BaseColor.BLACK,"","NormalIi",canvas,50+xCX[1]+5,xH1+92,0);
        AddText("Amt",7,BaseColor.BLACK,"","NormalIi",canvas,50+xCX[2]+5,xH1+92,0);
        AddText("Amt",7,BaseColor.BLACK,"","NormalIi",canvas,50+xCX[3]+5,xH1+92,0);
        AddText("Amt",7,BaseColor.BLACK,"","NormalIi",canvas,50+xCX[4]+5,xH1+92,0);
        AddText("Amt",7,BaseColor.BLACK,"","NormalIi",canvas,50+xCX[5]+5,xH1+92,0);


        drawLineL(canvas,205,395,xH1+97,xColor);


        // The bill number becomes a Code 128 barcode scaled to 120 × 25 at x 240; its bottom edge
        // is xH1 + 235 below the page top, so it covers xH1 + 210 to xH1 + 235.
        Image bmp1 = xBarCode(canvas,xBillNo);
        if (bmp1!=null){
            setImagesNewBitMapImage(canvas, context, bmp1,"", 120f, 25f, 50+190, xH1+235);
        }

        AddText("* Exchange between 1 pm to 4 pm",8,BaseColor.BLACK,"","NormalIi",canvas,50+xCX[0],xH1+168,0);
        AddText("* No Exchange on Saturday and Sunday",8,BaseColor.BLACK,"","NormalIi",canvas,50+xCX[0],xH1+178,0);

        AddText("Thank You Visit Again",8,BaseColor.BLACK,"","BOLDIi",canvas,50+xCX[0]+55,xH1+205,0);

    }

    /**
     * Formats a numeric string with at most two decimals and pads whole numbers with ".00": "7"
     * gives "7.00", "3.456" gives "3.46", and "12.5" stays "12.5" because it already has a point.
     * "0.5" gives ".5", since the pattern requires no integer digit. An empty string counts as "0"
     * and gives "0.00", other non-numeric text makes Double.valueOf throw NumberFormatException,
     * and the decimal sign follows the default locale.
     */
    public static String D(String xF){
        String xF1=xF;
        if (xF.equals("")){xF1="0";}
        String vF=new DecimalFormat("##.##").format(Double.valueOf(xF1));
        String s = vF;

        if (s.contains(".0")){
            if (s.substring(s.length()-2).equals(".0")){
                vF=s.replace(".0","");
            }
        }
        if (!vF.contains(".")){
            vF=vF+".00";
        }

        return vF;
    }

    /**
     * Parses a number after removing every space, so "1 200.5" gives 1200.5, and an empty or
     * all-space string gives 0.0. Non-numeric text throws NumberFormatException, and null throws
     * NullPointerException at replace.
     */
    public static Double I(String st){
        String sT1=st.replace(" ","");

        double xST=0.0d;

        if (sT1.equals("")){
            sT1="0";
            xST=Double.valueOf(sT1);
        }else {xST=Double.valueOf(sT1);}

        return xST;
    }


    /**
     * Writes MyBills/<htmlSourceName>.pdf as one A4 page with 10 pt margins, then asks the system
     * to show it in an app that views application/pdf. The viewer intent is sent after the try
     * block, so it goes out even when writing failed and the error was only logged.
     */
    public static void createPdfForAll(String htmlSourceName, Context context, ArrayList<String[]> xTradeDG1 ) {
        Document document = new Document();
        try {
            String xPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MyBills";
            File xFold = new File(xPath);
            if (!xFold.exists()) {
                xFold.mkdirs();
            }

            File xPFn = new File(xFold, htmlSourceName + ".pdf");
            if (!xPFn.exists()) {
                xPFn.delete();
            }

            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(xPFn));
            document.setPageSize(PageSize.A4);
            document.setMargins(10, 10,10,10);
            document.open();
            document.newPage();
            PdfContentByte canvas = writer.getDirectContent();

        } catch (DocumentException e) {
            Log.e("PDFCreator", "DocumentException:" + e);
        } catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
        } finally {
            document.close();

        }
        String xPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MyBills";
        File xFold = new File(xPath);
        File xPFn = new File(xFold, htmlSourceName + ".pdf");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(xPFn),"application/pdf");
        // setFlags replaces every flag with FLAG_ACTIVITY_NO_HISTORY, so the viewer does not stay
        // in the back stack once the user leaves it. startActivity throws
        // ActivityNotFoundException when no installed app handles the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);

    }

    /*****************************************************************************
     * For Image
     *******************************************************************************/
    public static Image setImagesNewImage(Context context, Bitmap mBitmap, float usw, float ush, float xaX, float xaY) throws DocumentException, IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        Image mImage = Image.getInstance(stream.toByteArray());
        mImage.setAbsolutePosition(xaX, xaY);
        mImage.scaleAbsolute(usw, ush);
        return mImage;
    }

    /*****************************************************************************
     * For Image
     *******************************************************************************/
    public static Image setImages(Context context, int xSafeMode, float usw, float ush, float xaX, float xaY) throws DocumentException, IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap mBitmap1 = ((BitmapDrawable) context.getResources().getDrawable(xSafeMode)).getBitmap();
        mBitmap1.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        Image mImage = Image.getInstance(stream.toByteArray());
        mImage.setAbsolutePosition(xaX, xaY);
        mImage.scaleAbsolute(usw, ush);
        return mImage;
    }


    /*****************************************************************************
     * For String
     *******************************************************************************/
    public static PdfPCell ac(String name) throws DocumentException, IOException {
        PdfPCell cell = new PdfPCell(
                new Phrase(name, arial10));

        cell.setBackgroundColor(new BaseColor(255, 255, 255));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setBorder(Rectangle.TOP + Rectangle.BOTTOM);
        cell.setBorderWidth(1);
        cell.setPaddingTop(3);
        cell.setPaddingBottom(3);
        return cell;
    }

    /*****************************************************************************
     * For String
     *******************************************************************************/
    public static PdfPCell ac1(String name) throws DocumentException, IOException {
        PdfPCell cell = new PdfPCell();
        // The literal entity text "&#x2195;" is swapped for the real up-down arrow, since a Phrase
        // prints entity text as typed.
        if (name.equals("&#x2195;")) {
            cell = new PdfPCell(new Phrase("\u2195", arial10));
            cell.setBackgroundColor(new BaseColor(255, 255, 255));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setPaddingTop(3);
            cell.setPaddingBottom(3);

        } else {
            cell = new PdfPCell(
                    new Phrase(name, arial10));
            cell.setBackgroundColor(new BaseColor(255, 255, 255));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setPaddingTop(3);
            cell.setPaddingBottom(3);

        }
        return cell;
    }


    /**
     * Reads <filename>.<fileext> from the app's private file storage. Any exception, such as a
     * missing file, falls back to drawable img0; data that is present but not an image makes
     * decodeStream return null without throwing, so the result can be null.
     */
    public static Bitmap getImageBitmap(Context context, String filename, String fileext) {
        Bitmap bitmap = null;
        String type = fileext;
        String filenameNew = filename + "." + type;
        FileInputStream fileInput = null;
        try {
            fileInput = context.openFileInput(filenameNew);
            bitmap = BitmapFactory.decodeStream(fileInput);
            fileInput.close();
        } catch (Exception e) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.img0);
        }

        return bitmap;
    }


    // Writes the list 30 rows per page
    public static void Add_CashFlowComm(Document document, PdfContentByte canvas, int[] xColor,ArrayList<String[]> xTradeDG1)throws IOException, DocumentException{

        document.newPage();
        int[] x={15,96,177,258,339,420,516};
        int nP = 30;
        int nY=0;
        int nZ=0;
        nZ=xTradeDG1.size();
        // xZ6 holds each page's row count as text. With 101 slots, nii can be at most 100, so the
        // list must have fewer than 3030 rows or xZ6[nii] goes out of bounds.
        String[] xZ6=new String[101];

        // nii is the number of full 30-row pages (integer division, so floor changes nothing), nD
        // the leftover rows and nY the last page index. 65 rows give nii 2, nD 5 and nY 2, which
        // means pages of 30, 30 and 5; 60 rows give nD 0 and nY 1, which means two full pages. An
        // empty list gives nY -1, so no page is drawn.
        int nii= (int)Math.floor(nZ/nP);
        Math.ceil(nZ/nP);

        int nD = (nZ%nP);
        if (nD==0){
            nY=(nii-1);
        }else {
            nY=nii;
        }

        for (int iF = 0; iF <= nii; iF++) {
            xZ6[iF]=new Integer(nP).toString();
        }

        // The slot at nii gets the remainder; when nD is 0 that slot is never read, because nY
        // stops one page earlier.
        xZ6[nii]=new Integer(nD).toString();

        for (int nF = 0; nF <= nY; nF++) {

            int nH=(nF*nP);

            // Page nF covers rows nH to nE - 1; for example, page 2 of a 65-row list covers rows
            // 60 to 64.
            int nE = (nF*nP)+Integer.parseInt(xZ6[nF]);

            // Row baselines start 85 from the top and step by 20; only column 0 of each row is
            // printed, under the Year caption, and a full page ends with xH at 685.
            int xH=85;

            // The canvas draws on the current page, so newPage has to come before this page's
            // header and rows.
            document.newPage();

            drawRectangleFILL(canvas,8,16,578,30,(new int[]{224,224,222}));

            AddText("Commission Chart Year Wise",11,BaseColor.BLACK,"","BOLD",canvas,210,40,0);


            AddText("Year",8,BaseColor.BLACK,"","BOLD",canvas,x[0],70,0);
            AddText("Premium",8,BaseColor.BLACK,"","BOLD",canvas,x[1],70,0);
            AddText("Service Tax",8,BaseColor.BLACK,"","BOLD",canvas,x[2],70,0);
            AddText("Base Premium",8,BaseColor.BLACK,"","BOLD",canvas,x[3],70,0);
            AddText("Commission",8,BaseColor.BLACK,"","BOLD",canvas,x[4],70,0);
            AddText("Bonus",8,BaseColor.BLACK,"","BOLD",canvas,x[5],70,0);
            AddText("Total Commission",8,BaseColor.BLACK,"","BOLD",canvas,x[6],70,0);


            drawLine(canvas,15,580,60,xColor);
            drawLine(canvas,15,580,75,xColor);


            for (int iH = nH; iH <= (nE-1); iH++) {

                String aD[] = xTradeDG1.get(iH);
                AddText(aD[0],8,BaseColor.BLACK,"","NORMAL",canvas,x[0],xH,0);xH=xH+20;

            }

            // On the last page, two rules bracket the space just under the final row, at xH - 29
            // and xH - 15. Other pages get one rule at xH - 12 and the continuation note at xH -
            // 2, which for a full page means 673 and 683.
            if (nF==nY){
                drawLine(canvas,15,580,xH-29,xColor);
                drawLine(canvas,15,580,xH-29+14,xColor);
            }else {
                drawLine(canvas,15,580,xH-(29-17),xColor);
                AddText(" To Be Continued...",7,BaseColor.BLACK,"","NORMAL",canvas,460,xH-2,0);
            }
            // Closing rule 40 pt above the page bottom (842 - 802) on every page.
            drawLine(canvas,15,580,802,xColor);

            AddText("",7,BaseColor.BLACK,"","NORMAL",canvas,20,3+810,0);


        }


    }


    /**
     * Fills and outlines a circle of radius 3 centered at x xPX1 and xPY1 from the top, in the
     * given RGB color; the fill and stroke colors stay set on the canvas afterwards.
     */
    public static void drawcircle(PdfContentByte xGKLand, float xPX1, float xPY1, int[] xGThGreen) {
        xGKLand.setRGBColorStroke(xGThGreen[0], xGThGreen[1], xGThGreen[2]);
        xGKLand.setRGBColorFill(xGThGreen[0], xGThGreen[1], xGThGreen[2]);
        xGKLand.circle(xPX1, 842-xPY1, 3);
        xGKLand.fillStroke();
    }

    // Landscape variant (page height 595)
    public static void drawcircleR(PdfContentByte xGKLand, float xPX1, float xPY1, int[] xGThGreen) {
        xGKLand.setRGBColorStroke(xGThGreen[0], xGThGreen[1], xGThGreen[2]);
        xGKLand.setRGBColorFill(xGThGreen[0], xGThGreen[1], xGThGreen[2]);
        xGKLand.circle(xPX1, 595-xPY1, 3);
        xGKLand.fillStroke();
    }

    /**
     * Vertical solid line at x xPX1L, from xPX1L1 to xPX2L, both measured from the page top;
     * setLineDash(0) clears any dash pattern left by drawLineNDot.
     */
    public static void drawLineNewHORN(PdfContentByte xGKLand, float xPX1L, float xPX1L1,float xPX2L, float xLineW, int[] xGThGreen) {
        int th=842;
        xGKLand.setLineWidth(xLineW);
        xGKLand.setRGBColorStroke(xGThGreen[0], xGThGreen[1], xGThGreen[2]);
        xGKLand.setLineDash(0f);
        xGKLand.moveTo(xPX1L,th - xPX1L1);
        xGKLand.lineTo(xPX1L,th - xPX2L);
        xGKLand.stroke();
    }
    /**
     * Horizontal dashed line (3 on, 3 off) at xPX1L1 from the top, running from x xPX1L to xPX2L.
     * The dash pattern stays on the canvas, and drawLine, xLineH and xRect do not reset it, so
     * their strokes stay dashed until a helper calls setLineDash(0).
     */
    public static void drawLineNDot(PdfContentByte xGKLand, float xPX1L, float xPX2L,float xPX1L1, float xLineW, int[] xGThGreen) {
        int th=842;
        xGKLand.setLineWidth(xLineW);
        xGKLand.setRGBColorStroke(xGThGreen[0], xGThGreen[1], xGThGreen[2]);
        xGKLand.setLineDash(3f,3f);
        xGKLand.moveTo(xPX1L,th - xPX1L1);
        xGKLand.lineTo(xPX2L,th - xPX1L1);
        xGKLand.stroke();
    }

    /**
     * Solid counterpart of drawLineNDot with the same argument order: start x, end x, then the
     * distance from the top.
     */
    public static void drawLineN(PdfContentByte xGKLand, float xPX1L, float xPX2L,float xPX1L1, float xLineW, int[] xGThGreen) {
        int th=842;
        xGKLand.setLineWidth(xLineW);
        xGKLand.setRGBColorStroke(xGThGreen[0], xGThGreen[1], xGThGreen[2]);
        xGKLand.setLineDash(0f);
        xGKLand.moveTo(xPX1L,th - xPX1L1);
        xGKLand.lineTo(xPX2L,th - xPX1L1);
        xGKLand.stroke();
    }

    public static void drawLineNew(PdfContentByte xGKLand, float xPX1L, float xPX1L1, float xPY1, int[] xGThGreen) {
        int th=842;
        float xLW=1.5f;
        xGKLand.setLineWidth(xLW);
        xGKLand.setRGBColorStroke(xGThGreen[0], xGThGreen[1], xGThGreen[2]);
        xGKLand.setLineDash(0f);
        xGKLand.moveTo(xPX1L,th - xPY1);
        xGKLand.lineTo(xPX1L1,th - xPY1);
        xGKLand.stroke();
    }
    public static void drawLineNewR(PdfContentByte xGKLand, float xPX1L, float xPX1L1, float xPY1, int[] xGThGreen) {
        int th=595;
        float xLW=1.5f;
        xGKLand.setLineWidth(xLW);
        xGKLand.setRGBColorStroke(xGThGreen[0], xGThGreen[1], xGThGreen[2]);
        xGKLand.setLineDash(0f);
        xGKLand.moveTo(xPX1L,th - xPY1);
        xGKLand.lineTo(xPX1L1,th - xPY1);
        xGKLand.stroke();
    }


    /**
     * Unlike the other line helpers, the coordinates are raw PDF space with y up from the bottom,
     * and the two ends may differ in y, so the line can slant.
     */
    public static void drawLineNewHOR(PdfContentByte xGKLand, float xPX1L, float xPX1L1,float xPY1,float xPY1N, int[] xGThGreen) {
        float xLW=1.5f;
        xGKLand.setLineWidth(xLW);
        xGKLand.setRGBColorStroke(xGThGreen[0], xGThGreen[1], xGThGreen[2]);
        xGKLand.setLineDash(0f);
        xGKLand.moveTo(xPX1L,xPY1);
        xGKLand.lineTo(xPX1L1,xPY1N);
        xGKLand.stroke();
    }


    // Always draws in black; xColor is not used
    public static void drawLine(PdfContentByte canvas,float aXH1,float aXW1,float aXW2,int[] xColor) {
        int xWidth=1;
        // aXH1 and aXW1 are the two x ends and aXW2 the distance from the top:
        // drawLine(canvas,5,160,106,...) runs from x 5 to 160 at y 736.
        float xH=842-aXW2;

        canvas.setLineWidth(xWidth);
        canvas.setRGBColorStroke(0, 0, 0);

        canvas.moveTo(aXH1,xH);
        canvas.lineTo(aXW1,xH);
        canvas.stroke();
    }


    /**
     * Thin 0.5 pt counterpart of drawLine that does use xColor for the stroke.
     */
    public static void drawLineL(PdfContentByte canvas,float aXH1,float aXW1,float aXW2,int[] xColor) {
        float xH=842-aXW2;
        float xW=0.5F;

        canvas.setLineWidth(xW);
        canvas.setRGBColorStroke(xColor[0], xColor[1], xColor[2]);

        canvas.moveTo(aXH1,xH);
        canvas.lineTo(aXW1,xH);
        canvas.stroke();
    }

    public static void drawLineR(PdfContentByte canvas,float aXH1,float aXW1,float aXW2,int[] xColor) {
        float xH=595-aXW2;
        float xW=1.5F;

        canvas.setLineWidth(xW);
        canvas.setRGBColorStroke(xColor[0], xColor[1], xColor[2]);

        canvas.moveTo(aXH1,xH);
        canvas.lineTo(aXW1,xH);
        canvas.stroke();
    }

    /**
     * Draws the outline only, 1.5 pt wide, with (aXH1, aXW1) as the top-left corner measured from
     * the page top, aXW2 as the width and aXW3 as the height.
     */
    public static void drawRectangle(PdfContentByte canvas,float aXH1,float aXW1,float aXW2,float aXW3,int[] xColor) {
        float xW=1.5F;
        canvas.setLineWidth(xW);
        canvas.setRGBColorStroke(xColor[0], xColor[1], xColor[2]);
        canvas.rectangle(aXH1,842-(aXW1+aXW3),aXW2,aXW3);
        canvas.stroke();
    }


    public static void drawRectangleR(PdfContentByte canvas,float aXH1,float aXW1,float aXW2,float aXW3,int[] xColor) {
        float xW=1.5F;
        canvas.setLineWidth(xW);
        canvas.setRGBColorStroke(xColor[0], xColor[1], xColor[2]);
        canvas.rectangle(aXH1,595-(aXW1+aXW3),aXW2,aXW3);
        canvas.stroke();
    }

    /**
     * saveState and restoreState bracket the fill color, opacity and line width, so none of them
     * carry over into later drawing. With line width 0, fillStroke edges the box with the thinnest
     * line the device can draw, in the current stroke color.
     * drawRectangleFILL(canvas,200,110,120,11,...) covers y 721 to 732.
     */
    public static void drawRectangleFILL(PdfContentByte canvas,float xA1,float xA2,float xA3,float xA4,int[] xColor) {
        canvas.saveState();
        PdfGState state = new PdfGState();
        state.setFillOpacity(1.0f);
        canvas.setGState(state);
        canvas.setRGBColorFill(xColor[0], xColor[1], xColor[2]);
        canvas.setLineWidth(0);
        canvas.rectangle(xA1,842-(xA2+xA4),xA3,xA4);
        canvas.fillStroke();
        canvas.restoreState();
    }


    public static void drawRectangleFILLR(PdfContentByte canvas,float xA1,float xA2,float xA3,float xA4,int[] xColor) {
        canvas.saveState();
        PdfGState state = new PdfGState();
        state.setFillOpacity(1.0f);
        canvas.setGState(state);
        canvas.setRGBColorFill(xColor[0], xColor[1], xColor[2]);
        canvas.setLineWidth(0);
        canvas.rectangle(xA1,595-(xA2+xA4),xA3,xA4);
        canvas.fillStroke();
        canvas.restoreState();
    }


    /*****************************************************************************
     * For String
     *******************************************************************************/
    private static void AddTextR(String xTitle, int xSize, BaseColor xColor, String xMyColorCode, String xStyle, final PdfContentByte canvas, final int xAdjX, final int xAdjY, final int xAngle) throws DocumentException, IOException {

        BaseColor xMyColor = xColor;
        if (!xMyColorCode.equals("")) {
            xMyColor = WebColors.getRGBColor(xMyColorCode);
        }

        // Font= NORMAL  0//  BOLD       1
        // ITALIC        2//  BOLDITALIC 3
        // UNDERLINE     4//  STRIKETHRU 8//

        Font xFont = new Font(BaseFont.createFont("assets/fonts/arial_reg.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED), xSize, Font.NORMAL, xMyColor);

        if (xStyle.equals("BOLD")) {
            xFont = new Font(BaseFont.createFont("assets/fonts/arial_reg.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED), xSize, Font.BOLD, xMyColor);
        }

        final Paragraph xPara1 = new Paragraph();
        Phrase myText1 = new Phrase(xTitle, xFont);
        // Only "BOLD" changes the style here. showTextAligned treats ALIGN_JUSTIFIED as left
        // alignment, so xAdjX is the left end of the single line and 595 - xAdjY is its baseline
        // on a landscape page.
        ColumnText.showTextAligned(canvas, Element.ALIGN_JUSTIFIED, myText1, xAdjX, 595 - xAdjY, xAngle);

    }


    /**
     * Measures text with Android's Paint, not iText, at text size s1 in the asset font.
     * getTextBounds gives the tight ink box in pixels, which SetLetterHeadA4a uses as points; an
     * empty string gives 0, and a new Typeface is built from the asset on each call.
     */
    public static int TextWidth(String st, int s1,Context context) {
        Paint paint = new Paint();
        paint.setTextSize(s1);
        Typeface face = Typeface.createFromAsset(context.getAssets(),"fonts/arial_reg.ttf");
        paint.setTypeface(face);
        paint.setColor(Color.BLACK); // Text Color
        paint.setStyle(Paint.Style.FILL);
        Rect bounds = new Rect();
        paint.getTextBounds(st, 0, st.length(), bounds);
        return bounds.width();
    }


    /*****************************************************************************
     * For String
     *******************************************************************************/
    private static void AddText(String xTitle, int xSize, BaseColor xColor, String xMyColorCode, String xStyle, final PdfContentByte canvas, final int xAdjX, final int xAdjY, final int xAngle) throws DocumentException, IOException {

        BaseColor xMyColor = xColor;
        if (!xMyColorCode.equals("")) {
            xMyColor = WebColors.getRGBColor(xMyColorCode);
        }

        // Font= NORMAL  0//  BOLD       1
        // ITALIC        2//  BOLDITALIC 3
        // UNDERLINE     4//  STRIKETHRU 8//

        Font xFont = new Font(BaseFont.createFont("assets/fonts/arial_reg.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED), xSize, Font.NORMAL, xMyColor);

        if (xStyle.equals("BOLD")) {
            xFont = new Font(BaseFont.createFont("assets/fonts/arial_reg.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED), xSize, Font.BOLD, xMyColor);
        }

        if (xStyle.equals("BOLDIi")) {
            xFont = new Font(BaseFont.createFont("assets/fonts/arial_reg.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED), xSize, Font.BOLDITALIC, xMyColor);
        }

        if (xStyle.equals("NormalIi")) {
            xFont = new Font(BaseFont.createFont("assets/fonts/arial_reg.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED), xSize, Font.ITALIC, xMyColor);
        }

        final Paragraph xPara1 = new Paragraph();
        Phrase myText1 = new Phrase(xTitle, xFont);
        // The styles recognized are "BOLD", "BOLDIi" and "NormalIi", and any other value, such as
        // "NORMAL", stays normal. ALIGN_JUSTIFIED acts as left alignment in showTextAligned, so
        // xAdjX is where the text starts and 842 - xAdjY is its baseline.
        ColumnText.showTextAligned(canvas, Element.ALIGN_JUSTIFIED, myText1, xAdjX, 842 - xAdjY, xAngle);

    }

    /**
     * Writes the text in the newbarcode.ttf asset font, so what appears is whatever glyphs that
     * font has for the characters; placement matches AddText, with the left end at xAdjX and the
     * baseline at 842 - xAdjY.
     */
    private static void AddTextBar(String xTitle, int xSize, BaseColor xColor, String xMyColorCode, String xStyle, final PdfContentByte canvas, final int xAdjX, final int xAdjY, final int xAngle) throws DocumentException, IOException {

        BaseColor xMyColor = xColor;
        if (!xMyColorCode.equals("")) {
            xMyColor = WebColors.getRGBColor(xMyColorCode);
        }

        // Font= NORMAL  0//  BOLD       1
        // ITALIC        2//  BOLDITALIC 3
        // UNDERLINE     4//  STRIKETHRU 8//

        Font xFont = new Font(BaseFont.createFont("assets/fonts/newbarcode.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED), xSize, Font.NORMAL, xMyColor);

        if (xStyle.equals("BOLD")) {
            xFont = new Font(BaseFont.createFont("assets/fonts/newbarcode.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED), xSize, Font.BOLD, xMyColor);
        }

        final Paragraph xPara1 = new Paragraph();
        Phrase myText1 = new Phrase(xTitle, xFont);
        ColumnText.showTextAligned(canvas, Element.ALIGN_JUSTIFIED, myText1, xAdjX, 842 - xAdjY, xAngle);

    }


    /**
     * Builds the image from drawable xSafeMode as JPEG; a non-empty filePath replaces it with the
     * file at that path, though the resource is still decoded first. setAbsolutePosition sets the
     * lower-left corner, so xaY is the distance from the page top to the image's bottom edge, and
     * the image covers xaY - ush to xaY from the top.
     */
    public static void setImagesNew(PdfContentByte canvas,Context context,int xSafeMode, String filePath,float usw, float ush, float xaX, float xaY) throws DocumentException, IOException {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap mBitmap1 = ((BitmapDrawable) context.getResources().getDrawable(xSafeMode)).getBitmap();
        mBitmap1.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        Image mImage = Image.getInstance(stream.toByteArray());

        if (!filePath.equals("")) {
            mImage = Image.getInstance(filePath);
        }

        mImage.setAbsolutePosition(xaX, 842-xaY);
        mImage.scaleAbsolute(usw, ush);

        canvas.addImage(mImage);

    }


    /**
     * PNG counterpart of setImagesNew, which keeps the bitmap's transparency.
     */
    public static void setImagesNewPNG(PdfContentByte canvas,Context context,int xSafeMode, String filePath,float usw, float ush, float xaX, float xaY) throws DocumentException, IOException {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap mBitmap1 = ((BitmapDrawable) context.getResources().getDrawable(xSafeMode)).getBitmap();
        mBitmap1.compress(Bitmap.CompressFormat.PNG, 100, stream);
        Image mImage = Image.getInstance(stream.toByteArray());

        if (!filePath.equals("")) {
            mImage = Image.getInstance(filePath);
        }

        mImage.setAbsolutePosition(xaX, 842-xaY);
        mImage.scaleAbsolute(usw, ush);

        canvas.addImage(mImage);

    }

    /**
     * Landscape counterpart of setImagesNew, with the bottom edge at 595 - xaY.
     */
    public static void setImagesNewHor(PdfContentByte canvas,Context context,int xSafeMode, String filePath,float usw, float ush, float xaX, float xaY) throws DocumentException, IOException {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap mBitmap1 = ((BitmapDrawable) context.getResources().getDrawable(xSafeMode)).getBitmap();
        mBitmap1.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        Image mImage = Image.getInstance(stream.toByteArray());

        if (!filePath.equals("")) {
            mImage = Image.getInstance(filePath);
        }

        mImage.setAbsolutePosition(xaX, 595-xaY);
        mImage.scaleAbsolute(usw, ush);

        canvas.addImage(mImage);

    }

    /**
     * Takes a ready Bitmap instead of a resource id and otherwise works like setImagesNew.
     */
    public static void setImagesNewBitMap(PdfContentByte canvas, Context context, Bitmap bmp, String filePath, float usw, float ush, float xaX, float xaY) throws DocumentException, IOException {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap mBitmap1 = bmp;
        mBitmap1.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        Image mImage = Image.getInstance(stream.toByteArray());

        if (!filePath.equals("")) {
            mImage = Image.getInstance(filePath);
        }

        mImage.setAbsolutePosition(xaX, 842-xaY);
        mImage.scaleAbsolute(usw, ush);

        canvas.addImage(mImage);

    }


    /**
     * Positions and scales the Image object passed in, not a copy, so the caller's Image keeps the
     * new position and size.
     */
    public static void setImagesNewBitMapImage(PdfContentByte canvas, Context context, Image bmp, String filePath, float usw, float ush, float xaX, float xaY) throws DocumentException, IOException {

        Image mImage = bmp;

        if (!filePath.equals("")) {
            mImage = Image.getInstance(filePath);
        }

        mImage.setAbsolutePosition(xaX, 842-xaY);
        mImage.scaleAbsolute(usw, ush);

        canvas.addImage(mImage);

    }


    // Rounds the maximum up on its two leading digits, at least 1000
    public static int MaxVals(int xGA[]) {
        //---get the maximum value---
        int xRec = 0;
        int current = 0;
        // Starting at Integer.MIN_VALUE lets any element win; an empty array keeps that value,
        // which the steps below turn into 1000.
        current = Integer.MIN_VALUE;

        for (int i = 0; i < xGA.length; i++) {
            if (xGA[i] > current)
                current = xGA[i];
        }

        String vIn = String.valueOf(current);
        String vLeft = "";

        // A maximum written with fewer than three characters (0 to 99, or -9 to -1) is replaced by
        // "1000", which then rounds up to 1100.
        if (vIn.length() < 3) {vIn = "1000"; }


        int intZero = vIn.length()-2;

        // Keeps the first two characters, adds one and appends zeros for the remaining digits:
        // 4730 gives 48 and two zeros, which is 4800; 150 gives 160, and 990 gives 1000. A
        // ten-digit maximum of 2100000000 or more overflows int here and throws
        // NumberFormatException.
        vLeft = String.valueOf(Integer.parseInt(vIn.substring(0, 2)) + 1);
        for (int iF = 0; iF < intZero; iF++) {vLeft =  vLeft + "0"; }
        String vLeftO = vLeft;
        // Any result below 100, such as the one from a negative maximum, becomes 1000.
        if(Integer.parseInt(vLeft)<100){vLeftO = "1000";}
        xRec = Integer.parseInt(vLeftO);

        return xRec;
    }

}
