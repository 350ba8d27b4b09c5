package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

/**
 * Stand-in (stubs/) for the GPU image renderer's vignette filter: it keeps its arguments, renders
 * nothing.
 */
public class GPUImageVignetteFilter extends GPUImageFilter {

    private final PointF center;
    private final float[] color;
    private final float start;
    private final float end;

    public GPUImageVignetteFilter(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }
}
