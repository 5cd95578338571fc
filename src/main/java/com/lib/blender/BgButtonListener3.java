/*
 * Reuses BgButtonListener1's click handling with paste_port_big_3 as the stage background.
 */
package com.lib.blender;

import solitude.girlfriendphotoeditor.R;

class BgButtonListener3 extends BgButtonListener1 {

    BgButtonListener3(Act_Main activity) {
        super(activity, R.drawable.paste_port_big_3);
    }
}
