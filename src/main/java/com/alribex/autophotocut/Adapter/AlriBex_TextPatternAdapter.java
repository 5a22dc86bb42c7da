/*
 * Boxes the pattern drawable ids into a new ArrayList, so that the sticker adapter's cells, sizing
 * and index-based positions serve the text pattern picker unchanged.
 */
package com.alribex.autophotocut.Adapter;

import android.content.Context;

import com.alribex.autophotocut.Utils.AlriBex_Constant;

import java.util.ArrayList;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Cells showing AlriBex_Constant.txt_pattern in its order.
 */
public class AlriBex_TextPatternAdapter extends AlriBex_StickerAdapter {

    public AlriBex_TextPatternAdapter(Context context) {
        super(context, IntStream.of(AlriBex_Constant.txt_pattern).boxed().collect(Collectors.toCollection(ArrayList::new)));
    }
}
