package com.alribex.autophotocut.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.alribex.autophotocut.R;

/**
 * Rubs parts of AlriBex_MainActivity.Edit_bit away with a round brush. Done hands the edited
 * copy back through Edit_bit; Back leaves Edit_bit as it was.
 */
public class AlriBex_EraseActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    // Brush width in screen pixels; each stroke maps it into the bitmap's own pixels.
    private static final float BRUSH = 40f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Canvas canvas;
    private ImageView eraseImage;
    private float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        bitmap = AlriBex_MainActivity.Edit_bit.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        eraseImage = findViewById(R.id.erase_image);
        eraseImage.setImageBitmap(bitmap);
        eraseImage.setOnTouchListener(this);
        findViewById(R.id.iv_done).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The image matrix places the bitmap on screen; its inverse takes the finger back into
        // bitmap pixels, whatever the scale.
        Matrix inverse = new Matrix();
        eraseImage.getImageMatrix().invert(inverse);
        float[] point = {event.getX() - eraseImage.getPaddingLeft(), event.getY() - eraseImage.getPaddingTop()};
        inverse.mapPoints(point);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = point[0];
            lastY = point[1];
        }
        paint.setStrokeWidth(inverse.mapRadius(BRUSH));
        canvas.drawLine(lastX, lastY, point[0], point[1], paint);
        lastX = point[0];
        lastY = point[1];
        eraseImage.invalidate();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_done) {
            AlriBex_MainActivity.Edit_bit = bitmap;
            setResult(RESULT_OK);
        }
        finish();
    }
}
