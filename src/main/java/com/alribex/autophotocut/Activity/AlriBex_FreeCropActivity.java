/*
 * Loads the photo named by the "imageUri" extra, scales it in 10% steps to fit the screen, and
 * puts a freehand crop view of that size in crop_it. The static AlriBex_FreeCropView.points trace
 * drives two things: a preview mask drawn into our_image, and the final cut. The final cut is
 * trimmed to its opaque pixels and handed to AlriBex_MainActivity through AlriBex_Global.bitmap.
 * Bind must run before setlayout, and freecrop must already have its scaled size, because the crop
 * view and both mask methods draw it at that size from the origin.
 */
package com.alribex.autophotocut.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.alribex.autophotocut.MoreApp.AlriBex_loadintertialads;
import com.alribex.autophotocut.R;
import com.alribex.autophotocut.Utils.AlriBex_CustomTextView;

import java.io.IOException;

public class AlriBex_FreeCropActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Scaled working copy of the loaded photo; every mask and every new crop view is built from
     * it.
     */
    private Bitmap freecrop;
    private AlriBex_FreeCropView freecropview;
   private RelativeLayout crop_it,closeView;
    private AlriBex_CustomTextView iv_done, back;
    private ImageView iv_reset, our_image;
private RelativeLayout rootRelative;
   private LinearLayout done;
/**
 * Screen size in pixels; applyCropMask sizes its preview canvas from these.
 */
private int dis_width, dis_height;
private int width,height;
    private ProgressDialog progrssdailog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_crop);
        try {
            // The same bitmap is also published in AlriBex_Global.bitmap until saveImage replaces
            // it with the cut result.
            AlriBex_Global.bitmap = MediaStore.Images.Media.
                    getBitmap(getContentResolver(), Uri.parse(getIntent().getStringExtra("imageUri")));

        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable photo leaves nothing to crop, so the screen closes.
            Toast.makeText(this, "This photo can't be opened", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        freecrop = AlriBex_Global.bitmap;
         AlriBex_loadintertialads.getInstance().loadintertialads(this);
AlriBex_loadintertialads.getInstance().banner(this, (LinearLayout) findViewById(R.id.banner_container1));
        Bind();
        width=freecrop.getWidth();
        height=freecrop.getHeight();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
         dis_width = metrics.widthPixels;
         dis_height = metrics.heightPixels;
        // The width margin is the density truncated to an int, e.g. 3 px at density 3.0, while the
        // height margin is 60 dp; on a 1080 by 2340 screen at density 3 this gives maxWidth 1077
        // and maxHeight 2160.
        float scale = getResources().getDisplayMetrics().density;
        int p = (int) scale;
       int  maxWidth = dis_width - p;
      int  maxHeight = dis_height - (int) (scale * 60f);
        // Grow or shrink the image in 10% steps until it fits the screen
        if((width<maxWidth) && (height<maxHeight)){

            // A step is taken only while its result still fits within maxWidth by maxHeight.
            while (width<maxWidth-20 && (height<maxHeight) && width*1.1<=maxWidth && height*1.1<=maxHeight){
                // Compound assignment on an int truncates each step: with the limits above,
                // 500x400 grows through 550x440, 605x484 and 665x532 up to 1069x854, where the
                // loop stops because 1069 is no longer below 1077 minus 20.
                width*=1.1;
                height*=1.1;
                System.out.println("mImageWidth"+width+ "mImageHeight"+height );
            }
          freecrop = Bitmap.createScaledBitmap(freecrop,width,height,true);
            System.out.println("mImageWidth"+width+ "mImageHeight"+height );

        }else {
            // Shrinks until both sides fit, so the result never exceeds maxWidth by maxHeight.
            while (width>maxWidth || (height>maxHeight) ){
                // Truncation applies here too: 2000x1000 against 1077 by 2160 passes 1800x900,
                // 1620x810, 1458x729, 1312x656 and 1180x590, and stops at 1062x531.
                width*=0.9;
                height*=0.9;
                System.out.println("mImageWidth"+width+ "mImageHeight"+height );
            }
            freecrop = Bitmap.createScaledBitmap(freecrop,width,height,true);
            System.out.println("mImageWidth"+width+ "mImageHeight"+height );

        }
        setlayout();

    }
    private void Bind() {
        crop_it = (RelativeLayout) findViewById(R.id.crop_it);
        iv_done = (AlriBex_CustomTextView) findViewById(R.id.iv_done);
        iv_reset = (ImageView) findViewById(R.id.iv_reset);
        back = (AlriBex_CustomTextView) findViewById(R.id.back);
        iv_done.setOnClickListener(this);
        iv_reset.setOnClickListener(this);
        back.setOnClickListener(this);
        closeView =(RelativeLayout) findViewById(R.id.closeView);
        closeView.setOnClickListener(this);
        our_image = (ImageView) findViewById(R.id.our_image);
        rootRelative= (RelativeLayout) findViewById(R.id.rootRelative);
        // The result container stays hidden until Done is pressed; getbitmap takes the final cut's
        // canvas size from it.
        rootRelative.setVisibility(View.INVISIBLE);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_done:
                rootRelative.setVisibility(View.VISIBLE);
                // An empty trace means nothing was drawn, so only a prompt is shown and no mask is
                // built.
                if (AlriBex_FreeCropView.points.size() == 0) {
                    Snackbar snackbar = Snackbar.make(rootRelative, "Please Crop it", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    return;
                } else {

                    // The crop view decides whether the traced shape is kept or cut away; the
                    // preview and the saved cut both follow that choice.
                    boolean keepInside = AlriBex_FreeCropView.isInsideCrop();
                    System.out.println("boolean_value" + keepInside);
                    applyCropMask(keepInside);
                    // Saving runs from the interstitial helper's callback rather than directly
                    // here.
                    AlriBex_loadintertialads.getInstance().displayInterstitial(this, new AlriBex_loadintertialads.MyCallback() {
                        @Override
                        public void callbackCall() {
                            saveImage();
                        }
                    });
                }
                break;
            case R.id.iv_reset:
                // Clearing the preview and rebuilding the crop view together return the screen to
                // its untouched state.
                our_image.setImageBitmap(null);
                // Each call puts a new, empty crop view in crop_it.
                setlayout();
                break;

            case R.id.closeView:
                closeView.setVisibility(View.GONE);
                break;

            case R.id.back:
                onBackPressed();
                break;
        }

    }

     private void saveImage() {

        progrssdailog = ProgressDialog.show(this, "Please Wait", "Image is saving");

        // The capture runs on the main thread 100 ms later, after this click handler has returned
        // and the dialog can be drawn.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The trimmed cut replaces the loaded photo in the shared slot, and it is null
                // when the mask left no visible pixel; afterwards the crop view is rebuilt so the
                // screen starts again from an empty trace.
                AlriBex_Global.bitmap = getbitmap(rootRelative);
                AlriBex_FreeCropActivity.this.startActivity(new Intent(AlriBex_FreeCropActivity.this, AlriBex_MainActivity.class));
                our_image.setImageBitmap(null);
                setlayout();
                progrssdailog.dismiss();
            }
        }, 100);
    }

    private Bitmap getbitmap(View view) {
            // The passed view supplies only the canvas size; the traced points and freecrop are
            // both drawn from the origin in crop-view coordinates.
            Bitmap bitmapblank = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas cs = new Canvas(bitmapblank);
            Paint paint = new Paint();
            paint.setMaskFilter(new BlurMaskFilter(40, BlurMaskFilter.Blur.NORMAL));
            paint.setAntiAlias(true);
            Path path = new Path();
            // The outline starts at the first traced point and joins the others in order.
            path.moveTo(AlriBex_FreeCropView.points.get(0).x, AlriBex_FreeCropView.points.get(0).y);
            for (int val = 0; val < AlriBex_FreeCropView.points.size(); val++) {
                path.lineTo(AlriBex_FreeCropView.points.get(val).x, AlriBex_FreeCropView.points.get(val).y);
            }
            // The path must be drawn before the xfermode is set: as in the preview, SRC_IN then
            // keeps image pixels only where this blurred outline left alpha, and SRC_OUT only
            // where it left none.
            cs.drawPath(path, paint);
            paint.setXfermode(new PorterDuffXfermode(AlriBex_FreeCropView.isInsideCrop() ? PorterDuff.Mode.SRC_IN : PorterDuff.Mode.SRC_OUT));
            cs.drawBitmap(freecrop, 0.0f, 0.0f, paint);

        // Trimming drops the empty margin around the kept pixels, so the handed-on bitmap is only
        // as large as the cut.
        return CropBitmapTransparency(bitmapblank);
    }

    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        // Min starts past the last pixel and max at -1, so any opaque pixel moves both; if none
        // does, max stays below min.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // Reads the top byte of the ARGB pixel; the 40 px blur gives edges low but nonzero
                // alpha, so soft fringe pixels count as content.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent


        // Bounds are inclusive, hence the +1: opaque pixels at x 10 to 19 and y 5 to 7 give a 10
        // by 3 bitmap taken from (10, 5).
        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
        return bitmap;
    }


    /**
     * Builds the on-screen preview with the same blurred path and compositing rule as getbitmap,
     * but on a screen-sized canvas and without trimming; true keeps the traced area, false keeps
     * everything outside it. At least one traced point is needed, which onClick checks first.
     */
    public void applyCropMask(boolean iskeep) {

        System.out.println("ImageCrop=-=-=-=-=-");
        Bitmap bitmap = Bitmap.createBitmap(dis_width, dis_height, freecrop.getConfig());
        Canvas cs = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setMaskFilter(new BlurMaskFilter(40, BlurMaskFilter.Blur.NORMAL));
        paint.setAntiAlias(true);
        Path path = new Path();
        path.moveTo(AlriBex_FreeCropView.points.get(0).x, AlriBex_FreeCropView.points.get(0).y);
        for (int val = 0; val < AlriBex_FreeCropView.points.size(); val++) {
            path.lineTo(AlriBex_FreeCropView.points.get(val).x, AlriBex_FreeCropView.points.get(val).y);
        }
        System.out.println("points" + AlriBex_FreeCropView.points.size());
        cs.drawPath(path, paint);
        if (iskeep) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        }
        cs.drawBitmap(freecrop, 0.0f, 0.0f, paint);
        our_image.setImageBitmap(bitmap);

    }
    private void setlayout() {

        // crop_it is set to freecrop's exact pixel size, the same area both mask methods draw the
        // image into.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) crop_it.getLayoutParams();
        layoutParams.height = freecrop.getHeight();
        layoutParams.width = freecrop.getWidth();
        crop_it.setLayoutParams(layoutParams);
        // The old crop view, with its trace, gives way to the new one.
        crop_it.removeAllViews();
        freecropview = new AlriBex_FreeCropView(this, freecrop);
        crop_it.addView(freecropview);


    }

    @Override
    protected void onDestroy() {
super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Super finishes this screen, then the start screen is opened anew.
        super.onBackPressed();
        startActivity(new Intent(AlriBex_FreeCropActivity.this, AlriBex_StartActivity.class));

    }
}
