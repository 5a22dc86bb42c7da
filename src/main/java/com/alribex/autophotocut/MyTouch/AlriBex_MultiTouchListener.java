package com.alribex.autophotocut.MyTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves its view with one finger; two fingers also pinch to scale it and turn to rotate it.
 */
public class AlriBex_MultiTouchListener implements View.OnTouchListener {
    private int lastCount;
    private float lastX, lastY, lastDistance, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int count = Math.min(event.getPointerCount(), 2);
        // The view's own matrix takes the fingers into its parent's coordinates, which do not
        // change as the view moves, scales or turns under them.
        float[] p = new float[4];
        for (int i = 0; i < count; i++) {
            p[2 * i] = event.getX(i);
            p[2 * i + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(p);
        float x = count == 2 ? (p[0] + p[2]) / 2 : p[0];
        float y = count == 2 ? (p[1] + p[3]) / 2 : p[1];
        float distance = (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
        float angle = (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && count == lastCount) {
            view.setTranslationX(view.getTranslationX() + x - lastX);
            view.setTranslationY(view.getTranslationY() + y - lastY);
            if (count == 2 && lastDistance > 0) {
                view.setScaleX(view.getScaleX() * distance / lastDistance);
                view.setScaleY(view.getScaleY() * distance / lastDistance);
                view.setRotation(view.getRotation() + angle - lastAngle);
            }
        }
        // A lifted finger may leave the other one at index 0 or 1, so the next move starts afresh.
        lastCount = action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP ? 0 : count;
        lastX = x;
        lastY = y;
        lastDistance = distance;
        lastAngle = angle;
        return true;
    }
}
