/*
 * Drives the start screen under Robolectric: clicking the pick button must request an image
 * picker, a cancelled result must start nothing, and an OK result carrying a photo Uri must open
 * the free-crop screen with that Uri passed as a string extra.
 */
package com.alribex.autophotocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alribex.autophotocut.Activity.AlriBex_FreeCropActivity;
import com.alribex.autophotocut.Activity.AlriBex_StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void pickedPhotoOpensFreeCropAndCancelOpensNothing() {
        AlriBex_StartActivity start = Robolectric.buildActivity(AlriBex_StartActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(start);
        start.findViewById(R.id.btn_pick).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals("image/*", pick.getType());

        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        // getNextStartedActivity removes each intent it returns, so after the picker was taken
        // only a newly started activity could make this non-null.
        assertNull(shadow.getNextStartedActivity());

        Uri photo = Uri.parse("file:///sdcard/photo.png");
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(AlriBex_FreeCropActivity.class.getName(), crop.getComponent().getClassName());
        // The extra holds the Uri's string form under the key "imageUri", not a Uri object.
        assertEquals(photo.toString(), crop.getStringExtra("imageUri"));
    }
}
