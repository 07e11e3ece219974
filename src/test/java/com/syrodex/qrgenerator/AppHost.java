package com.syrodex.qrgenerator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Does the host's part for the start and the tests: what Android does for the installed app.
 */
public final class AppHost {

    /**
     * Creates the content providers that the manifest declares, then starts the launcher activity.
     */
    public static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        for (ProviderInfo provider : packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        return open(packageManager.getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Starts the activity that an intent names, as Android does after startActivity.
     */
    public static <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> activityClass = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /**
     * Taps an entry of the main screen and starts the screen that it asks for.
     */
    public static <T extends Activity> T openFromMain(int entryId) throws Exception {
        Activity main = start();
        main.findViewById(entryId).performClick();
        return open(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Lets the clock and the main thread's queue run until the condition holds, for at most ten
     * seconds.
     */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    /**
     * The text of the QR code in the dialog shown last.
     */
    public static String decodeShownQrCode() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        FrameLayout custom = dialog.findViewById(androidx.appcompat.R.id.custom);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) custom.getChildAt(0)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
