package telbenex.blendmeeditor.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Detects a drag: the focus is the mean position of all pointers, and each move reports how far it
 * went. A finger going down or up only sets a new starting focus, so it causes no jump.
 */
public class MoveDetector {

    /** Told of every drag step; getFocusDelta() gives the step. */
    public static class MoveListener {

        public boolean onMove(MoveDetector detector) {
            return false;
        }
    }

    private final MoveListener listener;
    private final PointF previousFocus = new PointF();
    private final PointF focusDelta = new PointF();

    public MoveDetector(Context context, MoveListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            return true;
        }
        float sumX = 0f;
        float sumY = 0f;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        float focusX = sumX / count;
        float focusY = sumY / count;
        if (action == MotionEvent.ACTION_MOVE) {
            focusDelta.set(focusX - previousFocus.x, focusY - previousFocus.y);
            listener.onMove(this);
        }
        previousFocus.set(focusX, focusY);
        return true;
    }

    /** How far the focus moved since the previous event. */
    public PointF getFocusDelta() {
        return focusDelta;
    }
}
