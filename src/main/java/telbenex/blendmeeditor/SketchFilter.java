/*
 * Renders a grey pencil sketch on the GPU. For each pixel the fragment shader samples the eight
 * surrounding texels and weights their luminance with a 3×3 Sobel kernel into a horizontal and a
 * vertical gradient. It then paints the length of that gradient as darkness on white.
 */
package telbenex.blendmeeditor;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Turns the picture into a grey pencil drawing: the brightness gradient between neighbouring
 * pixels (Sobel) draws dark strokes on white paper.
 */
public class SketchFilter extends GPUImageFilter {

    /**
     * Neighbours are stepped 1/512 of the texture apart, whatever the picture's real size, and
     * alpha is always forced to 1. A gradient length of 0.25 is already black, since 0.25 × 2
     * clamps to 1. A flat area gives h = v = 0 and so pure white.
     */
    private static final String SKETCH_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "const highp float texel = 1.0 / 512.0;\n"
            + "const lowp vec3 luminanceWeights = vec3(0.299, 0.587, 0.114);\n"
            + "lowp float luminance(highp float dx, highp float dy) {\n"
            + "    highp vec2 p = textureCoordinate + vec2(dx, dy) * texel;\n"
            + "    return dot(texture2D(inputImageTexture, p).rgb, luminanceWeights);\n"
            + "}\n"
            + "void main() {\n"
            + "    lowp float h = luminance(1.0, -1.0) + 2.0 * luminance(1.0, 0.0) + luminance(1.0, 1.0)\n"
            + "            - luminance(-1.0, -1.0) - 2.0 * luminance(-1.0, 0.0) - luminance(-1.0, 1.0);\n"
            + "    lowp float v = luminance(-1.0, 1.0) + 2.0 * luminance(0.0, 1.0) + luminance(1.0, 1.0)\n"
            + "            - luminance(-1.0, -1.0) - 2.0 * luminance(0.0, -1.0) - luminance(1.0, -1.0);\n"
            + "    lowp float pencil = 1.0 - clamp(length(vec2(h, v)) * 2.0, 0.0, 1.0);\n"
            + "    gl_FragColor = vec4(vec3(pencil), 1.0);\n"
            + "}";

    public SketchFilter() {
        super(DEFAULT_VERTEX_SHADER, SKETCH_FRAGMENT_SHADER);
    }
}
