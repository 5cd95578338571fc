/*
 * Reuses the superclass's click handling, fixed to the paste_land_big_7 drawable resource.
 */
package com.lib.portland;

import solitude.girlfriendphotoeditor.R;

class MirrorBg7ClickListener extends LandscapeBigBackground1ClickListener {

    MirrorBg7ClickListener(PasteActLandscape activity) {
        super(activity, R.drawable.paste_land_big_7);
    }
}
