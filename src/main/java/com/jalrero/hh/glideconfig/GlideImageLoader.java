/*
 * Implements GlideUtils.ImageLoader with Glide. One overload uses placeholder and error images
 * with optional animation, and the other loads at a fixed target size.
 */
package com.jalrero.hh.glideconfig;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * 用 Glide 实现的图片加载
 */
public class GlideImageLoader implements GlideUtils.ImageLoader {

    @Override
    public void displayImage(Context context, Object model, ImageView imageView, int placeholderId, int errorId, boolean animate) {
        DrawableRequestBuilder<Object> request = Glide.with(context).load(model)
                .placeholder(placeholderId)
                .error(errorId);
        // With animate false, dontAnimate drops the transition, so the image replaces the
        // placeholder at once.
        if (!animate) {
            request = request.dontAnimate();
        }
        request.into(imageView);
    }

    @Override
    public void displayImage(Context context, Object model, ImageView imageView, int width, int height) {
        // No placeholder or error image is set here; the image is resized to width by height
        // pixels.
        Glide.with(context).load(model).override(width, height).into(imageView);
    }
}
