/*
 * Checks the crop view by dragging on a picture whose pixel colours encode their own coordinates,
 * so the cropped bitmap's size and first pixel give back the crop rectangle. Each test builds a
 * laid-out view with show, feeds gestures with drag and reads the result with assertCrop.
 */
package com.lib.croplib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageViewTest {

    /** A 200x100 picture whose pixel (x, y) is rgb(x, y, 0), shown at its own size. */
    static CropImageView show(boolean fixedAspectRatio) {
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                // Red is x and green is y. Both stay under 256 because the picture is 200 by 100,
                // so every pixel's colour is different.
                picture.setPixel(x, y, Color.rgb(x, y, 0));
            }
        }
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication(), null);
        view.setFixedAspectRatio(fixedAspectRatio);
        view.setImageBitmap(picture);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        return view;
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[][] points = {{fromX, fromY}, {toX, toY}, {toX, toY}};
        for (int i = 0; i < 3; i++) {
            // All three events share one time and go straight to onTouchEvent, so no touch
            // listener or parent view sees them.
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], points[i][0], points[i][1], 0);
            view.onTouchEvent(event);
            event.recycle();
        }
    }

    static void assertCrop(CropImageView view, int left, int top, int width, int height) {
        Bitmap cropped = view.getCroppedImage();
        assertEquals(width, cropped.getWidth());
        assertEquals(height, cropped.getHeight());
        // The corner pixel names the crop's left and top: a crop starting at (30, 20) begins with
        // rgb(30, 20, 0).
        assertEquals(Color.rgb(left, top, 0), cropped.getPixel(0, 0));
    }

    @Test
    public void cornerResizesAndInsideMovesWithinThePicture() {
        CropImageView view = show(false);
        assertCrop(view, 0, 0, 200, 100);
        drag(view, 198, 98, 100, 60);
        assertCrop(view, 0, 0, 100, 60);
        drag(view, 50, 30, 80, 50);
        assertCrop(view, 30, 20, 100, 60);
        // The move of (320, 350) is clamped at the picture's edges, so a 100 by 60 crop can reach
        // at most left 100 and top 40.
        drag(view, 80, 50, 400, 400);
        assertCrop(view, 100, 40, 100, 60);
        // Grabbing near the top-left corner moves only that corner, so the right and bottom stay
        // at 200 and 100, leaving 50 by 100.
        drag(view, 102, 42, 150, 0);
        assertCrop(view, 150, 0, 50, 100);
    }

    @Test
    public void fixedAspectRatioKeepsTheProportions() {
        CropImageView view = show(true);
        drag(view, 198, 98, 100, 90);
        assertCrop(view, 0, 0, 100, 50);
        // With the ratio fixed at 2:1 the finger's y is overruled. Left 90 gives width 10 and so
        // height 5, and with the bottom staying at 50 the top is 45.
        drag(view, 2, 2, 90, 0);
        assertCrop(view, 90, 45, 10, 5);
    }
}
