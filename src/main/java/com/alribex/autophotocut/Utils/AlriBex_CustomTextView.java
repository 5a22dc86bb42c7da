package com.alribex.autophotocut.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view that the layouts use for their Done, Back and Save words.
 */
public class AlriBex_CustomTextView extends AppCompatTextView {

    public AlriBex_CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
