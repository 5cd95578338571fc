/*
 * Works as an adapter: getView builds one centred TextView swatch per colour string and tags it
 * with its position, and a click reads that tag back, parses the colour and passes it to
 * PasteEditorListener as the text or background colour, as the background flag says. The array
 * passed in decides which grid is shown.
 */
package com.lib.portland;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Grid of colour swatches; a tap hands the colour to the listener as the text colour, or as the
 * text's background colour. The marker colours open the picker, and #123123 among the
 * background colours means none; their swatches say so.
 */
class ColorHelper extends BaseAdapter implements View.OnClickListener {
    /**
     * Position 0, #123123, is the text grid's Pick swatch.
     */
    static final String[] TEXT_COLORS = {"#123123", "#ffffff", "#000000", "#f44336", "#ff9800",
            "#ffeb3b", "#4caf50", "#2196f3", "#9c27b0", "#e91e63"};
    /**
     * Position 0, #f2f1f0, is the background grid's Pick swatch and position 1, #123123, its None
     * swatch.
     */
    static final String[] BACKGROUND_COLORS = {"#f2f1f0", "#123123", "#ffffff", "#000000", "#f44336",
            "#ff9800", "#ffeb3b", "#4caf50", "#2196f3", "#9c27b0"};
    final Context context;
    final String[] colors;
    final boolean background;
    final PasteEditorListener listener;

    ColorHelper(Context context, String[] colors, boolean background, PasteEditorListener listener) {
        this.context = context;
        this.colors = colors;
        this.background = background;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled swatches are reused, so every property below is set again and nothing survives
        // from an earlier colour.
        TextView swatch = convertView != null ? (TextView) convertView : new TextView(context);
        int color = Color.parseColor(colors[position]);
        // The height of 48 is in pixels, not dp.
        swatch.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 48));
        swatch.setBackgroundColor(color);
        swatch.setGravity(Gravity.CENTER);
        // A channel sum over 384 gives black text: #ffeb3b sums 255+235+59=549 and #2196f3 sums
        // 33+150+243=426, both black, while #f44336 sums 244+67+54=365, white.
        swatch.setTextColor(Color.red(color) + Color.green(color) + Color.blue(color) > 384 ? Color.BLACK : Color.WHITE);
        // Tested first, so #123123 in the background grid reads None rather than Pick.
        if (background && colors[position].equals("#123123")) {
            swatch.setText("None");
        } else {
            // The Pick marker differs by grid: #f2f1f0 for backgrounds, #123123 for text.
            swatch.setText(colors[position].equals(background ? "#f2f1f0" : "#123123") ? "Pick" : "");
        }
        // The tag carries the position to onClick, so one listener serves every swatch.
        swatch.setTag(position);
        swatch.setOnClickListener(this);
        return swatch;
    }

    @Override
    public void onClick(View v) {
        // Marker colours are parsed and passed on like any other, so the listener receives the
        // marker value itself.
        int color = Color.parseColor(colors[(Integer) v.getTag()]);
        if (background) {
            listener.setBackgroundColor(color);
        } else {
            listener.setTextColor(color);
        }
    }
}
