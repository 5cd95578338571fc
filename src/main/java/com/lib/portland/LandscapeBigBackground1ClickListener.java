package com.lib.portland;

import android.view.View;

import solitude.girlfriendphotoeditor.R;

/**
 * Sets a built-in background and hides the background bar; the other background buttons pass
 * their own picture.
 */
class LandscapeBigBackground1ClickListener implements View.OnClickListener {
    final PasteActLandscape activity;
    final int drawable;

    LandscapeBigBackground1ClickListener(PasteActLandscape activity) {
        this(activity, R.drawable.paste_land_big_1);
    }

    LandscapeBigBackground1ClickListener(PasteActLandscape activity, int drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public void onClick(View v) {
        activity.backgroundImage.setBackgroundResource(drawable);
        activity.mirrorBgScroll.setVisibility(View.GONE);
    }
}
