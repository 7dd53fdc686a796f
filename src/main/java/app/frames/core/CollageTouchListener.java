package app.frames.core;

import android.view.MotionEvent;
import android.view.View;

import app.frames.AngleVector;

/**
 * The photo's touch handler: one finger drags the view, two fingers zoom it by the ratio of the
 * finger distances and rotate it by the turn of the line between them. Points are taken in the
 * parent's coordinates (the event mapped through the view's own matrix), so moving the view does
 * not move the reference frame. Every event is consumed.
 */
public class CollageTouchListener implements View.OnTouchListener {

    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;

    public int mode = NONE;
    public int activePointerId = -1;
    public float lastX;
    public float lastY;
    // Null means the next two-finger move only records the reference line.
    public AngleVector lastVector;
    public float lastDistance;

    public CollageTouchListener() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(e, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = ZOOM;
                lastVector = null;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (e.getPointerCount() > 2) {
                    // Pointer indices shift after the up, so take a fresh reference next move.
                    lastVector = null;
                } else {
                    startDrag(e, e.getActionIndex() == 0 ? 1 : 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    int index = e.findPointerIndex(activePointerId);
                    if (index >= 0) {
                        view.setTranslationX(view.getTranslationX() + e.getX(index) - lastX);
                        view.setTranslationY(view.getTranslationY() + e.getY(index) - lastY);
                        // The view moved under the finger, so the finger's parent position is the
                        // new reference as read from this event.
                        lastX = e.getX(index);
                        lastY = e.getY(index);
                    }
                } else if (mode == ZOOM && e.getPointerCount() >= 2) {
                    zoomAndRotate(view, e);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                activePointerId = -1;
                lastVector = null;
                break;
        }
        e.recycle();
        return true;
    }

    public void startDrag(MotionEvent e, int index) {
        mode = DRAG;
        activePointerId = e.getPointerId(index);
        lastX = e.getX(index);
        lastY = e.getY(index);
    }

    public void zoomAndRotate(View view, MotionEvent e) {
        AngleVector vector = new AngleVector(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
        float distance = vector.length();
        if (distance < 1f) {
            // Fingers on one spot give no direction; keep the old reference.
            return;
        }
        if (lastVector != null) {
            float scale = distance / lastDistance;
            view.setScaleX(view.getScaleX() * scale);
            view.setScaleY(view.getScaleY() * scale);
            // angleBetween normalizes both vectors in place, which is all the next call needs.
            float angle = AngleVector.angleBetween(lastVector, vector);
            // Crossing the atan2 seam gives about +-360; bring it back to the short turn.
            if (angle > 180f) {
                angle -= 360f;
            } else if (angle < -180f) {
                angle += 360f;
            }
            view.setRotation(view.getRotation() + angle);
        }
        lastVector = vector;
        lastDistance = distance;
    }
}
