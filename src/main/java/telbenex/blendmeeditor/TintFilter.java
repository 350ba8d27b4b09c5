/*
 * Warms the picture on the GPU. Each pixel's luminance, from the usual 0.299/0.587/0.114 weights,
 * is multiplied by a fixed tone, and 60% of that toned grey is mixed into the original colour.
 * Alpha is left as it was.
 */
package telbenex.blendmeeditor;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Pulls the picture's colours toward one warm tone, keeping each pixel's brightness.
 */
public class TintFilter extends GPUImageFilter {

    /**
     * For example, white has luminance 1, so it becomes 0.4 × (1, 1, 1) + 0.6 × (1, 0.8, 0.55) =
     * (1, 0.88, 0.73).
     */
    private static final String TINT_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "const lowp vec3 tone = vec3(1.0, 0.8, 0.55);\n"
            + "const lowp vec3 luminanceWeights = vec3(0.299, 0.587, 0.114);\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float luminance = dot(color.rgb, luminanceWeights);\n"
            + "    gl_FragColor = vec4(mix(color.rgb, luminance * tone, 0.6), color.a);\n"
            + "}";

    public TintFilter() {
        super(DEFAULT_VERTEX_SHADER, TINT_FRAGMENT_SHADER);
    }
}
