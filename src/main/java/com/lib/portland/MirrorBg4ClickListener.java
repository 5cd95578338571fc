/*
 * Reuses the superclass's click handling, fixed to the paste_land_big_4 drawable resource.
 */
package com.lib.portland;

import solitude.girlfriendphotoeditor.R;

class MirrorBg4ClickListener extends LandscapeBigBackground1ClickListener {

    MirrorBg4ClickListener(PasteActLandscape activity) {
        super(activity, R.drawable.paste_land_big_4);
    }
}
