/*
 * Scale -1 on x and 1 on y makes VerticalFlipListener mirror left to right.
 */
package com.lib.blender;

class HorizontalFlipListener extends VerticalFlipListener {

    HorizontalFlipListener(FLipAct activity) {
        super(activity, -1, 1);
    }
}
