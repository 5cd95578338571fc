/*
 * Stand-in for the AmbilWarna colour picker library, which no registry serves: a dialog with a
 * swatch of the colour, red, green and blue sliders (and alpha when asked for), and OK and Cancel
 * buttons that hand the result to the listener.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onCancel(AmbilWarnaDialog dialog);

        void onOk(AmbilWarnaDialog dialog, int color);
    }

    private static final String[] CHANNELS = {"alpha", "red", "green", "blue"};
    private final int[] argb;
    private final View swatch;
    private final AlertDialog dialog;

    public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha, final OnAmbilWarnaListener listener) {
        argb = new int[]{supportsAlpha ? Color.alpha(color) : 255, Color.red(color), Color.green(color), Color.blue(color)};
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(context);
        panel.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 96));
        // This stub picks the colour with one slider per channel, 0 to 255, unlike the AmbilWarna
        // library, whose dialog picks it on a hue bar and a saturation-value square.
        for (int i = supportsAlpha ? 0 : 1; i < CHANNELS.length; i++) {
            final int channel = i;
            SeekBar bar = new SeekBar(context);
            bar.setContentDescription(CHANNELS[i]);
            bar.setMax(255);
            bar.setProgress(argb[i]);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    argb[channel] = progress;
                    swatch.setBackgroundColor(color());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            panel.addView(bar);
        }
        swatch.setBackgroundColor(color());
        dialog = new AlertDialog.Builder(context)
                .setView(panel)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onOk(this, color()))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel(this))
                .setOnCancelListener(d -> listener.onCancel(this))
                .create();
    }

    private int color() {
        return Color.argb(argb[0], argb[1], argb[2], argb[3]);
    }

    public void show() {
        dialog.show();
    }
}
