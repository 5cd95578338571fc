/*
 * Reuses the superclass's click handling, fixed to the paste_land_big_8 drawable resource.
 */
package com.lib.portland;

import solitude.girlfriendphotoeditor.R;

class MirrorBg8ClickListener extends LandscapeBigBackground1ClickListener {

    MirrorBg8ClickListener(PasteActLandscape activity) {
        super(activity, R.drawable.paste_land_big_8);
    }
}
