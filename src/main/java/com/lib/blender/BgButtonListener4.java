/*
 * Reuses BgButtonListener1's click handling with paste_port_big_4 as the stage background.
 */
package com.lib.blender;

import solitude.girlfriendphotoeditor.R;

class BgButtonListener4 extends BgButtonListener1 {

    BgButtonListener4(Act_Main activity) {
        super(activity, R.drawable.paste_port_big_4);
    }
}
