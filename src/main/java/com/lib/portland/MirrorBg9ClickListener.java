/*
 * Reuses the superclass's click handling, fixed to the paste_land_big_9 drawable resource.
 */
package com.lib.portland;

import solitude.girlfriendphotoeditor.R;

class MirrorBg9ClickListener extends LandscapeBigBackground1ClickListener {

    MirrorBg9ClickListener(PasteActLandscape activity) {
        super(activity, R.drawable.paste_land_big_9);
    }
}
