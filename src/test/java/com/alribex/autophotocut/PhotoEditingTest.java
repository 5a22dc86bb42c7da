/*
 * Robolectric tests of the photo editing screen, built on a green 200x200 image placed in
 * MainActivity's static finalEditedBitmapImage. The helpers click views and pick grid items,
 * idling the main looper so posted work runs, and makeText adds a text sticker in one step. The
 * tests cover the sticker grid and sticker removal, the eight text tools and how each styles the
 * preview, reopening and replacing a tapped text, and refusing empty text. Text details are
 * checked both on the views and in the static AlriBex_Constant.mTextDetailArray, which setup
 * empties.
 */
package com.alribex.autophotocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alribex.autophotocut.Activity.AlriBex_MainActivity;
import com.alribex.autophotocut.Activity.AlriBex_PhotoEditingActivity;
import com.alribex.autophotocut.Utils.AlriBex_Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditingTest {
    // The panel each tool icon shows, in icon order.
    private static final int[] PANELS = {R.id.edt_txt_text, R.id.grid_text_styles, R.id.ll_txt_size, R.id.ll_text_color,
            R.id.grid_text_gradient, R.id.grid_text_pattern, R.id.ll_text_shadow, R.id.ll_text_alignment};
    private AlriBex_PhotoEditingActivity activity;
    private ViewGroup frame, texts;
    private TextView preview;
    private EditText edit;

    @Before
    public void open() {
        Bitmap composed = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        composed.eraseColor(Color.GREEN);
        AlriBex_MainActivity.finalEditedBitmapImage = composed;
        // Emptied so the indexes read later, get(0) and get(2), count only texts made in this
        // test.
        AlriBex_Constant.mTextDetailArray.clear();
        activity = Robolectric.buildActivity(AlriBex_PhotoEditingActivity.class).setup().get();
        frame = activity.findViewById(R.id.frm_Main);
        texts = activity.findViewById(R.id.fl_Sticker);
        preview = activity.findViewById(R.id.txt_preview);
        edit = activity.findViewById(R.id.edt_txt_text);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Runs anything the click posted to the main thread before the test checks the views.
        Fixture.idle(0);
    }

    /**
     * Passes a null view and uses the position as the id, so it works only while the grid's
     * listener needs neither the view nor a distinct id.
     */
    private void pick(int gridId, int position) {
        ((GridView) view(gridId)).performItemClick(null, position, position);
    }

    /**
     * Opens the text panel, sets the text and size, and idles before Done so the size change is
     * applied to the new sticker.
     */
    private void makeText(String text, int size) {
        click(R.id.ll_text);
        edit.setText(text);
        ((SeekBar) view(R.id.seekbar_txt_size)).setProgress(size);
        Fixture.idle(0);
        click(R.id.txt_done);
    }

    @Test
    public void stickersComeFromTheGridAndGoWithTheirHandleAndBackStepsOut() {
        // The original image view must show the very bitmap handed in, not a copy.
        assertSame(AlriBex_MainActivity.finalEditedBitmapImage,
                ((BitmapDrawable) ((ImageView) view(R.id.org_Img)).getDrawable()).getBitmap());
        click(R.id.ll_sticker);
        assertEquals(View.VISIBLE, view(R.id.strickergrid).getVisibility());
        // Back with the grid open only hides the grid.
        activity.onBackPressed();
        assertEquals(View.GONE, view(R.id.strickergrid).getVisibility());

        click(R.id.ll_sticker);
        pick(R.id.strickergrid, 5);
        Fixture.idle(0);
        // A picked sticker is added as the frame's last, topmost child.
        View sticker = frame.getChildAt(frame.getChildCount() - 1);
        assertTrue(sticker instanceof com.alribex.autophotocut.Sticker.StickerView);
        // A touch on a sticker under another brings it on top.
        click(R.id.ll_sticker);
        pick(R.id.strickergrid, 6);
        Fixture.idle(0);
        float centre = frame.getWidth() / 2f;
        // Drags the newer sticker, which sits over the first at the centre, 100 pixels down. The
        // tap at the centre then hits the first sticker.
        Fixture.drag(frame, centre, centre, centre, centre + 100);
        Fixture.drag(frame, centre, centre);
        assertSame(sticker, frame.getChildAt(frame.getChildCount() - 1));
        // 48 pixels up and left of the centre in both axes is where the delete handle of the
        // sticker now on top is expected to sit.
        float corner = frame.getWidth() / 2f - 48;
        Fixture.drag(frame, corner, corner);
        assertEquals(-1, frame.indexOfChild(sticker));

        click(R.id.ll_text);
        // The first back closes the text panel, and the second leaves for MainActivity through a
        // result request.
        activity.onBackPressed();
        assertEquals(View.GONE, view(R.id.include_text).getVisibility());
        ShadowActivity shadow = shadowOf(activity);
        activity.onBackPressed();
        assertEquals(AlriBex_MainActivity.class.getName(),
                shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void eachToolShowsItsPanelAndStylesThePreview() {
        click(R.id.ll_text);
        assertEquals(View.VISIBLE, view(R.id.include_text).getVisibility());
        edit.setText("Hello");
        assertEquals("Hello", preview.getText().toString());

        ViewGroup tools = activity.findViewById(R.id.ll_txt_tools);
        assertEquals(8, tools.getChildCount());
        // For each icon i, only panel i may be visible, and the icon itself must be marked
        // selected.
        for (int i = 0; i < 8; i++) {
            tools.getChildAt(i).performClick();
            assertTrue(tools.getChildAt(i).isSelected());
            for (int j = 0; j < 8; j++) {
                assertEquals("tool " + i + ", panel " + j, i == j ? View.VISIBLE : View.GONE, view(PANELS[j]).getVisibility());
            }
        }

        pick(R.id.grid_text_color, 3);
        assertEquals(AlriBex_Constant.color[3], preview.getCurrentTextColor());
        // A gradient is applied as a BitmapShader, and the drawn preview must contain one exact
        // gradient colour.
        pick(R.id.grid_text_gradient, 1);
        Fixture.idle(0);
        assertTrue(preview.getPaint().getShader() instanceof BitmapShader);
        assertTrue(Fixture.has(Fixture.draw(preview), 0xFF1E88E5));
        pick(R.id.grid_text_pattern, 0);
        Fixture.idle(0);
        assertTrue(Fixture.has(Fixture.draw(preview), 0xFFFB8C00));
        // Picking a plain colour again must remove the shader.
        pick(R.id.grid_text_color, 3);
        assertNull(preview.getPaint().getShader());

        Typeface before = preview.getTypeface();
        pick(R.id.grid_text_styles, 2);
        assertNotEquals(before, preview.getTypeface());
        ((SeekBar) view(R.id.seekbar_txt_size)).setProgress(50);
        // Progress 50 gives a text size of 50. Opacity progress 5 gives alpha 0.5, so opacity
        // progress is tenths.
        assertEquals(50, preview.getTextSize(), 0.5);
        ((SeekBar) view(R.id.seekbar_txt_opacity)).setProgress(5);
        assertEquals(0.5f, preview.getAlpha(), 0.01);
        pick(R.id.grid_text_shadow_color, 9);
        ((SeekBar) view(R.id.seekbar_txt_shadow)).setProgress(6);
        // Shadow progress 6 becomes a shadow x offset of 6, drawn in the picked colour 9.
        assertEquals(6, preview.getShadowDx(), 0.01);
        assertEquals(AlriBex_Constant.color[9], preview.getShadowColor());

        ((SeekBar) view(R.id.seekbar_txt_opacity)).setProgress(10);
        // Opacity is put back to 10 so the exact colour check on the drawn sticker is not made
        // against half-alpha pixels.
        Fixture.idle(0);
        click(R.id.txt_done);
        assertEquals(View.GONE, view(R.id.include_text).getVisibility());
        View sticker = texts.getChildAt(texts.getChildCount() - 1);
        assertTrue(sticker instanceof com.alribex.autophotocut.TextSticker.StickerView);
        // Text stickers carry a tag starting with "T", which the next test uses to find them
        // again.
        assertTrue(sticker.getTag().toString().startsWith("T"));
        assertTrue(Fixture.has(Fixture.draw(sticker), AlriBex_Constant.color[3]));

        // A new text sticker is in edit mode, its delete handle on the text's top-left corner.
        Fixture.drag(frame, (frame.getWidth() - preview.getWidth()) / 2f, (frame.getHeight() - preview.getHeight()) / 2f);
        // Tapping the handle removes the text sticker itself.
        assertEquals(0, texts.getChildCount());
    }

    @Test
    public void tappingATextLoadsItsOwnSettingsAndDoneReplacesIt() {
        makeText("Hello", 60);
        String first = texts.getChildAt(0).getTag().toString();
        makeText("Yo", 20);
        // Drag the newer, smaller text off the older one, then tap the older one.
        float centre = frame.getWidth() / 2f;
        Fixture.drag(frame, centre, centre, centre, centre + 100);
        Fixture.drag(frame, centre, centre);

        // The tap reopens the panel loaded with the older text's own text and size, not the last
        // ones used.
        assertEquals(View.VISIBLE, view(R.id.include_text).getVisibility());
        assertEquals("Hello", edit.getText().toString());
        assertEquals(60, ((SeekBar) view(R.id.seekbar_txt_size)).getProgress());
        assertEquals(60, preview.getTextSize(), 0.5);

        // After a cancelled edit, a new text stands beside the tapped one.
        click(R.id.btn_cancel_text);
        // Cancel drops the tapped text's edit state, so this Done adds a third sticker instead of
        // replacing one.
        makeText("Three", 30);
        assertEquals(3, texts.getChildCount());
        assertNotNull(texts.findViewWithTag(first));
        assertEquals("Hello", AlriBex_Constant.mTextDetailArray.get(0).text);

        // The newest text lies on top in the centre; Done after a tap replaces it.
        String third = texts.getChildAt(2).getTag().toString();
        // The newest text lies on top at the centre, so a plain tap there selects "Three".
        Fixture.drag(frame, centre, centre);
        assertEquals("Three", edit.getText().toString());
        edit.setText("Three again");
        click(R.id.txt_done);
        // Replacing keeps the count at 3 and the same tag at index 2.
        assertEquals(3, texts.getChildCount());
        assertEquals(third, texts.getChildAt(2).getTag().toString());
        // Reads a private list by name through reflection, so renaming that field breaks the test.
        assertEquals(3, ReflectionHelpers.<List<?>>getField(activity, "mViews1").size());
        assertEquals("Three again", AlriBex_Constant.mTextDetailArray.get(2).text);
    }

    /**
     * Done with empty text shows a toast, adds nothing and keeps the panel open; only cancel
     * closes it.
     */
    @Test
    public void emptyTextIsRefusedAndCancelClosesThePanel() {
        click(R.id.ll_text);
        click(R.id.txt_done);
        assertEquals("Please Enter Text!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, texts.getChildCount());
        assertEquals(View.VISIBLE, view(R.id.include_text).getVisibility());
        click(R.id.btn_cancel_text);
        assertEquals(View.GONE, view(R.id.include_text).getVisibility());
    }
}
