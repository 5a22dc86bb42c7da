/*
 * Lists the font asset paths as grid cells, each drawing the same sample word in one typeface.
 * getItem returns the asset path, so a click can pick the font by its position. The cell height
 * comes from the screen width and is fixed when the adapter is created.
 */
package com.alribex.autophotocut.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alribex.autophotocut.Utils.AlriBex_Constant;
import com.alribex.autophotocut.Utils.AlriBex_comman;

/**
 * One cell per AlriBex_Constant.font_name, showing a sample word in that font.
 */
public class AlriBex_TextStyleAdapter extends BaseAdapter {
    private final Context context;
    private final int size;

    public AlriBex_TextStyleAdapter(Context context, Activity activity) {
        this.context = context;
        // Each cell is an eighth of the screen width tall, for example 1080 / 8 = 135 pixels.
        this.size = AlriBex_comman.GetScreenWidth(activity) / 8;
    }

    @Override
    public int getCount() {
        return AlriBex_Constant.font_name.length;
    }

    @Override
    public Object getItem(int position) {
        return AlriBex_Constant.font_name[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever creates TextViews.
        TextView textView = convertView == null ? new TextView(context) : (TextView) convertView;
        textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        textView.setGravity(Gravity.CENTER);
        textView.setText("Abc");
        // The typeface is loaded from its asset path each time a cell is bound, recycled or not,
        // because a reused cell may have shown a different font.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), AlriBex_Constant.font_name[position]));
        return textView;
    }
}
