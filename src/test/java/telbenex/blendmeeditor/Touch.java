package telbenex.blendmeeditor;

import android.view.InputDevice;
import android.view.MotionEvent;

/** Test helper: made touch events. */
final class Touch {

    private static long time;

    private Touch() {
    }

    /** An event with pointers at (x0, y0, x1, y1, ...); index names the pointer going down or up. */
    static MotionEvent event(int action, int index, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        int masked = action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        return MotionEvent.obtain(0, time += 10, masked, count, properties, coords, 0, 0, 1f, 1f, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Two fingers on a circle about (cx, cy) of the given radius, the second at degrees (screen). */
    static float[] twoFingers(float cx, float cy, float radius, double degrees) {
        float dx = (float) (radius * Math.cos(Math.toRadians(degrees)));
        float dy = (float) (radius * Math.sin(Math.toRadians(degrees)));
        return new float[] {cx - dx, cy - dy, cx + dx, cy + dy};
    }
}
