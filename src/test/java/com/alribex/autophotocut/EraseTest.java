/*
 * Robolectric tests that drive the eraser screen as a user would. Setup puts a plain red 200x200
 * cut-out in the shared static bitmap and builds the editor. It then clicks the eraser button and
 * captures the started-for-result intent to build the eraser activity. One test drags across
 * bitmap row 100 and presses done. It expects transparent pixels on that row, red pixels off it,
 * RESULT_OK, and the same bitmap instance shown in the editor once the result is fed back. The
 * other test drags and presses back, and expects the editor's bitmap reference and pixels
 * untouched.
 */
package com.alribex.autophotocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.alribex.autophotocut.Activity.AlriBex_EraseActivity;
import com.alribex.autophotocut.Activity.AlriBex_Global;
import com.alribex.autophotocut.Activity.AlriBex_MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EraseTest {
    private AlriBex_MainActivity editor;
    /**
     * Kept so the result can later be delivered to the editor against the very intent it sent.
     */
    private ShadowActivity.IntentForResult request;
    private AlriBex_EraseActivity erase;

    @Before
    public void openFromTheEditor() {
        // A single opaque colour lets erased pixels be told apart by alpha 0 and untouched ones by
        // exact equality with Color.RED.
        Bitmap cut = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        cut.eraseColor(Color.RED);
        AlriBex_Global.bitmap = cut;
        editor = Robolectric.buildActivity(AlriBex_MainActivity.class).setup().get();
        // If the click starts nothing for result, the next call returns null and building the
        // eraser fails on request.intent.
        editor.findViewById(R.id.eraser).performClick();
        request = shadowOf(editor).getNextStartedActivityForResult();
        erase = Robolectric.buildActivity(AlriBex_EraseActivity.class, request.intent).setup().get();
    }

    @Test
    public void strokeAcrossTheMiddleIsClearedAndHandedBack() {
        ImageView image = erase.findViewById(R.id.erase_image);
        // Where the bitmap's row 100 runs from x 20 to 180 on screen.
        float[] stroke = {20, 100, 100, 100, 180, 100};
        // Maps the points in place from bitmap coordinates into the view's coordinates, so the
        // stroke follows whatever scale and offset the view applies.
        image.getImageMatrix().mapPoints(stroke);
        Fixture.drag(image, stroke);
        erase.findViewById(R.id.iv_done).performClick();
        assertTrue(erase.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(erase).getResultCode());

        Bitmap edited = AlriBex_MainActivity.Edit_bit;
        // Points 100,100 and 30,100 lie on the stroke. Points 100,40 and 100,160 are 60 pixels off
        // it, so the brush must reach less than 60 pixels.
        assertEquals(0, Color.alpha(edited.getPixel(100, 100)));
        assertEquals(0, Color.alpha(edited.getPixel(30, 100)));
        assertEquals(Color.RED, edited.getPixel(100, 40));
        assertEquals(Color.RED, edited.getPixel(100, 160));

        // Runs the editor's result handling. The assertSame below then requires the editor to show
        // the eraser's bitmap object itself, not a copy.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
        ImageView view1 = editor.findViewById(R.id.view1);
        assertSame(edited, ((BitmapDrawable) view1.getDrawable()).getBitmap());
    }

    @Test
    public void backLeavesTheCutOutWhole() {
        // Read before the drag, so assertSame proves back did not swap the editor's bitmap
        // reference.
        Bitmap before = AlriBex_MainActivity.Edit_bit;
        ImageView image = erase.findViewById(R.id.erase_image);
        // Raw view coordinates, not mapped through the image matrix; only the discarding by back
        // matters here.
        Fixture.drag(image, 100, 200, 200, 200);
        erase.findViewById(R.id.back).performClick();
        assertTrue(erase.isFinishing());
        assertSame(before, AlriBex_MainActivity.Edit_bit);
        assertEquals(Color.RED, before.getPixel(100, 100));
    }
}
