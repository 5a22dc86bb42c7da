/*
 * Robolectric tests of the free-hand crop screen. Setup draws a 200x200 PNG with a white
 * background, a red disc at 120,120 of radius 25 and a blue square from 10 to 60. It saves the PNG
 * in the cache directory and opens the crop activity with the file URI as the "imageUri" extra.
 * trace feeds a 41-point path round the disc's on-screen centre to the crop view. A 0.97 turn is
 * expected to count as closed and a 0.6 turn as open. The tests check the cut-out left in
 * AlriBex_Global.bitmap and the preview, the prompt shown when nothing was traced, and the reset,
 * hint and back buttons.
 */
package com.alribex.autophotocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alribex.autophotocut.Activity.AlriBex_FreeCropActivity;
import com.alribex.autophotocut.Activity.AlriBex_FreeCropView;
import com.alribex.autophotocut.Activity.AlriBex_Global;
import com.alribex.autophotocut.Activity.AlriBex_MainActivity;
import com.alribex.autophotocut.Activity.AlriBex_StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FreeCropTest {
    // The 200x200 photo is shown 292x292 (grown in 10% steps to fit 320 pixels), so its disc sits
    // at 175,175, radius 36.
    private static final float CENTRE = 175.2f;
    private AlriBex_FreeCropActivity activity;

    @Before
    public void openPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawCircle(120, 120, 25, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(10, 10, 60, 60, paint);
        // PNG is lossless, so the colours the assertions compare stay exact after the round trip
        // through the file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("imageUri", Uri.fromFile(file).toString());
        activity = Robolectric.buildActivity(AlriBex_FreeCropActivity.class, intent).setup().get();
    }

    /**
     * The last child of crop_it is taken as the drawing surface that receives the traced touches.
     */
    private View cropView() {
        ViewGroup cropIt = activity.findViewById(R.id.crop_it);
        return cropIt.getChildAt(cropIt.getChildCount() - 1);
    }

    // A trace round the disc at the given radius, over the given share of a full turn.
    private void trace(double turn, float radius) {
        // Points 0 to 40 inclusive give the start plus 40 steps. With turn 0.97 the last point
        // stops 3% of a turn short, about 2π·55·0.03 ≈ 10 pixels at radius 55.
        float[] xy = new float[2 * 41];
        for (int i = 0; i <= 40; i++) {
            double a = 2 * Math.PI * turn * i / 40;
            xy[2 * i] = (float) (CENTRE + radius * Math.cos(a));
            xy[2 * i + 1] = (float) (CENTRE + radius * Math.sin(a));
        }
        Fixture.drag(cropView(), xy);
    }

    @Test
    public void closedOutlineCutsTheDiscOutAndOpensTheEditor() {
        // Radius 55 is well beyond the disc's on-screen radius of 36, so the outline surrounds the
        // whole disc.
        trace(0.97, 55);
        assertTrue(AlriBex_FreeCropView.isInsideCrop());
        activity.findViewById(R.id.iv_done).performClick();
        // Lets work posted by the done click run before the cut-out is read.
        Fixture.idle(100);

        Bitmap cut = AlriBex_Global.bitmap;
        // The outline spans 110 pixels; its blurred edge adds at most the blur's reach on each side.
        assertTrue(cut.getWidth() + "x" + cut.getHeight(), cut.getWidth() >= 100 && cut.getWidth() <= 250);
        assertTrue(cut.getWidth() + "x" + cut.getHeight(), cut.getHeight() >= 100 && cut.getHeight() <= 250);
        // The outline is centred on the disc, so the middle of its cut-out is expected to fall on
        // red.
        int centreX = cut.getWidth() / 2, centreY = cut.getHeight() / 2;
        int centre = cut.getPixel(centreX, centreY);
        // Requires a nearly opaque pixel whose RGB is exactly pure red, not blended with the white
        // background.
        assertTrue(Integer.toHexString(centre), Color.alpha(centre) > 200 && (centre & 0xFFFFFF) == 0xFF0000);
        // The corners lie outside the round outline within its bounding box, so they must be
        // cleared.
        assertEquals(0, Color.alpha(cut.getPixel(0, 0)));
        assertEquals(0, Color.alpha(cut.getPixel(cut.getWidth() - 1, cut.getHeight() - 1)));
        // The blue square shows at about 14.6 to 87.6 on screen (10 and 60 times 1.46). The
        // outline spans about 120 to 230, so no strongly blue pixel may leak into the cut-out.
        for (int y = 0; y < cut.getHeight(); y++) {
            for (int x = 0; x < cut.getWidth(); x++) {
                int pixel = cut.getPixel(x, y);
                assertFalse("blue at " + x + "," + y, Color.blue(pixel) > 200 && Color.red(pixel) < 50);
            }
        }
        // A closed outline must also move on to the editor screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlriBex_MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void openOutlineKeepsTheOutsideInThePreviewAndTheCutOut() {
        // A 0.6 turn ends 40% of a circle short of its start, leaving an open arc of radius 100.
        trace(0.6, 100);
        assertFalse(AlriBex_FreeCropView.isInsideCrop());
        activity.findViewById(R.id.iv_done).performClick();
        // Read straight after the click and before idling, so the preview is checked as done
        // leaves it.
        Bitmap preview = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.our_image)).getDrawable()).getBitmap();
        Fixture.idle(100);
        // The cut-out keeps the photo's top-left at its own, as that feathered edge is not wholly transparent.
        for (Bitmap kept : new Bitmap[] {preview, AlriBex_Global.bitmap}) {
            // Deep inside the filled part of the open outline, 66 pixels from its edges.
            assertTrue(Color.alpha(kept.getPixel(166, 209)) < 16);
            // The blue square, outside the outline and away from the image's feathered edges, stays.
            int outside = kept.getPixel(50, 50);
            // The square must stay nearly opaque and strongly blue in both bitmaps.
            assertTrue(Integer.toHexString(outside), Color.alpha(outside) > 240 && Color.blue(outside) > 200);
        }
    }

    @Test
    public void doneWithoutTraceAsksForOne() {
        // With no trace, done must show the snackbar prompt and start no activity.
        activity.findViewById(R.id.iv_done).performClick();
        Fixture.idle(100);
        assertEquals("Please Crop it", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resetHintAndBack() {
        trace(0.5, 55);
        activity.findViewById(R.id.iv_reset).performClick();
        // Reset is expected to empty the static list of traced points.
        assertTrue(AlriBex_FreeCropView.points.isEmpty());

        activity.findViewById(R.id.closeView).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.closeView).getVisibility());

        // Back leaves for the start screen rather than only finishing.
        activity.findViewById(R.id.back).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlriBex_StartActivity.class.getName(), next.getComponent().getClassName());
    }
}
