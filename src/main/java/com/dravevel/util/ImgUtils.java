/*
 * Remote images with Glide.
 */
package com.dravevel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class ImgUtils {

    /** Loads url into imageView cropped to a circle; placeholder while loading and on error. */
    public static void showImageViewToCircle(final Context ctx, int placeholder, String url, final ImageView imageView) {
        Glide.with(ctx).load(url).asBitmap().centerCrop().placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
                        circle.setCircular(true);
                        imageView.setImageDrawable(circle);
                    }
                });
    }
}
