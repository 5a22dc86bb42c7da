/*
 * Keeps one bitmap and one Matrix that maps bitmap pixels into view coordinates. Drawing, hit
 * tests and every gesture read or change that matrix, so the view's own bounds stay put while the
 * image moves inside them. A down event picks a mode from where it lands, move events apply that
 * mode, and the up event ends it, firing the delete or tap hook. Subclasses override onDelete,
 * onTouched and onTapped to send these events to their own listener.
 */
package com.alribex.autophotocut.Sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A sticker over the whole frame it is added to. Its image starts centred and is dragged by a
 * finger. In edit mode a border and two handles show: the top-left one deletes the sticker, the
 * bottom-right one scales and turns it. A touch outside the image is not taken, so views beneath
 * get it.
 */
public class StickerView extends View {
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * Gesture modes, chosen on ACTION_DOWN and kept until ACTION_UP. DELETE ignores moves and acts
     * only on release.
     */
    private static final int NONE = 0, DRAG = 1, TURN = 2, DELETE = 3;
    /**
     * Maps bitmap pixels into this view. It is first set in onSizeChanged and is then changed only
     * by drags and turns.
     */
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handle radius is 12 dp, for example 24 pixels at density 2. The near() check accepts touches
     * within 1.5 times that, which is 36 pixels there.
     */
    private final float handle;
    /**
     * A finger may drift this far from where it went down and the touch still counts as a tap. The
     * platform scales the distance for the display.
     */
    private final int touchSlop;
    private Bitmap bitmap;
    private boolean inEdit, moved;
    private int mode = NONE;
    private float downX, downY, lastX, lastY;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        handle = 12 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setStrokeWidth(2);
    }

    /**
     * The image must be set before the first layout, because onSizeChanged only places it when the
     * view first gets a size.
     */
    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    protected void onDelete() {
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    // A touch on the image makes this the sticker being edited and brings it up.
    protected void onTouched() {
        if (operationListener != null) {
            operationListener.onEdit(this);
            operationListener.onTop(this);
        }
    }

    // A touch on the image that ends without moving.
    protected void onTapped() {
    }

    // Centres the image in the view on its first layout, shrunk to fit if it is larger.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only when the old size is 0x0, so later size changes keep the user's placement. For
        // example, a 200x100 bitmap in a 100x300 view gets scale min(1, 0.5, 3) = 0.5, becomes
        // 100x50, and moves by (0, 125).
        if (oldw == 0 && oldh == 0 && bitmap != null) {
            float scale = Math.min(1f, Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight()));
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        }
    }

    // The image's corners in this view: top-left, top-right, bottom-right, bottom-left.
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    /**
     * Undoes the matrix and tests the touch in bitmap pixels, so a scaled or rotated image is hit
     * by its true outline and not by its bounding box.
     */
    private boolean onImage(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    /**
     * The index is the x slot of a corner in the array from corners(): 0 is the top-left corner
     * and 4 the bottom-right.
     */
    private boolean near(float[] corners, int index, float x, float y) {
        return Math.hypot(corners[index] - x, corners[index + 1] - y) <= handle * 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            // The corners are mapped through the matrix, so the border and handles turn and scale
            // with the image.
            float[] c = corners();
            Path border = new Path();
            border.moveTo(c[0], c[1]);
            for (int i = 2; i < 8; i += 2) {
                border.lineTo(c[i], c[i + 1]);
            }
            border.close();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawPath(border, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            // The red top-left handle and the blue bottom-right handle match the delete and turn
            // hit tests in onTouchEvent.
            canvas.drawCircle(c[0], c[1], handle, paint);
            paint.setColor(Color.BLUE);
            canvas.drawCircle(c[4], c[5], handle, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no bitmap the touch is declined, so it passes to the views beneath.
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Delete is checked first, so where both handles are in reach on a tiny image,
                // delete wins. This branch also skips onTouched and does not record the down
                // position.
                if (inEdit && near(c, 0, x, y)) {
                    mode = DELETE;
                    return true;
                }
                if (inEdit && near(c, 4, x, y)) {
                    mode = TURN;
                } else if (onImage(x, y)) {
                    mode = DRAG;
                } else {
                    // Declining the down event means the rest of this gesture is not delivered
                    // here, so views beneath can take it.
                    return false;
                }
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                onTouched();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == TURN) {
                    c = corners();
                    // The pivot is the midpoint of the top-left and bottom-right corners, which
                    // stays the image centre under any scale or rotation.
                    float cx = (c[0] + c[4]) / 2;
                    float cy = (c[1] + c[5]) / 2;
                    // The scale is the finger's distance from the centre now over its distance
                    // before: moving from 50 to 75 pixels away gives 1.5. The angle is the change
                    // in the finger's bearing around the centre.
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
                    float degrees = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                    matrix.postScale(scale, scale, cx, cy);
                    matrix.postRotate(degrees, cx, cy);
                }
                // Once the finger passes the slop, the gesture stays marked as moved even if the
                // finger comes back, so it no longer counts as a tap.
                moved |= Math.hypot(x - downX, y - downY) > touchSlop;
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Delete fires on release, and only when the press began on the delete handle.
                if (mode == DELETE) {
                    onDelete();
                } else if (mode == DRAG && !moved) {
                    onTapped();
                }
                mode = NONE;
                return true;
            default:
                // Other actions, such as extra fingers, are consumed and have no effect.
                return true;
        }
    }
}
