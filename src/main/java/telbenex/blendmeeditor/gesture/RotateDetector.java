package telbenex.blendmeeditor.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Detects a two-finger twist: the angle of the line through the first two pointers, measured on
 * every move. A finger going down or up only sets a new starting angle, so it causes no jump.
 */
public class RotateDetector {

    /** Told of every twist step; getRotationDelta() gives the step. */
    public static class RotateListener {

        public boolean onRotate(RotateDetector detector) {
            return false;
        }
    }

    private final RotateListener listener;
    private float previousAngle = Float.NaN;
    private float rotationDelta;

    public RotateDetector(Context context, RotateListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            float angle = angle(event, -1);
            if (!Float.isNaN(angle) && !Float.isNaN(previousAngle)) {
                // Screen y points down, so a clockwise twist raises the angle and gives a negative
                // delta.
                rotationDelta = previousAngle - angle;
                if (rotationDelta > 180f) {
                    rotationDelta -= 360f;
                } else if (rotationDelta < -180f) {
                    rotationDelta += 360f;
                }
                listener.onRotate(this);
            }
            previousAngle = angle;
        } else {
            int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
            previousAngle = angle(event, lifted);
        }
        return true;
    }

    /** Degrees turned since the previous move, negative for a clockwise twist on screen. */
    public float getRotationDelta() {
        return rotationDelta;
    }

    /** Angle in degrees of the line through the first two pointers other than skip, or NaN. */
    private static float angle(MotionEvent event, int skip) {
        int first = -1;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) {
                continue;
            }
            if (first < 0) {
                first = i;
            } else {
                return (float) Math.toDegrees(Math.atan2(event.getY(i) - event.getY(first),
                        event.getX(i) - event.getX(first)));
            }
        }
        return Float.NaN;
    }
}
