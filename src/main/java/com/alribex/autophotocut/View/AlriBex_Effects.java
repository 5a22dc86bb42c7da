/*
 * Each filter builds a 4x5 colour matrix and sets it on the view as a ColorMatrixColorFilter. Each
 * call replaces the view's previous filter rather than stacking on it, and applyEffectNone removes
 * it. Each row gives one output channel (red, green, blue or alpha) as a weighted sum of the
 * inputs plus an offset in 0–255 units.
 */
package com.alribex.autophotocut.View;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The editor's filters: each sets a colour-matrix filter on the image view, so the view draws
 * the effect and a capture of it carries it.
 */
public class AlriBex_Effects {

    private static void apply(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * The twenty values go row by row: four weights and one offset for each of red, green, blue
     * and alpha.
     */
    private static void apply(ImageView view, float... values) {
        apply(view, new ColorMatrix(values));
    }

    private static void saturation(ImageView view, float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        apply(view, matrix);
    }

    private static void scale(ImageView view, float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(red, green, blue, 1);
        apply(view, matrix);
    }

    // Turns the colours about one of the red (0), green (1) or blue (2) axes.
    private static void turn(ImageView view, int axis, float degrees) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setRotate(axis, degrees);
        apply(view, matrix);
    }

    // Spreads each channel away from the middle grey by the factor, then shifts it.
    private static void contrast(ImageView view, float factor, float shift) {
        // The offset keeps 128 fixed. With factor 1.5 the offset is −64, so 128 stays 128, 200
        // becomes 236 and 50 becomes 11.
        float offset = 128 * (1 - factor) + shift;
        apply(view, factor, 0, 0, 0, offset, 0, factor, 0, 0, offset, 0, 0, factor, 0, offset, 0, 0, 0, 1, 0);
    }

    public static void applyEffectNone(ImageView view) {
        view.clearColorFilter();
    }

    // Grey.
    public static void applyEffect1(ImageView view) {
        saturation(view, 0);
    }

    // Sepia.
    public static void applyEffect2(ImageView view) {
        // Each output channel mixes all three inputs, so pure red (255, 0, 0) becomes about (100,
        // 89, 69).
        apply(view, 0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0);
    }

    // Negative.
    public static void applyEffect3(ImageView view) {
        // Each colour channel becomes 255 minus itself, and alpha is kept.
        apply(view, -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0);
    }

    /**
     * Raises red by 30% and lowers green and blue by 15%. Results above 255 are clamped.
     */
    public static void applyEffect4(ImageView view) {
        scale(view, 1.3f, 0.85f, 0.85f);
    }

    public static void applyEffect5(ImageView view) {
        scale(view, 0.85f, 1.3f, 0.85f);
    }

    public static void applyEffect6(ImageView view) {
        scale(view, 0.85f, 0.85f, 1.3f);
    }

    // Warm.
    public static void applyEffect7(ImageView view) {
        scale(view, 1.2f, 1.1f, 0.8f);
    }

    // Cold.
    public static void applyEffect8(ImageView view) {
        scale(view, 0.8f, 1.05f, 1.25f);
    }

    public static void applyEffect9(ImageView view) {
        contrast(view, 1.5f, 0);
    }

    public static void applyEffect10(ImageView view) {
        // Cuts contrast to 60% around mid-grey: 0 becomes 51 and 255 becomes 204.
        contrast(view, 0.6f, 0);
    }

    /**
     * With factor 1 the contrast is unchanged, and each channel only gains 50 in brightness. The
     * next filter takes 50 away instead.
     */
    public static void applyEffect11(ImageView view) {
        contrast(view, 1, 50);
    }

    public static void applyEffect12(ImageView view) {
        contrast(view, 1, -50);
    }

    /**
     * A saturation of 2 pushes each colour twice as far from its grey.
     */
    public static void applyEffect13(ImageView view) {
        saturation(view, 2);
    }

    public static void applyEffect14(ImageView view) {
        saturation(view, 0.4f);
    }

    /**
     * Rotating about the red axis turns green and blue into each other and leaves red as it is.
     */
    public static void applyEffect15(ImageView view) {
        turn(view, 0, 60);
    }

    public static void applyEffect16(ImageView view) {
        turn(view, 1, 60);
    }

    public static void applyEffect17(ImageView view) {
        turn(view, 2, 60);
    }

    // Swaps red and blue.
    public static void applyEffect18(ImageView view) {
        apply(view, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    // Black and white at full contrast.
    public static void applyEffect19(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        // This runs after the desaturation, so each grey level g becomes 3g − 255: levels below 85
        // turn black, levels above 170 turn white, and only a narrow band stays grey.
        matrix.postConcat(new ColorMatrix(new float[]{3, 0, 0, 0, -255, 0, 3, 0, 0, -255, 0, 0, 3, 0, -255, 0, 0, 0, 1, 0}));
        apply(view, matrix);
    }
}
