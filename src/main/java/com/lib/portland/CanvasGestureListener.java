/*
 * Detection runs through the activity's gestureDetector, which CanvasTouchListener feeds each
 * canvas touch.
 */
package com.lib.portland;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the canvas hides the background bar.
 */
class CanvasGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PasteActLandscape activity;

    CanvasGestureListener(PasteActLandscape activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        activity.mirrorBgScroll.setVisibility(View.GONE);
        // True marks the tap as handled by the detector; the canvas still gets the touch, since
        // CanvasTouchListener returns false.
        return true;
    }
}
