/*
 * Feeds a grid with one TextView per font asset path; each shows a white, centred "Abc" sample in
 * its font, and a tap sends that font's path to applyFont. Each typeface is loaded the first time
 * its cell is shown and then cached by position. As in the sticker grid, the position travels in
 * each cell's tag, and the adapter is the shared click listener.
 */
package com.lib.portland;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Grid of font samples, each drawn in its typeface; a tap hands the font's asset path to the
 * listener.
 */
class TextStyleHelper extends BaseAdapter implements View.OnClickListener {
    final Context context;
    final String[] fontPaths;
    final PasteEditorListener listener;
    /**
     * Parallel to fontPaths; a null slot means that font has not been loaded yet.
     */
    private final Typeface[] typefaces;

    TextStyleHelper(Context context, String[] fontPaths, PasteEditorListener listener) {
        this.context = context;
        this.fontPaths = fontPaths;
        this.listener = listener;
        typefaces = new Typeface[fontPaths.length];
    }

    @Override
    public int getCount() {
        return fontPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return fontPaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView sample = convertView != null ? (TextView) convertView : new TextView(context);
        if (typefaces[position] == null) {
            typefaces[position] = Typeface.createFromAsset(context.getAssets(), fontPaths[position]);
        }
        sample.setTypeface(typefaces[position]);
        sample.setText("Abc");
        sample.setTextColor(Color.WHITE);
        sample.setGravity(Gravity.CENTER);
        sample.setPadding(8, 16, 8, 16);
        sample.setTag(position);
        sample.setOnClickListener(this);
        return sample;
    }

    @Override
    public void onClick(View v) {
        listener.applyFont(fontPaths[(Integer) v.getTag()]);
    }
}
