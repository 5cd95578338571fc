package com.lib.portland;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands each touch on the canvas to the gesture detector, then lets the canvas handle it.
 */
class CanvasTouchListener implements View.OnTouchListener {
    final PasteActLandscape activity;

    CanvasTouchListener(PasteActLandscape activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.gestureDetector.onTouchEvent(event);
        return false;
    }
}
