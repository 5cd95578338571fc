/*
 * Reuses the superclass's click handling, fixed to the paste_land_big_10 drawable resource.
 */
package com.lib.portland;

import solitude.girlfriendphotoeditor.R;

class MirrorBg10ClickListener extends LandscapeBigBackground1ClickListener {

    MirrorBg10ClickListener(PasteActLandscape activity) {
        super(activity, R.drawable.paste_land_big_10);
    }
}
