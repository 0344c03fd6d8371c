/*
 * Moves, scales and rotates the view it is attached to from raw touch events. With one finger,
 * each move adds the change in finger position to the view's translation. When a second finger
 * lands, the current finger distance, finger angle, view scale and view rotation are recorded.
 * Each later move then sets scale and rotation relative to those start values instead of adding
 * step by step. The fields carry this state from one event to the next within a gesture.
 */
package com.lorlelix.photoframes.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger, and scales and turns it with two. Finger positions are
 * taken in the parent's coordinates, so the view's own movement does not feed back into them.
 */
public class TouchListener implements View.OnTouchListener {
    private float lastX, lastY;
    private float startDistance, startAngle, startScale, startRotation;
    private boolean twoFingers;

    public TouchListener(Context context) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float[] points = toParent(view, event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture always starts in one-finger mode, which also clears any two-finger
                // state left from the last gesture.
                twoFingers = false;
                lastX = points[0];
                lastY = points[1];
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the arrival of exactly the second finger starts a pinch; a third finger
                // leaves the recorded start values alone.
                if (event.getPointerCount() == 2) {
                    twoFingers = true;
                    startDistance = distance(points);
                    startAngle = angle(points);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // After the second finger lifts, twoFingers stays true until the next ACTION_DOWN.
                // So neither branch runs and the view holds still instead of jumping to the
                // remaining finger.
                if (twoFingers && event.getPointerCount() >= 2) {
                    // Example: fingers 100 px apart at the start and 150 px now, with start scale
                    // 1, give a scale of 1.5. The same value goes to both axes to keep the aspect
                    // ratio.
                    float scale = startScale * distance(points) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + angle(points) - startAngle);
                } else if (!twoFingers) {
                    view.setTranslationX(view.getTranslationX() + points[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + points[1] - lastY);
                    lastX = points[0];
                    lastY = points[1];
                }
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this listener.
        return true;
    }

    /**
     * The first two pointers' positions in the parent's coordinates: x0, y0, x1, y1.
     */
    private static float[] toParent(View view, MotionEvent event) {
        float[] points = new float[4];
        for (int i = 0; i < Math.min(2, event.getPointerCount()); i++) {
            points[2 * i] = event.getX(i);
            points[2 * i + 1] = event.getY(i);
        }
        // Applies the view's own translation, rotation and scale, so the points do not shift as
        // the view moves under the finger. The fixed left/top offset cancels out in differences,
        // distances and angles.
        view.getMatrix().mapPoints(points);
        return points;
    }

    private static float distance(float[] points) {
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    private static float angle(float[] points) {
        return (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));
    }
}
