/*
 * Checks the main screen's links: each of six entries, tapped in turn, must start its creator
 * screen, and the privacy entry must start a view intent for the policy page.
 */
package com.syrodex.qrgenerator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syrodex.qrgenerator.qr.bitmap.BitmapCreatorActivity;
import com.syrodex.qrgenerator.qr.ips.IpsCreatorActivity;
import com.syrodex.qrgenerator.qr.link.LinkCreatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        Activity main = AppHost.start();
        // The ids come in pairs, image then text, for each screen, and i / 2 maps both ids of a
        // pair to one class: ids 0 and 1 expect BitmapCreatorActivity, 4 and 5
        // LinkCreatorActivity.
        int[] ids = {R.id.bitmapImageView, R.id.bitmapTextView, R.id.ipsImageView, R.id.ipsTextView, R.id.linkImageView, R.id.linkTextView};
        Class<?>[] screens = {BitmapCreatorActivity.class, IpsCreatorActivity.class, LinkCreatorActivity.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            assertEquals(screens[i / 2].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.findViewById(R.id.privacyTextView).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://www.appstudio.example/apps/qrgenerator/qrgenerator_privacy_policy", privacy.getDataString());
    }
}
