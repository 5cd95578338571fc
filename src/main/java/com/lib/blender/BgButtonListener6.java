/*
 * Reuses BgButtonListener1's click handling with paste_port_big_6 as the stage background.
 */
package com.lib.blender;

import solitude.girlfriendphotoeditor.R;

class BgButtonListener6 extends BgButtonListener1 {

    BgButtonListener6(Act_Main activity) {
        super(activity, R.drawable.paste_port_big_6);
    }
}
