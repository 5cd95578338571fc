/*
 * Reuses BgButtonListener1's click handling with paste_port_big_5 as the stage background.
 */
package com.lib.blender;

import solitude.girlfriendphotoeditor.R;

class BgButtonListener5 extends BgButtonListener1 {

    BgButtonListener5(Act_Main activity) {
        super(activity, R.drawable.paste_port_big_5);
    }
}
