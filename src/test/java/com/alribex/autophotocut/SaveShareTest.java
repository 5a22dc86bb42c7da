/*
 * End-to-end test of saving and sharing. It builds the editing screen on a green image, adds a
 * "Hello" text, and then saves twice through save. The first save has a plain file blocking the
 * output folder and must fail with a toast. The second must open the share screen with the saved
 * path. The test compares the file with bmpFinalSave and checks the media scanner broadcast. It
 * then checks that sharing sends a readable content URI and that listing the folder keeps the
 * saved image but not a small dummy file.
 */
package com.alribex.autophotocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;

import com.alribex.autophotocut.Activity.AlriBex_Global;
import com.alribex.autophotocut.Activity.AlriBex_MainActivity;
import com.alribex.autophotocut.Activity.AlriBex_PhotoEditingActivity;
import com.alribex.autophotocut.Activity.AlriBex_ShareImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
    @Test
    public void saveWritesTheFrameAndShareSendsItAsContent() throws Exception {
        Bitmap composed = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        composed.eraseColor(Color.GREEN);
        AlriBex_MainActivity.finalEditedBitmapImage = composed;
        AlriBex_PhotoEditingActivity editing = Robolectric.buildActivity(AlriBex_PhotoEditingActivity.class).setup().get();
        editing.findViewById(R.id.ll_text).performClick();
        ((EditText) editing.findViewById(R.id.edt_txt_text)).setText("Hello");
        Fixture.idle(0);
        editing.findViewById(R.id.txt_done).performClick();
        // Runs work posted by Done so the text sticker exists before saving.
        Fixture.idle(0);

        // A file where the folder goes makes the write fail: the save says so and shares nothing.
        File folder = new File(Environment.getExternalStorageDirectory(), AlriBex_Global.Edit_Folder_name);
        // The parent folder must exist for the blocking file to be created.
        folder.getParentFile().mkdirs();
        new FileOutputStream(folder).close();
        assertNull(save(editing));
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        // The blocking file must go so the second save can create the folder.
        assertTrue(folder.delete());

        Intent share = save(editing);
        assertEquals(AlriBex_ShareImageActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("imgPath"));
        assertEquals(folder, saved.getParentFile());
        // The written file must decode to pixels equal to the bitmap the screen kept as its final
        // save.
        assertTrue(BitmapFactory.decodeFile(saved.getPath()).sameAs(AlriBex_PhotoEditingActivity.bmpFinalSave));
        // The base image is all green, so black pixels show the text was drawn into the saved
        // image.
        assertTrue(Fixture.has(AlriBex_PhotoEditingActivity.bmpFinalSave, Color.BLACK));
        // Requires a scan broadcast whose data is exactly the saved file's URI.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(
                b -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(b.getAction()) && Uri.fromFile(saved).equals(b.getData())));

        // The share intent from the save is reused to build the share screen, as the app would
        // start it.
        AlriBex_ShareImageActivity shareScreen = Robolectric.buildActivity(AlriBex_ShareImageActivity.class, share).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) shareScreen.findViewById(R.id.share_image)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(AlriBex_PhotoEditingActivity.bmpFinalSave));
        shareScreen.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(shareScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The stream must be a content URI that the share screen's resolver can open and decode
        // into a bitmap.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        try (InputStream in = shareScreen.getContentResolver().openInputStream(uri)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }

        // A 1024-byte file of zeros with a .png name, placed beside the saved image, which the
        // listing must leave out.
        File small = new File(folder, "small.png");
        try (FileOutputStream out = new FileOutputStream(small)) {
            out.write(new byte[1024]);
        }
        // Cleared first, since the list is static and the contains checks must reflect only this
        // call.
        AlriBex_Global.IMAGEALLARY.clear();
        AlriBex_Global.listAllImages(folder);
        assertTrue(AlriBex_Global.IMAGEALLARY.contains(saved.getPath()));
        assertFalse(AlriBex_Global.IMAGEALLARY.contains(small.getPath()));
    }

    // The save runs on a background thread; it ends by opening the share screen or by a toast.
    private static Intent save(AlriBex_PhotoEditingActivity editing) throws InterruptedException {
        // Resets toasts so only a toast from this save can end the wait.
        ShadowToast.reset();
        editing.findViewById(R.id.save).performClick();
        Intent share = null;
        // Polls at most 100 times at 50 ms each, about 5 seconds, and returns null on a toast or
        // on timeout.
        for (int i = 0; i < 100 && share == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            // The sleep gives the background thread time to work, and idling runs what it posted
            // to the main thread.
            Fixture.idle(0);
            share = shadowOf(editing).getNextStartedActivity();
        }
        return share;
    }
}
