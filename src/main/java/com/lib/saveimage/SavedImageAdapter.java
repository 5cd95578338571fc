/*
 * Feeds a grid from a list of SavedImageItem; each cell shows a downsampled thumbnail of the file
 * at the item's path, with its date below. Thumbnails are cached by path in a map that setItems
 * leaves intact, so a path seen before is not decoded again. release recycles and drops them all,
 * and later binds decode them again on demand.
 */
package com.lib.saveimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import solitude.girlfriendphotoeditor.R;

/**
 * Grid of image files, each a thumbnail over its date. Thumbnails are decoded once and kept until
 * release.
 */
public class SavedImageAdapter extends BaseAdapter {
    private static final int THUMBNAIL_SIZE = 128;
    private final Context context;
    private final int layout;
    private ArrayList<SavedImageItem> items;
    private final HashMap<String, Bitmap> thumbnails = new HashMap<String, Bitmap>();

    public SavedImageAdapter(Context context, int layout, ArrayList<SavedImageItem> items) {
        this.context = context;
        this.layout = layout;
        this.items = items;
    }

    /**
     * Only the list is swapped; cached thumbnails for paths that are still present are reused.
     */
    public void setItems(ArrayList<SavedImageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Frees the thumbnails decoded so far.
     */
    public void release() {
        for (Bitmap thumbnail : thumbnails.values()) {
            if (thumbnail != null) {
                thumbnail.recycle();
            }
        }
        thumbnails.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        SavedImageItem item = items.get(position);
        // The check uses containsKey rather than a null test, so a file that failed to decode is
        // cached as null and not retried on each bind.
        if (!thumbnails.containsKey(item.path)) {
            thumbnails.put(item.path, decodeThumbnail(item.path));
        }
        ((ImageView) row.findViewById(R.id.gridImage)).setImageBitmap(thumbnails.get(item.path));
        ((TextView) row.findViewById(R.id.gridDate)).setText(item.date);
        return row;
    }

    private static Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size while both sides would still be at least 128 px at the next
        // step. For example, 1000x600 passes at 500x300 and at 250x150, then fails at 125x75, so
        // the sample is 4 and the decode is 250x150.
        while (options.outWidth / (sample * 2) >= THUMBNAIL_SIZE && options.outHeight / (sample * 2) >= THUMBNAIL_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
