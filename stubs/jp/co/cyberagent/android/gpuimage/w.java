package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in (stubs/) for a GPU image renderer filter: it keeps its arguments, renders nothing.
 */
public class w extends GPUImageFilter {

    private final float value;

    public w(float value) {
        this.value = value;
    }
}
