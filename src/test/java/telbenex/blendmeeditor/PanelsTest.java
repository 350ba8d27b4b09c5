/*
 * Drives the editor's panels and thumbnails and checks what each tap leaves behind. It looks at
 * which panel is visible, which thumbnail carries the colour-filter mark, what background, filter
 * or overlay the views hold, and how the sliders set alpha and edge blur. Ids and drawables are
 * looked up by names built at run time, such as "eeimage" + n, so the loops follow the numbered
 * resources. Private fields of the editor and the GPU view are read with ReflectionHelpers.
 */
package telbenex.blendmeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;
import android.widget.SeekBar;

import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.d;
import jp.co.cyberagent.android.gpuimage.f;
import jp.co.cyberagent.android.gpuimage.g;
import jp.co.cyberagent.android.gpuimage.h;
import jp.co.cyberagent.android.gpuimage.i;
import jp.co.cyberagent.android.gpuimage.j;
import jp.co.cyberagent.android.gpuimage.l;
import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.n;
import jp.co.cyberagent.android.gpuimage.o;
import jp.co.cyberagent.android.gpuimage.p;
import jp.co.cyberagent.android.gpuimage.q;
import jp.co.cyberagent.android.gpuimage.t;
import jp.co.cyberagent.android.gpuimage.u;
import jp.co.cyberagent.android.gpuimage.w;
import jp.co.cyberagent.android.gpuimage.x;
import jp.co.cyberagent.android.gpuimage.y;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import telbenex.blendmeeditor.Activities.EditActivity;

@RunWith(RobolectricTestRunner.class)
public class PanelsTest {

    /**
     * The order matches the buttons array below: panel i must be visible only after button i.
     */
    private static final int[] PANELS = {R.id.horizontal_scroll, R.id.lfilter, R.id.loverlay, R.id.blending};

    private final EditActivity editor = Editor.launch().get();

    /**
     * Resolves a resource by its name at run time, so the loops can walk numbered thumbnails and
     * drawables.
     */
    private int id(String type, String name) {
        return editor.getResources().getIdentifier(name, type, editor.getPackageName());
    }

    /** Asserts that of thumbnails prefix1..prefixCount only the tapped one has a colour filter. */
    private void assertOnlyMarked(String prefix, int count, int tapped) {
        // A thumbnail counts as marked when it has any colour filter; the message names the
        // thumbnail that failed.
        for (int k = 1; k <= count; k++) {
            ImageView thumb = editor.findViewById(id("id", prefix + k));
            assertEquals(prefix + k + " after tapping " + prefix + tapped, k == tapped,
                    thumb.getColorFilter() != null);
        }
    }

    private int shownCentre(int view) {
        Bitmap shown = Editor.shown(editor, view);
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    public void eachNavigationButtonShowsItsPanelAndHidesTheOthers() {
        int[] buttons = {R.id.filter, R.id.background, R.id.overlay, R.id.blend};
        for (int b = 0; b < buttons.length; b++) {
            Editor.click(editor, buttons[b]);
            for (int panel = 0; panel < PANELS.length; panel++) {
                assertEquals("panel " + panel + " after button " + b, panel == b,
                        Editor.visible(editor, PANELS[panel]));
            }
        }
        // The blend panel is still visible after the loop, so a second tap on its button must hide
        // it.
        Editor.click(editor, R.id.blend);
        assertFalse(Editor.visible(editor, R.id.blending));
    }

    @Test
    public void backgroundThumbnailsShowTheirBackgroundAndOnlyTheTappedOneIsMarked() {
        int primary = editor.getResources().getColor(R.color.colorPrimary, null);
        // From the last to the first, so that each tap has to clear the next thumbnail's mark.
        for (int n = 29; n >= 2; n--) {
            Editor.click(editor, id("id", "eeimage" + n));
            // Thumbnail n shows drawable bg(n−1), so eeimage29 shows bg28 and eeimage2 shows bg1;
            // eeimage1 is left out of this loop.
            assertEquals("eeimage" + n, Editor.colorOf(id("drawable", "bg" + (n - 1))), shownCentre(R.id.gpuimage));
            assertOnlyMarked("eeimage", 29, n);
            // The mark must be a DARKEN filter in the primary colour, compared by value.
            assertEquals(new PorterDuffColorFilter(primary, PorterDuff.Mode.DARKEN),
                    ((ImageView) editor.findViewById(id("id", "eeimage" + n))).getColorFilter());
        }
    }

    @Test
    public void filterThumbnailsSetTheirFilterAndRender() {
        // These are the expected filter classes of image1 to image23, in order, matched against
        // the GPU view's private filter field.
        Class<?>[] filters = {j.class, GrainFilter.class, f.class, h.class, TintFilter.class, x.class, d.class,
                i.class, m.class, GPUImageVignetteFilter.class, GPUImageLookupFilter.class, g.class,
                GPUImageToneCurveFilter.class, w.class, n.class, t.class, p.class, q.class, l.class, y.class, o.class,
                SketchFilter.class, u.class};
        GPUImageView gpu = editor.findViewById(R.id.gpuimage);
        for (int k = 1; k <= 23; k++) {
            // Cleared first, so that wasInvalidated proves this tap itself asked for a redraw.
            shadowOf(gpu).clearWasInvalidated();
            Editor.click(editor, id("id", "image" + k));
            assertEquals("image" + k, filters[k - 1], ReflectionHelpers.getField(gpu, "filter").getClass());
            assertTrue("image" + k + " renders", shadowOf(gpu).wasInvalidated());
            assertOnlyMarked("image", 23, k);
            // Thumbnail 11 must set a filter whose lookup field is filled, and thumbnail 13 one
            // with five curve arrays.
            if (k == 11) {
                assertNotNull(ReflectionHelpers.getField(ReflectionHelpers.getField(gpu, "filter"), "lookup"));
            } else if (k == 13) {
                PointF[][] curves = ReflectionHelpers.getField(ReflectionHelpers.getField(gpu, "filter"), "curves");
                assertEquals(5, curves.length);
            }
        }
    }

    @Test
    public void overlayThumbnailsLoadTheirPictureIntoTheOverlay() throws Exception {
        for (int k = 1; k <= 16; k++) {
            Editor.pickOverlay(editor, id("id", "oimage" + k));
            // oimage1 shows ic_noneimg, and oimageK for K ≥ 2 shows drawable o(K−1); for example,
            // oimage16 shows o15.
            int picture = k == 1 ? R.drawable.ic_noneimg : id("drawable", "o" + (k - 1));
            assertEquals("oimage" + k, Editor.colorOf(picture), shownCentre(R.id.omainImg));
            assertOnlyMarked("oimage", 16, k);
            // For the picture thumbnails, the latest dialog must be closed once the picture is in
            // place.
            if (k > 1) {
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        }
    }

    @Test
    public void overlaySliderFadesTheOverlay() {
        Editor.click(editor, R.id.overlay);
        ((SeekBar) editor.findViewById(R.id.oseek)).setProgress(51);
        // Progress maps to alpha over 255, so 51 / 255 = 0.2, and the raw 51 is kept in
        // overlayAlpha.
        assertEquals(0.2f, editor.findViewById(R.id.omainImg).getAlpha(), 0.001f);
        assertEquals(51, (int) ReflectionHelpers.getField(editor, "overlayAlpha"));
    }

    @Test
    public void blendSlidersFadeThePhotoAndSetItsEdgeBlur() {
        Editor.click(editor, R.id.blend);
        ((SeekBar) editor.findViewById(R.id.b1seek)).setProgress(204);
        // 204 / 255 = 0.8 for the photo's alpha.
        assertEquals(0.8f, editor.findViewById(R.id.img_scale).getAlpha(), 0.001f);
        assertEquals(204, (int) ReflectionHelpers.getField(editor, "blendAlpha"));

        SeekBar edge = editor.findViewById(R.id.b2seek);
        // At 255 the corner pixel stays opaque. At 200 it fades below alpha 8, as it does at
        // launch with the default of 180.
        edge.setProgress(255);
        assertEquals("sharp edge", 255, Color.alpha(Editor.shown(editor, R.id.img_scale).getPixel(0, 0)));
        edge.setProgress(200);
        assertTrue("blurred edge", Color.alpha(Editor.shown(editor, R.id.img_scale).getPixel(0, 0)) < 8);
    }
}
