/*
 * Reuses the superclass's click handling, fixed to the paste_land_big_5 drawable resource.
 */
package com.lib.portland;

import solitude.girlfriendphotoeditor.R;

class MirrorBg5ClickListener extends LandscapeBigBackground1ClickListener {

    MirrorBg5ClickListener(PasteActLandscape activity) {
        super(activity, R.drawable.paste_land_big_5);
    }
}
