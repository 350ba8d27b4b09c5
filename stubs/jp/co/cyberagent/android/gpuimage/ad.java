package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

/**
 * Stand-in (stubs/) for a GPU image renderer filter: it keeps its arguments, renders nothing.
 */
public class ad extends GPUImageFilter {

    private final PointF center;
    private final float[] color;
    private final float start;
    private final float end;

    public ad(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }
}
