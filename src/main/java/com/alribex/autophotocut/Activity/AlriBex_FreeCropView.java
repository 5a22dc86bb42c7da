package com.alribex.autophotocut.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photo at its top-left and records the finger's outline over it. The view and its
 * container crop_it take the bitmap's size, so the points are bitmap pixels. A new view starts a
 * new, empty trace.
 */
public class AlriBex_FreeCropView extends View {
    public static List<Point> points = new ArrayList<>();
    // An outline that ends within this many pixels of its first point counts as closed.
    private static final int CLOSE_DISTANCE = 50;
    private final Bitmap bitmap;
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AlriBex_FreeCropView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        points.clear();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.YELLOW);
    }

    /**
     * True keeps the inside of the outline: the finger came back near its first point and closed
     * it. False, for an outline left open, keeps the outside.
     */
    public static boolean isInsideCrop() {
        if (points.size() < 3) {
            return false;
        }
        Point first = points.get(0);
        Point last = points.get(points.size() - 1);
        return Math.hypot(first.x - last.x, first.y - last.y) < CLOSE_DISTANCE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            path.moveTo(x, y);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            path.lineTo(x, y);
        } else {
            return true;
        }
        points.add(new Point(x, y));
        invalidate();
        return true;
    }
}
