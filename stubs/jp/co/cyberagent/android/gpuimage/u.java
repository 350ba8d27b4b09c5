package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in (stubs/) for a GPU image renderer filter: it keeps its arguments, renders nothing.
 */
public class u extends GPUImageFilter {

    private final int value;

    public u(int value) {
        this.value = value;
    }
}
