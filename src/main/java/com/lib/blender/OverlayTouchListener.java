package com.lib.blender;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves a photo layer with the finger. A touch brings the layer to the top, so the sliders and
 * Delete act on the layer touched last.
 */
class OverlayTouchListener implements View.OnTouchListener {
    private float offsetX;
    private float offsetY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.bringToFront();
                offsetX = v.getX() - event.getRawX();
                offsetY = v.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                v.setX(event.getRawX() + offsetX);
                v.setY(event.getRawY() + offsetY);
                break;
        }
        return true;
    }
}
