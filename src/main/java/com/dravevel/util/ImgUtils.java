/*
 * Remote images with Glide.
 */
package com.dravevel.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.common.CommonUtils;
import com.dravevel.scenic.neg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Glide helpers: a circular image load, and a horizontal media strip whose clicks open the image
 * viewer or the video player.
 */
public class ImgUtils {

    /** Loads url into imageView cropped to a circle; placeholder while loading and on error. */
    public static void showImageViewToCircle(final Context ctx, int placeholder, String url, final ImageView imageView) {
        // asBitmap makes Glide hand setResource a Bitmap instead of a drawable, so it can be
        // wrapped below.
        Glide.with(ctx).load(url).asBitmap().centerCrop().placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Replaces the usual set-bitmap step with a circular drawable built from
                        // ctx's resources.
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
                        circle.setCircular(true);
                        imageView.setImageDrawable(circle);
                    }
                });
    }

    /** A horizontal strip of the images, then the video (with a play mark) if any; an image opens the viewer,
     *  the video the player under title. */
    public static void showMedia(final Activity a, RecyclerView rv, final ArrayList<String> imgs, final String video, final String title) {
        // A copy, so adding the video leaves the caller's imgs list unchanged; the image viewer
        // still gets imgs alone.
        List<String> all = new ArrayList<>(imgs);
        if (EmptyUtils.isNotEmpty(video)) all.add(video);
        BaseQuickAdapter<String, BaseViewHolder> media = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_xq_media, all) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                Glide.with(a).load(item).into((ImageView) helper.getView(R.id.img_media));
                // The play mark shows for any item not in imgs, which is the video unless its URL
                // is the same as an image's.
                helper.setGone(R.id.img_media_play, !imgs.contains(item));
            }
        };
        media.setOnItemClickListener((ad, v, position) -> {
            // Images come first, so a position below imgs.size() is also that image's index in
            // imgs; three images and a video put the video at position 3.
            if (position < imgs.size()) CommonUtils.gotoBigimgPage(a, position, imgs);
            else CommonUtils.goToVideoPlayer(a, video, false, title);
        });
        rv.setLayoutManager(new LinearLayoutManager(a, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(media);
    }
}
