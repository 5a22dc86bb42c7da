/*
 * Boxes the gradient drawable ids from AlriBex_Constant's int array into a new ArrayList, so that
 * the sticker adapter's cells, sizing and positions serve the text gradient picker unchanged.
 */
package com.alribex.autophotocut.Adapter;

import android.app.Activity;
import android.content.Context;

import com.alribex.autophotocut.Utils.AlriBex_Constant;

import java.util.ArrayList;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Cells showing AlriBex_Constant.gradient in its order.
 */
public class AlriBex_TextGradientAdapter extends AlriBex_StickerAdapter {

    public AlriBex_TextGradientAdapter(Context context, Activity activity) {
        super(context, IntStream.of(AlriBex_Constant.gradient).boxed().collect(Collectors.toCollection(ArrayList::new)));
    }
}
