/*
 * Bound to the saved-images list; the tapped position selects the file in activity.savedImages.
 */
package com.lib.portland;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.lib.saveimage.ImageUtils;

/**
 * Pastes the tapped image at the screen centre and closes the dialog.
 */
class CreationItemClickListener implements AdapterView.OnItemClickListener {
    final PasteActLandscape activity;

    CreationItemClickListener(PasteActLandscape activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes savedImages directly, so that list must be in the same order as the
        // adapter's items.
        BitmapDrawable image = new BitmapDrawable(activity.getResources(),
                BitmapFactory.decodeFile(activity.savedImages.get(position).path));
        activity.paintView.addDrawable(activity, image, ImageUtils.screenWidth / 2, ImageUtils.screenHeight / 2);
        // The dialog closes only after the image has been added to paintView.
        activity.savedDialog.dismiss();
    }
}
