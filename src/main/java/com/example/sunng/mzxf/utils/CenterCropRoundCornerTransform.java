/*
 * Glide transformation that center-crops an image to the target size and then rounds its corners
 * by radius pixels. equals, hashCode and updateDiskCacheKey all depend only on ID and radius.
 * Glide therefore treats two instances with the same radius as the same transformation for memory
 * and disk caching, and instances with different radii as different.
 */
package com.example.sunng.mzxf.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 变换：先居中裁剪，再切圆角，radius 单位为像素
 */
public class CenterCropRoundCornerTransform extends BitmapTransformation {

    /**
     * Mixed into the hash and the disk key so this transformation's keys stay apart from those of
     * others with the same radius.
     */
    private static final String ID = "com.example.sunng.mzxf.utils.CenterCropRoundCornerTransform";

    private final int radius;

    public CenterCropRoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // centerCrop scales the image to fill outWidth by outHeight and trims the overflow;
        // rounding afterwards puts the corners on the final edges.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundCornerTransform && ((CenterCropRoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // The radius feeds straight into the hash, so radius 8 and radius 12 give different
        // values.
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The radius is written as four big-endian bytes, the ByteBuffer default, so the disk
        // cache key changes whenever the radius does.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
