/*
 * Reuses BgButtonListener1's click handling with paste_port_big_10 as the stage background.
 */
package com.lib.blender;

import solitude.girlfriendphotoeditor.R;

class BgButtonListener10 extends BgButtonListener1 {

    BgButtonListener10(Act_Main activity) {
        super(activity, R.drawable.paste_port_big_10);
    }
}
