package com.alribex.autophotocut.Utils;

/**
 * The settings a text sticker was made with, kept under its tag so a tap can load them back.
 */
public class AlriBex_TextDetails {
    public int color, shadow_color, style, gradient, pattern, font_size;
    public float opacity, space;
    public String text, color_status, tag;
}
