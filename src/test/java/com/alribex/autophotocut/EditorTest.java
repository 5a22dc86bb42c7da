/*
 * Drives the main editor under Robolectric. Each test puts a two-colour cut-out in
 * AlriBex_Global.bitmap, starts AlriBex_MainActivity, then clicks its controls or feeds it touches
 * and checks pixels of views drawn through Fixture. The cut-out is red on its left half and blue
 * on its right, so the colour at one point shows whether a filter, flip or background took effect.
 * Every click is followed by Fixture.idle(0) before anything is checked.
 */
package com.alribex.autophotocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alribex.autophotocut.Activity.AlriBex_EraseActivity;
import com.alribex.autophotocut.Activity.AlriBex_Global;
import com.alribex.autophotocut.Activity.AlriBex_MainActivity;
import com.alribex.autophotocut.Activity.AlriBex_PhotoEditingActivity;
import com.alribex.autophotocut.Activity.AlriBex_StartActivity;
import com.alribex.autophotocut.Sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private AlriBex_MainActivity activity;
    private FrameLayout frame;
    private ImageView view1;

    // A 100x100 cut-out, red on its left half and blue on its right.
    @Before
    public void open() {
        Bitmap cut = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cut);
        canvas.drawColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawRect(50, 0, 100, 100, paint);
        // Set before the activity is built, so the cut-out is in place when setup runs.
        AlriBex_Global.bitmap = cut;
        activity = Robolectric.buildActivity(AlriBex_MainActivity.class).setup().get();
        frame = activity.findViewById(R.id.main_frm);
        view1 = activity.findViewById(R.id.view1);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        Fixture.idle(0);
    }

    // The frame's pixel at the cut-out's point (x, y), where the cut-out sits centred.
    private int frameAt(int x, int y) {
        // For example, in a 720x1000 frame the cut-out's point (20, 50) is frame pixel (330, 500).
        return Fixture.draw(frame).getPixel((frame.getWidth() - 100) / 2 + x, (frame.getHeight() - 100) / 2 + y);
    }

    @Test
    public void backgroundFromTheList() {
        click(R.id.bg);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_back_list).getVisibility());
        click(R.id.back3);
        Bitmap b3 = android.graphics.BitmapFactory.decodeResource(activity.getResources(), R.drawable.b3);
        // Pixel (2, 2) lies near the frame's corner, outside the centred cut-out, so it shows the
        // background. A second click on bg hides the list again.
        assertEquals(b3.getPixel(0, 0), Fixture.draw(frame).getPixel(2, 2));
        click(R.id.bg);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_back_list).getVisibility());
    }

    @Test
    public void filterChangesTheCutOutAndOriginalRestoresIt() {
        click(R.id.ll_filter);
        LinearLayout list = activity.findViewById(R.id.ll_effect_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The last of the twenty thumbnails, index 19, must have a drawable as well.
        assertEquals(20, list.getChildCount());
        assertNotNull(((ImageView) list.getChildAt(19)).getDrawable());
        click(R.id.ef1);
        // (20, 50) is in the red half. After ef1 its red and green are equal, so it is grey and no
        // longer pure red.
        int grey = frameAt(20, 50);
        assertEquals(Color.red(grey), Color.green(grey));
        assertNotEquals(Color.RED, grey);
        click(R.id.ef_original);
        assertEquals(Color.RED, frameAt(20, 50));
    }

    @Test
    public void stickerAddsMovesAndDeletes() {
        click(R.id.ll_sticker);
        GridView grid = activity.findViewById(R.id.strickergrid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        grid.performItemClick(null, 0, 0);
        Fixture.idle(0);
        assertEquals(View.GONE, grid.getVisibility());
        View sticker = frame.getChildAt(frame.getChildCount() - 1);
        assertTrue(sticker instanceof StickerView);
        // The sticker view spans the whole frame, so frame and sticker coordinates are the same.
        int centre = frame.getWidth() / 2;
        int stickerColour = Fixture.draw(sticker).getPixel(centre, centre);
        assertNotEquals(0, Color.alpha(stickerColour));

        // Before the drag, centre − 40 lies inside the 96-pixel image. After a 40-pixel move the
        // image spans centre − 8 to centre + 88, so that point must be transparent.
        Fixture.drag(frame, centre, centre, centre + 40, centre + 40);
        Bitmap moved = Fixture.draw(sticker);
        assertEquals(stickerColour, moved.getPixel(centre + 40, centre + 40));
        assertEquals(0, Color.alpha(moved.getPixel(centre - 40, centre - 40)));

        // The delete handle sits on the image's top-left corner: 96 pixels square, moved by 40.
        float corner = centre - 48 + 40;
        Fixture.drag(frame, corner, corner);
        assertEquals(-1, frame.indexOfChild(sticker));
    }

    @Test
    public void flipMirrorsAndFlipsBack() {
        click(R.id.ll_Flip);
        // The flip mirrors the cut-out, so blue from its right half now shows at (20, 50). A
        // second flip brings the red back.
        assertEquals(Color.BLUE, frameAt(20, 50));
        click(R.id.ll_Flip);
        assertEquals(Color.RED, frameAt(20, 50));
    }

    @Test
    public void fingersMoveScaleAndTurnTheCutOut() {
        // One finger moving from (50, 50) to (80, 70) must move the view by (30, 20).
        Fixture.drag(view1, 50, 50, 80, 70);
        assertEquals(30, view1.getTranslationX(), 0.5);
        assertEquals(20, view1.getTranslationY(), 0.5);

        // Two fingers 40 apart on a level line spread to 80 apart on a vertical one.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        view1.dispatchTouchEvent(Fixture.touch(MotionEvent.ACTION_DOWN, 30, 50));
        // POINTER_DOWN with index 1 in its pointer bits adds the second finger. The listener
        // records distance 40 and angle 0. The move to (50, 10) and (50, 90) gives distance 80 and
        // angle 90, so the scale becomes 2 and the rotation 90.
        view1.dispatchTouchEvent(pair(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, 30, 50, 70, 50));
        view1.dispatchTouchEvent(pair(MotionEvent.ACTION_MOVE, ids, 50, 10, 50, 90));
        assertEquals(2, view1.getScaleX(), 0.05);
        assertEquals(90, view1.getRotation(), 0.5);
    }

    private static MotionEvent pair(int action, MotionEvent.PointerProperties[] ids, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        long now = SystemClock.uptimeMillis();
        // Both times are now. Meta and button state are 0, x and y precision are 1, and device,
        // edge flags, source and flags are 0.
        return MotionEvent.obtain(now, now, action, 2, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void saveCapturesTheFrameAndOpensPhotoEditing() {
        click(R.id.bg);
        // back1 sets a known background, so the saved corner pixel can be compared with the drawn
        // frame.
        click(R.id.back1);
        click(R.id.ll_save);
        Bitmap saved = AlriBex_MainActivity.finalEditedBitmapImage;
        Bitmap shown = Fixture.draw(frame);
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(shown.getPixel(2, 2), saved.getPixel(2, 2));
        // The saved image has the frame's width and keeps the cut-out in place, so its point (20,
        // 50) is still red.
        assertEquals(Color.RED, saved.getPixel((frame.getWidth() - 100) / 2 + 20, (frame.getHeight() - 100) / 2 + 50));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlriBex_PhotoEditingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eraserOpensEraseForResultAndBackOpensStart() {
        ShadowActivity shadow = shadowOf(activity);
        click(R.id.eraser);
        ShadowActivity.IntentForResult erase = shadow.getNextStartedActivityForResult();
        // Erase must be started for a result with request code 1, and back from the editor must
        // open the start screen.
        assertEquals(1, erase.requestCode);
        assertEquals(AlriBex_EraseActivity.class.getName(), erase.intent.getComponent().getClassName());
        activity.onBackPressed();
        assertEquals(AlriBex_StartActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
