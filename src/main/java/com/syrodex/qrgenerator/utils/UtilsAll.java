package com.syrodex.qrgenerator.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * Helpers shared by the creator screens.
 */
public class UtilsAll {

    /**
     * A QR code size, in pixels, of three quarters of the screen's shorter side.
     */
    public static int getDimen(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 4;
    }

    public static void showQRCodeDialog(Activity activity, Bitmap qrCode) {
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(qrCode);
        new AlertDialog.Builder(activity)
                .setView(imageView)
                .setPositiveButton("Close", null)
                .show();
    }

    public static String getYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * Today's month as two digits, "01" to "12".
     */
    public static String getMonth() {
        return String.format(Locale.US, "%02d", Calendar.getInstance().get(Calendar.MONTH) + 1);
    }
}
