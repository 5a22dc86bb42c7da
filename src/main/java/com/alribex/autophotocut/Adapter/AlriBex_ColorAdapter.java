/*
 * Feeds a grid one plain coloured cell per entry of AlriBex_Constant.color. The cell height is
 * fixed once, at construction, from the screen width, and getItem returns the colour int itself,
 * so a click handler can read the chosen colour straight from the position.
 */
package com.alribex.autophotocut.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.alribex.autophotocut.Utils.AlriBex_Constant;
import com.alribex.autophotocut.Utils.AlriBex_comman;

/**
 * Square swatches of AlriBex_Constant.color in its order, eight to a screen width.
 */
public class AlriBex_ColorAdapter extends BaseAdapter {
    private final Context context;
    private final int size;

    public AlriBex_ColorAdapter(Context context, Activity activity) {
        this.context = context;
        // Computed once, with integer division: on a 1080-pixel-wide screen each cell is 1080 / 8
        // = 135 pixels tall.
        this.size = AlriBex_comman.GetScreenWidth(activity) / 8;
    }

    @Override
    public int getCount() {
        return AlriBex_Constant.color.length;
    }

    @Override
    public Object getItem(int position) {
        return AlriBex_Constant.color[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused, but its size and colour are set again below, so a colour from
        // another position never stays on it.
        View view = convertView == null ? new View(context) : convertView;
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        view.setBackgroundColor(AlriBex_Constant.color[position]);
        return view;
    }
}
