package com.alribex.autophotocut.Utils;

import android.graphics.Color;

import com.alribex.autophotocut.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The text panel's choices. Grid positions index these arrays directly.
 */
public class AlriBex_Constant {
    public static int[] color = {Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, 0xFFFF8800, Color.YELLOW,
            Color.GREEN, 0xFF00897B, Color.CYAN, Color.BLUE, 0xFF8800FF, Color.MAGENTA, 0xFFE91E63, 0xFF795548};
    public static List<AlriBex_TextDetails> mTextDetailArray = new ArrayList<>();
    // Paths under src/main/assets.
    public static String[] font_name = {"fonts/DejaVuSans.ttf", "fonts/DejaVuSans-Bold.ttf", "fonts/DejaVuSerif.ttf",
            "fonts/DejaVuSansMono.ttf"};
    public static int[] gradient = {R.drawable.gradient1, R.drawable.gradient2, R.drawable.gradient3, R.drawable.gradient4};
    public static int[] txt_pattern = {R.drawable.pattern1, R.drawable.pattern2, R.drawable.pattern3, R.drawable.pattern4};
    // One icon per tool, in the order of the cases in fillUpTextToolsIcons.
    public static int[] txt_tools_icons = {R.drawable.ic_txt_text, R.drawable.ic_txt_style, R.drawable.ic_txt_size,
            R.drawable.ic_txt_color, R.drawable.ic_txt_gradient, R.drawable.ic_txt_pattern, R.drawable.ic_txt_shadow,
            R.drawable.ic_txt_align};
}
