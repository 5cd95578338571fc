/*
 * Reuses the superclass's click handling, fixed to the paste_land_big_6 drawable resource.
 */
package com.lib.portland;

import solitude.girlfriendphotoeditor.R;

class MirrorBg6ClickListener extends LandscapeBigBackground1ClickListener {

    MirrorBg6ClickListener(PasteActLandscape activity) {
        super(activity, R.drawable.paste_land_big_6);
    }
}
