/*
 * Feeds a grid with one ImageView per sticker resource id, either inflated from the given layout
 * or recycled, and routes taps to the listener. The adapter itself is the click listener for every
 * cell, and each cell carries its position as a tag, so onClick reads the tag to find the tapped
 * sticker.
 */
package com.lib.portland;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid of stickers; a tap hands the sticker's drawable to the listener.
 */
class StickerAdapter extends BaseAdapter implements View.OnClickListener {
    final Context context;
    final int layout;
    final int[] stickers;
    final PasteEditorListener listener;

    StickerAdapter(Context context, int layout, int[] stickers, PasteEditorListener listener) {
        this.context = context;
        this.layout = layout;
        this.stickers = stickers;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return stickers.length;
    }

    @Override
    public Object getItem(int position) {
        return stickers[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout's root must be an ImageView, or this cast throws.
        ImageView view = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        view.setImageResource(stickers[position]);
        // The tag is rewritten on every bind, so a recycled cell reports its new position and not
        // its old one.
        view.setTag(position);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        listener.addSticker(stickers[(Integer) v.getTag()]);
    }
}
