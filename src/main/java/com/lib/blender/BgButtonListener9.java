/*
 * Reuses BgButtonListener1's click handling with paste_port_big_9 as the stage background.
 */
package com.lib.blender;

import solitude.girlfriendphotoeditor.R;

class BgButtonListener9 extends BgButtonListener1 {

    BgButtonListener9(Act_Main activity) {
        super(activity, R.drawable.paste_port_big_9);
    }
}
