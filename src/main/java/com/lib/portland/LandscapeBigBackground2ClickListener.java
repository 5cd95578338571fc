/*
 * Reuses the base click handling with paste_land_big_2 as the background picture.
 */
package com.lib.portland;

import solitude.girlfriendphotoeditor.R;

class LandscapeBigBackground2ClickListener extends LandscapeBigBackground1ClickListener {

    LandscapeBigBackground2ClickListener(PasteActLandscape activity) {
        super(activity, R.drawable.paste_land_big_2);
    }
}
