/*
 * Rounds a bitmap's corners for Picasso. transform paints the source, through a clamped
 * BitmapShader, as one rounded rectangle into a new ARGB_8888 bitmap of the same size. key makes
 * Picasso's cache entry depend on the radius.
 */
package com.syrodex.imagehandlerlibrary;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * A Picasso transformation that rounds the picture's corners by the given radius, in pixels.
 */
public class RadiusRectangleTransform implements Transformation {
    private final int radius;

    public RadiusRectangleTransform(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // The source is recycled only after drawing, because the shader reads its pixels during
        // drawRoundRect; Picasso gets back the new bitmap.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        return "radius-rectangle-" + radius;
    }
}
