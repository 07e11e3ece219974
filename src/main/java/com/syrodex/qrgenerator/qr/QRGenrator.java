/*
 * Encodes text into a square black-on-white QR bitmap of a given pixel size.
 */
package com.syrodex.qrgenerator.qr;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidmads.library.qrgenearator.QRGEncoder;

public class QRGenrator {

    public Bitmap getQrBitmap(String link, int dimen, String type) {
        // The input is trimmed first, so leading and trailing spaces are never encoded; type
        // selects the encoder's content mode.
        QRGEncoder qrgEncoder = new QRGEncoder(link.trim(), null, type, dimen);
        qrgEncoder.setColorBlack(Color.BLACK);
        qrgEncoder.setColorWhite(Color.WHITE);
        return qrgEncoder.getBitmap();
    }
}
