/*
 * Applies one named colour transform to a bitmap on a background thread and shows the result in an
 * image view of another screen. The constructor stores the source bitmap, a transform key and a
 * page name. onPreExecute shows a spinner, doInBackground maps the key to one private transform,
 * and onPostExecute dismisses the spinner and hands the bitmap to the screen named by the page.
 * Every transform copies the pixels into an int array, rewrites each ARGB value with alpha kept,
 * and writes the array into a new bitmap of the same size and config, so the source bitmap's
 * pixels are left as they were.
 */
package com.easy.perfectbill;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

public class ImageFilterTask extends AsyncTask<String, Integer, Bitmap> {
    /**
     * Transform key matched in doInBackground; it must be non-null, since equals is called on it.
     */
    String type;
    /**
     * Used only to build the progress dialog in onPreExecute.
     */
    Context context;
    /**
     * Source image; read by every transform and returned as the same object for the origin key.
     */
    Bitmap bitmap;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it is null until execution
     * starts.
     */
    ProgressDialog progress;
    /**
     * Chooses which screen's image view receives the result; it is compared with equals, so it
     * must be non-null.
     */
    String pageName;

    public ImageFilterTask(Context ctx, Bitmap bmp,String method,String page){
        context=ctx;
        bitmap=bmp;
        type=method;
        pageName=page;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progress = new ProgressDialog(context);
        progress.setMessage("Image Processing...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        progress.show();
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Stays null when type matches none of the keys below, and that null is then passed on to
        // the image view.
        Bitmap bmp=null;
        // Keys are checked one after another, not as an else chain, but since they are all
        // distinct at most one branch runs. The origin key returns the source bitmap object itself
        // rather than a copy.
        if(type.equals("xxxx_origin")){
            bmp=bitmap;
        }
        // The three depth keys pass the step size used by decreaseColorDepth; a smaller step keeps
        // more levels per channel.
        if(type.equals("xxxx_dcd_32")){
            bmp = decreaseColorDepth(bitmap, 32);
        }
        if(type.equals("xxxx_dcd_64")){
            bmp = decreaseColorDepth(bitmap, 64);
        }
        if(type.equals("xxxx_dcd_128")){
            bmp = decreaseColorDepth(bitmap, 128);
        }
        // Contrast 50 scales distances from mid grey by 2.25 and contrast 100 by 4, as computed in
        // createContrast.
        if(type.equals("xxxx_contrast_50")){
            bmp = createContrast(bitmap, 50);
        }
        if(type.equals("xxxx_contrast_100")){
            bmp = createContrast(bitmap, 100);
        }
        // The sepia keys pass depth 2, so each amount is doubled and added to the grey value: 18,
        // 8, 5 become +36 red, +16 green and +10 blue.
        if(type.equals("xxxx_sepia_20_2")){
            bmp = createSepiaToningEffect(bitmap, 2, 18, 8, 5);
        }
        if(type.equals("xxxx_sepia_50_2")){
            bmp = createSepiaToningEffect(bitmap, 2, 25, 10, 0);
        }
        if(type.equals("xxxx_sepia_blue")){
            bmp = createSepiaToningEffect(bitmap, 2, 0, 0, 25);
        }
        if(type.equals("xxxx_sepia_green")){
            bmp = createSepiaToningEffect(bitmap, 2, 0, 25, 0);
        }
        // Arguments are percentages of each channel to keep; 100 keeps a channel and 0 removes it.
        if(type.equals("xxxx_filter_red")){
            bmp = doColorFilter(bitmap, 100,0,0);
        }
        if(type.equals("xxxx_filter_green")){
            bmp = doColorFilter(bitmap, 0,100,0);
        }
        if(type.equals("xxxx_filter_blue")){
            bmp = doColorFilter(bitmap, 0,0,100);
        }
        if(type.equals("xxxx_filter_50")){
            bmp = doColorFilter(bitmap, 50,50,50);
        }
        if(type.equals("xxxx_gs_bw")){
            bmp = doGreyscale(bitmap);
        }

        return bmp;
    }

    @Override
    protected void onCancelled(){
        super.onCancelled();
        this.cancel(true);
    }
    @Override
    protected void onPostExecute(Bitmap r)
    {
        super.onPostExecute(r);
        // Runs on the UI thread, so the dialog is dismissed and the view updated there; a page
        // name matching neither screen leaves the result unused.
        progress.dismiss();

        if(pageName.equals("SelectImage")){
            SelectImage.imgSelected.setImageBitmap(r);
        }
        if(pageName.equals("MyImage")){
            MyImage.mainimage.setImageBitmap(r);
        }
    }


    /**
     * Snaps each colour channel to a coarse set of levels spaced bitOffset apart; alpha is copied
     * unchanged.
     */
    private Bitmap decreaseColorDepth(Bitmap src, int bitOffset) {
        Bitmap result = null;
        int A, R, G, B;

        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];

        src.getPixels(pixels, 0, width, 0, 0, width, height);
        result = Bitmap.createBitmap(width, height, src.getConfig());

        int pixel = 0;
        int newColor = 0;
        // The outer loop walks rows (x up to height) and the inner loop walks columns, so x *
        // width + y is the row-major index that getPixels filled.
        for(int x = 0; x < height; ++x) {
            for(int y = 0; y < width; ++y) {
                pixel = x * width + y;

                A = Color.alpha(pixels[pixel]);
                R = Color.red(pixels[pixel]);
                G = Color.green(pixels[pixel]);
                B = Color.blue(pixels[pixel]);

                // Adds half a step, drops the remainder and subtracts one. With bitOffset 64, red
                // 100 gives 132, then 132 - 4 - 1 = 127; red 255 gives 287, then 287 - 31 - 1 =
                // 255, so results never exceed 255.
                newColor = R+bitOffset/2;
                newColor = newColor - newColor %bitOffset-1;
                // Low inputs can land on -1 (red 0 with bitOffset 64 gives 32 - 32 - 1), so the
                // value is clamped to 0.
                if(newColor<0) newColor=0;
                R=newColor;
                newColor = G+bitOffset/2;
                newColor = newColor - newColor %bitOffset-1;
                if(newColor<0) newColor=0;
                G=newColor;
                newColor = B+bitOffset/2;
                newColor = newColor - newColor %bitOffset-1;
                if(newColor<0) newColor=0;
                B=newColor;

                pixels[pixel] = Color.argb(A, R, G, B);
            }
        }

        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
    /**
     * Pushes each channel away from mid grey by a factor that grows with value, clamping results
     * to 0..255.
     */
    private Bitmap createContrast(Bitmap src, double value) {
        Bitmap result = null;
        int A, R, G, B;

        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];

        src.getPixels(pixels, 0, width, 0, 0, width, height);
        result = Bitmap.createBitmap(width, height, src.getConfig());

        // Value 50 gives (150 / 100) squared = 2.25, and value 0 gives a factor of 1.
        double contrast = Math.pow((100 + value) / 100, 2);

        for(int i = 0; i < height; ++i) {
            for(int j = 0; j < width; ++j) {
                int pixel = i * width + j;

                A = Color.alpha(pixels[pixel]);
                R = Color.red(pixels[pixel]);
                G = Color.green(pixels[pixel]);
                B = Color.blue(pixels[pixel]);

                // The channel is mapped to 0..1, centred on 0.5, scaled and mapped back. With
                // factor 2.25, red 100 becomes 65 and red 200 becomes about 290, which the next
                // line clamps to 255.
                R=(int) (((((( Color.red(pixels[pixel]) / 255.0 ) - 0.5) *contrast)+0.5)*255.0));
                if(R<0){ R=0; }else if(R>255){ R=255; }

                G=(int) (((((( Color.green(pixels[pixel]) / 255.0 ) - 0.5) *contrast)+0.5)*255.0));
                if(G<0){ G=0; }else if(G>255){ G=255; }

                B=(int) (((((( Color.blue(pixels[pixel]) / 255.0 ) - 0.5) *contrast)+0.5)*255.0));
                if(B<0){ B=0; }else if(B>255){ B=255; }

                pixels[pixel] = Color.argb(A, R, G, B);
            }
        }

        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
    /**
     * Converts each pixel to a grey value, then adds a fixed per-channel tint of depth times the
     * given amount.
     */
    private Bitmap createSepiaToningEffect(Bitmap src, int depth, double red, double green, double blue) {
        Bitmap result = null;
        int A, R, G, B;

        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];

        src.getPixels(pixels, 0, width, 0, 0, width, height);
        result = Bitmap.createBitmap(width, height, src.getConfig());


        int pixel = 0;

        for(int x = 0; x < height; ++x) {
            for(int y = 0; y < width; ++y) {
                pixel = x * width + y;

                A = Color.alpha(pixels[pixel]);
                R = Color.red(pixels[pixel]);
                G = Color.green(pixels[pixel]);
                B = Color.blue(pixels[pixel]);

                // Weighted grey value from the three channels; the weights sum to 1, so it stays
                // within 0..255.
                int c = (int)(R*0.3 + G*0.59 + B*0.11);

                // Only the upper bound is clamped; with the non-negative amounts passed by
                // doInBackground, the sum cannot go below zero.
                R=(int)(c+(depth*red));
                if(R>255) { R=255; }

                G=(int)(c+(depth*green));
                if(G>255) { G=255; }

                B = (int)(c+(depth*blue));
                if(B>255) { B=255; }

                pixels[pixel] = Color.argb(A, R, G, B);
            }
        }

        result.setPixels(pixels, 0, width, 0, 0, width, height);

        return result;
    }
    /**
     * Scales each channel by its own percentage of the original value.
     */
    private Bitmap doColorFilter(Bitmap src, double red, double green, double blue) {
        Bitmap result = null;
        int A, R, G, B;


        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];

        src.getPixels(pixels, 0, width, 0, 0, width, height);
        result = Bitmap.createBitmap(width, height, src.getConfig());

        for(int x = 0; x < height; ++x) {
            for(int y = 0; y < width; ++y) {
                int pixel = x * width + y;
                A = Color.alpha(pixels[pixel]);
                R = Color.red(pixels[pixel]);
                G = Color.green(pixels[pixel]);
                B = Color.blue(pixels[pixel]);

                // Math.round rounds halves up, so at 50 percent green 201 gives 100.5 and becomes
                // 101.
                R=(int)Math.round(Color.red(pixels[pixel])*red/100);
                G=(int)Math.round(Color.green(pixels[pixel])*green/100);
                B=(int)Math.round(Color.blue(pixels[pixel])*blue/100);

                pixels[pixel] = Color.argb(A, R, G, B);
            }
        }

        result.setPixels(pixels, 0, width, 0, 0, width, height);

        return result;
    }
    /**
     * Replaces each pixel with a grey of the same weighted luminance.
     */
    private Bitmap doGreyscale(Bitmap src) {
        Bitmap result = null;
        int R, G, B;

        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];

        src.getPixels(pixels, 0, width, 0, 0, width, height);
        result = Bitmap.createBitmap(width, height, src.getConfig());

        for(int x = 0; x < height; ++x) {
            for(int y = 0; y < width; ++y) {
                // get one pixel

                int pixel = x * width + y;

                int A = Color.alpha(pixels[pixel]);
                R = Color.red(pixels[pixel]);
                G = Color.green(pixels[pixel]);
                B = Color.blue(pixels[pixel]);

                // weighted luminance, keeping the original alpha
                int c=(int)(R*0.299 + G*0.587+ B*0.114);
                R=c;G=c;B=c;
                // Packs alpha, red, green and blue into the same 8-bit-per-channel ARGB layout
                // that Color.argb produces.
                pixels[pixel] = (A<<24) | (R << 16) | (G << 8) | B;
            }
        }

        // set new pixels to created image
        result.setPixels(pixels, 0, width, 0, 0, width, height);

        return result;
    }

}
