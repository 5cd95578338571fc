/*
 * Keeps pasted drawables, each with a centre and a scale, and draws them in list order, so later
 * ones appear on top. A touch-down picks the topmost item under the finger and moves it to the end
 * of the list. Later moves drag it with one finger, or scale it with two by the change in finger
 * spacing.
 */
package paste.canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Holds the pictures pasted onto the editor and draws them in the order they were added. One
 * finger drags the topmost picture under it, which comes to the top; a second finger scales it.
 */
public class PasteCanvasView extends View {

    private static class Item {
        final Drawable drawable;
        float centreX;
        float centreY;
        float scale = 1f;

        Item(Drawable drawable, float centreX, float centreY) {
            this.drawable = drawable;
            this.centreX = centreX;
            this.centreY = centreY;
        }

        /**
         * Doubling the offset lets it be compared with the full scaled size; for example, a 100 px
         * wide item at scale 1.5 holds any x within 75 px of its centre.
         */
        boolean contains(float x, float y) {
            return Math.abs(x - centreX) * 2 <= drawable.getIntrinsicWidth() * scale
                    && Math.abs(y - centreY) * 2 <= drawable.getIntrinsicHeight() * scale;
        }
    }

    private final ArrayList<Item> items = new ArrayList<Item>();
    private Item active;
    private float lastX;
    private float lastY;
    /**
     * Both are captured when the second finger goes down; a startSpacing of zero turns pinch
     * scaling off.
     */
    private float startSpacing;
    private float startScale;

    public PasteCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a picture on top of the others, centred on x, y.
     */
    public void addDrawable(Context context, Drawable drawable, int x, int y) {
        items.add(new Item(drawable, x, y));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Item item : items) {
            // For example, width 80 at scale 1.5 gives halfWidth 60, so a centre at 200 spans 140
            // to 260.
            int halfWidth = Math.round(item.drawable.getIntrinsicWidth() * item.scale / 2);
            int halfHeight = Math.round(item.drawable.getIntrinsicHeight() * item.scale / 2);
            int x = Math.round(item.centreX);
            int y = Math.round(item.centreY);
            item.drawable.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
            item.drawable.draw(canvas);
        }
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                active = null;
                // Searching from the end finds the topmost hit first, and moving that item to the
                // end makes it draw above the rest.
                for (int i = items.size() - 1; i >= 0 && active == null; i--) {
                    if (items.get(i).contains(event.getX(), event.getY())) {
                        active = items.remove(i);
                        items.add(active);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (active != null) {
                    startSpacing = spacing(event);
                    startScale = active.scale;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (active != null && event.getPointerCount() > 1 && startSpacing > 0) {
                    // For example, with startScale 1, a spacing that grows from 100 to 150 px
                    // gives scale 1.5.
                    active.scale = startScale * spacing(event) / startSpacing;
                } else if (active != null && event.getPointerCount() == 1) {
                    active.centreX += event.getX() - lastX;
                    active.centreY += event.getY() - lastY;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                startSpacing = 0;
                // Go on dragging with the finger that stays.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                invalidate();
                // Returning here skips the update below, whose getX reads pointer 0, and pointer 0
                // may be the finger that was just lifted.
                return true;
            default:
                // Up, cancel and any other action clear the active item, so later moves do nothing
                // until the next down.
                active = null;
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }
}
