/*
 * Adapts a list of drawable resource ids to grid cells. getItem returns the boxed id and getItemId
 * the position. The gradient and pattern adapters reuse it by passing their own id lists. The
 * constructor keeps the given list itself rather than a copy of it.
 */
package com.alribex.autophotocut.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid cells showing each drawable of the list in order, so a position is an index into it.
 */
public class AlriBex_StickerAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> images;

    public AlriBex_StickerAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever creates ImageViews for its cells.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        // The cell height is 56 dp turned into pixels by the display density: 56 × 2.0 = 112
        // pixels on a density-2 screen. The padding set below is in raw pixels, not dp.
        imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) (56 * context.getResources().getDisplayMetrics().density)));
        imageView.setPadding(4, 4, 4, 4);
        imageView.setImageResource(images.get(position));
        return imageView;
    }
}
