/*
 * Checks the text screen: generating with an empty field shows no dialog, while generating with a
 * URL shows a QR code that decodes back to the same text.
 */
package com.syrodex.qrgenerator.qr.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.syrodex.qrgenerator.AppHost;
import com.syrodex.qrgenerator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LinkCreatorActivityTest {

    @Test
    public void textBecomesQrCodeAndEmptyTextDoesNothing() throws Exception {
        LinkCreatorActivity activity = AppHost.openFromMain(R.id.linkTextView);
        activity.findViewById(R.id.generateBtn).performClick();
        // Null means the empty text opened no dialog, since none was shown before in this test.
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) activity.findViewById(R.id.textET)).setText("https://example.org/qr?a=1");
        activity.findViewById(R.id.generateBtn).performClick();
        assertEquals("https://example.org/qr?a=1", AppHost.decodeShownQrCode());
    }
}
