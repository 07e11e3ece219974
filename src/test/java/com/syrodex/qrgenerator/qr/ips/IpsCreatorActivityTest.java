/*
 * Fills the payment form step by step: a spinner choice fills the description, a missing name
 * shows a validation dialog, and a full form yields a QR code whose decoded text is checked field
 * by field.
 */
package com.syrodex.qrgenerator.qr.ips;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.syrodex.qrgenerator.AppHost;
import com.syrodex.qrgenerator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IpsCreatorActivityTest {

    private static void type(IpsCreatorActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void formGivesQrCodeOfIpsTextOrValidationError() throws Exception {
        IpsCreatorActivity activity = AppHost.openFromMain(R.id.ipsImageView);
        ((Spinner) activity.findViewById(R.id.paymentCodeSpn)).setSelection(3);
        // The description is read only after the main looper is idled, which lets the spinner
        // selection's effect reach the form.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Uplata poreza i doprinosa po odbitku", ((EditText) activity.findViewById(R.id.paymentDescET)).getText().toString());

        type(activity, R.id.accountET, "160000000012345678");
        type(activity, R.id.iznosET, "1150.20");
        activity.findViewById(R.id.generateQrBtn).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Naziv primaoca je obavezno polje", message.getText().toString());

        type(activity, R.id.nameET, " Pera Perić ");
        type(activity, R.id.townET, "Beograd");
        type(activity, R.id.modelET, "97");
        type(activity, R.id.pozivET, "1234");
        activity.findViewById(R.id.generateQrBtn).performClick();
        // The expected text shows what the screen does to its input. The name is trimmed and
        // joined to the town by a newline, 1150.20 becomes RSD1150,20, spinner item 3 gives
        // SF:254, and model 97 with reference 1234 gives RO:971234.
        assertEquals("K:PR|V:01|C:1|R:160000000012345678|N:Pera Perić\nBeograd|I:RSD1150,20|SF:254"
                + "|S:Uplata poreza i doprinosa po odbitku|RO:971234", AppHost.decodeShownQrCode());
    }
}
