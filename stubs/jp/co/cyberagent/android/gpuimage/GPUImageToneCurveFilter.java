package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in (stubs/) for the GPU image renderer's tone curve filter: it reads the curves and renders
 * nothing.
 */
public class GPUImageToneCurveFilter extends GPUImageFilter {

    private PointF[][] curves = new PointF[0][];

    /**
     * Reads a tone-curve file in the Photoshop .acv layout: a version, the curve count, then each
     * curve's point count and its (output, input) pairs, all big-endian 16-bit, on a 0–255 scale.
     */
    public void setFromCurveFileInputStream(InputStream input) {
        try (DataInputStream data = new DataInputStream(input)) {
            data.readShort();
            PointF[][] read = new PointF[data.readShort()][];
            for (int c = 0; c < read.length; c++) {
                read[c] = new PointF[data.readShort()];
                for (int p = 0; p < read[c].length; p++) {
                    float output = data.readShort() / 255f;
                    read[c][p] = new PointF(data.readShort() / 255f, output);
                }
            }
            curves = read;
        } catch (IOException e) {
            // a stream that is not a whole curve file leaves the curves as they were
        }
    }
}
