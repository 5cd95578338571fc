/*
 * crop is kept in bitmap pixels; toView maps it through the image matrix and padding for drawing
 * and hit testing, and onTouchEvent maps each touch back through the inverted matrix. A down picks
 * a corner or MOVE through pickHandle, later moves offset or resize the rectangle, and any other
 * action releases it. getCroppedImage cuts the rectangle from the last bitmap given to
 * setImageBitmap.
 */
package com.lib.croplib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap with a crop rectangle over it. The rectangle starts as the whole picture; a
 * finger near one of its corners resizes it, a finger inside it moves it.
 */
public class CropImageView extends ImageView {
    /**
     * Smallest width and height a resize allows, in bitmap pixels.
     */
    private static final float MIN_SIZE = 10f;
    private static final int NONE = -1;
    private static final int MOVE = 4;

    /** The crop rectangle, in bitmap pixels. */
    private final RectF crop = new RectF();
    private final Paint framePaint = new Paint();
    private final Paint shadePaint = new Paint();
    /**
     * Corner grab radius in view pixels, 24 dp, so at density 2 a touch within 48 px of a corner
     * grabs it.
     */
    private final float touchRadius;
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    /** NONE, MOVE, or the corner held: bit 0 set for a right corner, bit 1 for a bottom one. */
    private int handle = NONE;
    private float aspect;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(0xFFFFFFFF);
        shadePaint.setColor(0x99000000);
    }

    /**
     * When true, resizing keeps the rectangle's proportions.
     */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    /**
     * Shows the bitmap; the rectangle becomes the whole picture unless the size is unchanged, as
     * after a flip.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bitmap == null || bm.getWidth() != bitmap.getWidth() || bm.getHeight() != bitmap.getHeight()) {
            crop.set(0, 0, bm.getWidth(), bm.getHeight());
        }
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    /**
     * The part of the bitmap under the rectangle, in bitmap pixels.
     */
    public Bitmap getCroppedImage() {
        int left = Math.round(crop.left);
        int top = Math.round(crop.top);
        // Rounding the edges with a floor of 1 keeps a valid size; left 10.4 and right 10.6 give
        // left 10 and width 1.
        return Bitmap.createBitmap(bitmap, left, top,
                Math.max(1, Math.round(crop.right) - left), Math.max(1, Math.round(crop.bottom) - top));
    }

    /**
     * The image matrix places the bitmap inside the content area, and the padding offset then
     * places that area in the view.
     */
    private RectF toView(RectF rect) {
        RectF mapped = new RectF(rect);
        getImageMatrix().mapRect(mapped);
        mapped.offset(getPaddingLeft(), getPaddingTop());
        return mapped;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF image = toView(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        RectF frame = toView(crop);
        // Four bands shade the picture outside the frame: above it, below it, then left and right
        // within the frame's rows.
        canvas.drawRect(image.left, image.top, image.right, frame.top, shadePaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // Touches come in view pixels; removing the padding and applying the inverted matrix gives
        // bitmap pixels, the space crop is kept in.
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        toBitmap.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // pickHandle compares in view pixels, so it gets the raw touch rather than the
                // mapped point.
                handle = pickHandle(event.getX(), event.getY());
                // Saved at touch-down so a fixed-ratio resize keeps the shape the rectangle had
                // when grabbed.
                aspect = crop.width() / crop.height();
                break;
            case MotionEvent.ACTION_MOVE:
                if (handle == MOVE) {
                    // The step is clamped so the rectangle stays inside the bitmap; with left at
                    // 5, a drag of -20 moves it only -5.
                    crop.offset(clamp(point[0] - lastX, -crop.left, bitmap.getWidth() - crop.right),
                            clamp(point[1] - lastY, -crop.top, bitmap.getHeight() - crop.bottom));
                } else if (handle != NONE) {
                    resize(point[0], point[1]);
                }
                invalidate();
                break;
            // Up, cancel and any other action release the handle.
            default:
                handle = NONE;
        }
        // Stored after every event, the down included, so the first move measures from where the
        // finger landed.
        lastX = point[0];
        lastY = point[1];
        // False when nothing was grabbed lets the touch go elsewhere, and a down outside the frame
        // then gets no further events.
        return handle != NONE;
    }

    private int pickHandle(float x, float y) {
        RectF frame = toView(crop);
        for (int corner = 0; corner < 4; corner++) {
            // Corners 0 to 3 are top-left, top-right, bottom-left and bottom-right, the same bits
            // resize reads.
            float cornerX = (corner & 1) == 0 ? frame.left : frame.right;
            float cornerY = (corner & 2) == 0 ? frame.top : frame.bottom;
            // Corners are tried in order, so where their areas overlap on a small frame the lowest
            // number wins.
            if (Math.hypot(x - cornerX, y - cornerY) <= touchRadius) {
                return corner;
            }
        }
        // Away from every corner, a touch inside the frame moves it and one outside is ignored.
        return frame.contains(x, y) ? MOVE : NONE;
    }

    private void resize(float x, float y) {
        boolean right = (handle & 1) != 0;
        boolean bottom = (handle & 2) != 0;
        // The finger is held to the bitmap, and each moved edge then stays at least MIN_SIZE from
        // the opposite one.
        x = clamp(x, 0, bitmap.getWidth());
        y = clamp(y, 0, bitmap.getHeight());
        if (right) {
            crop.right = Math.max(x, crop.left + MIN_SIZE);
        } else {
            crop.left = Math.min(x, crop.right - MIN_SIZE);
        }
        if (bottom) {
            crop.bottom = Math.max(y, crop.top + MIN_SIZE);
        } else {
            crop.top = Math.min(y, crop.bottom - MIN_SIZE);
        }
        if (fixedAspectRatio) {
            // The width leads; where the height it asks for does not fit, the height leads.
            float height = crop.width() / aspect;
            // room is the distance from the fixed edge to the bitmap edge the moving one points
            // toward.
            float room = bottom ? bitmap.getHeight() - crop.top : crop.bottom;
            // With aspect 2 and width 300 the height asked is 150; with the top at 900 in a 1000
            // high bitmap, room is 100, so the height becomes 100 and the width 200.
            if (height > room) {
                height = room;
                if (right) {
                    crop.right = crop.left + height * aspect;
                } else {
                    crop.left = crop.right - height * aspect;
                }
            }
            if (bottom) {
                crop.bottom = crop.top + height;
            } else {
                crop.top = crop.bottom - height;
            }
        }
    }

    /**
     * Bounds value to min and max; if min is above max, min wins.
     */
    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
