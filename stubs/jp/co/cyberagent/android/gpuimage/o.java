package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in (stubs/) for a GPU image renderer filter: it keeps its arguments, renders nothing.
 */
public class o extends GPUImageFilter {

    private final float first;
    private final float second;

    public o(float first, float second) {
        this.first = first;
        this.second = second;
    }
}
