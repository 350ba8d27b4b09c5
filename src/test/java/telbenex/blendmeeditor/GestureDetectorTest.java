/*
 * Feeds synthetic touch events to a RotateDetector and a MoveDetector together. Their listeners
 * add every reported step into rotation and moved, so each test compares the totals of a whole
 * gesture with what its finger positions imply. JUnit creates a new instance for each test, so
 * both totals start at zero.
 */
package telbenex.blendmeeditor;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telbenex.blendmeeditor.gesture.MoveDetector;
import telbenex.blendmeeditor.gesture.RotateDetector;

@RunWith(RobolectricTestRunner.class)
public class GestureDetectorTest {

    private float rotation;
    private final PointF moved = new PointF();

    private final RotateDetector rotate = new RotateDetector(RuntimeEnvironment.getApplication(),
            new RotateDetector.RotateListener() {
                @Override
                public boolean onRotate(RotateDetector detector) {
                    rotation += detector.getRotationDelta();
                    return true;
                }
            });

    private final MoveDetector move = new MoveDetector(RuntimeEnvironment.getApplication(),
            new MoveDetector.MoveListener() {
                @Override
                public boolean onMove(MoveDetector detector) {
                    moved.offset(detector.getFocusDelta().x, detector.getFocusDelta().y);
                    return true;
                }
            });

    private void send(MotionEvent event) {
        rotate.onTouchEvent(event);
        move.onTouchEvent(event);
    }

    @Test
    public void clockwiseTwistOf30DegreesGivesDeltasSummingToMinus30() {
        // There are six moves of 5 degrees each. The detector takes each step as the previous
        // angle minus the new one, which is −5 per move and −30 in all. The fingers turn about a
        // fixed centre, so their mean focus never moves.
        float[] start = Touch.twoFingers(200, 200, 100, 0);
        send(Touch.event(MotionEvent.ACTION_DOWN, 0, start[0], start[1]));
        send(Touch.event(MotionEvent.ACTION_POINTER_DOWN, 1, start));
        for (int degrees = 5; degrees <= 30; degrees += 5) {
            send(Touch.event(MotionEvent.ACTION_MOVE, 0, Touch.twoFingers(200, 200, 100, degrees)));
        }
        assertEquals(-30f, rotation, 0.01f);
        assertEquals(0f, moved.length(), 0.01f);
    }

    @Test
    public void oneFingerDragGivesItsDistance() {
        // A single finger gives no angle, so rotation stays 0. The focus steps by (20, −10) and
        // then (20, −15), and ACTION_UP reports nothing.
        send(Touch.event(MotionEvent.ACTION_DOWN, 0, 100, 100));
        send(Touch.event(MotionEvent.ACTION_MOVE, 0, 120, 90));
        send(Touch.event(MotionEvent.ACTION_MOVE, 0, 140, 75));
        send(Touch.event(MotionEvent.ACTION_UP, 0, 140, 75));
        assertEquals(40f, moved.x, 0.01f);
        assertEquals(-25f, moved.y, 0.01f);
        assertEquals(0f, rotation, 0.01f);
    }

    @Test
    public void fingerGoingDownOrUpMidGestureAddsNoJump() {
        send(Touch.event(MotionEvent.ACTION_DOWN, 0, 100, 100));
        send(Touch.event(MotionEvent.ACTION_MOVE, 0, 110, 100));
        // The focus jumps to (205, 250) here and to (310, 410) when pointer 0 lifts, but those
        // events only reset the starting point. The three moves add (10, 0), (10, 10) and (10,
        // 10). For the twist, the line between the fingers keeps the direction (190, 300) through
        // the move, and there is no angle once only one finger is left.
        send(Touch.event(MotionEvent.ACTION_POINTER_DOWN, 1, 110, 100, 300, 400));
        send(Touch.event(MotionEvent.ACTION_MOVE, 0, 120, 110, 310, 410));
        send(Touch.event(MotionEvent.ACTION_POINTER_UP, 0, 120, 110, 310, 410));
        send(Touch.event(MotionEvent.ACTION_MOVE, 0, 320, 420));
        assertEquals(30f, moved.x, 0.01f);
        assertEquals(20f, moved.y, 0.01f);
        assertEquals(0f, rotation, 0.01f);
    }
}
