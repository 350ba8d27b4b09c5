package telbenex.blendmeeditor;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Adds fine random grain to the picture: each pixel is lightened or darkened by a small
 * pseudo-random amount taken from its position.
 */
public class GrainFilter extends GPUImageFilter {

    private static final String GRAIN_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "highp float noise(highp vec2 p) {\n"
            + "    return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453);\n"
            + "}\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float grain = (noise(textureCoordinate) - 0.5) * 0.16;\n"
            + "    gl_FragColor = vec4(clamp(color.rgb + grain, 0.0, 1.0), color.a);\n"
            + "}";

    public GrainFilter() {
        super(DEFAULT_VERTEX_SHADER, GRAIN_FRAGMENT_SHADER);
    }
}
