package com.lib.blender;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * Sets the opacity of the top photo layer's blurred image.
 */
class PrimarySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Act_Main activity;

    PrimarySeekBarListener(Act_Main activity) {
        this.activity = activity;
    }

    /**
     * The last layer container in relativeStage2, or null while there is none. Its child 0 is
     * the hidden full copy, child 1 the blurred image.
     */
    static ViewGroup topLayer(Act_Main activity) {
        int count = activity.stageLayout2.getChildCount();
        return count == 0 ? null : (ViewGroup) activity.stageLayout2.getChildAt(count - 1);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ViewGroup layer = topLayer(activity);
        if (layer != null) {
            ((ImageView) layer.getChildAt(1)).setImageAlpha(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
