/*
 * Reuses the superclass's click handling, fixed to the paste_land_big_3 drawable resource.
 */
package com.lib.portland;

import solitude.girlfriendphotoeditor.R;

class MirrorBg3ClickListener extends LandscapeBigBackground1ClickListener {

    MirrorBg3ClickListener(PasteActLandscape activity) {
        super(activity, R.drawable.paste_land_big_3);
    }
}
