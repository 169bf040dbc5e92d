/*
 * Sizes an ImageView to an image's aspect ratio before showing it. Glide first decodes the url as
 * a bitmap, and the view's width is set from its current height. The image is then loaded into the
 * view through GlideUtils.loadNormal, with holdId passed for both placeholder arguments.
 */
package com.jalrero.hh.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.jalrero.hh.glideconfig.GlideUtils;

public class BitmapUtil {
    public static void setImgIcon(final Activity activity, final String url, final ImageView imageView, final int holdId) {
        Glide.with(activity).load(url).asBitmap()
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                          @Override
                          public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                              int width = resource.getWidth();
                              int height = resource.getHeight();
                              int imHeight = imageView.getHeight();
                              // Width follows the view's height: a 400x200 bitmap in a view 100
                              // pixels high gives 400*100/200 = 200. The height is read when the
                              // callback fires, so the view needs to have been laid out by then.
                              int imWidth = (width * imHeight) / height;
                              imageView.getLayoutParams().width = imWidth;
                              GlideUtils.loadNormal(url, imageView, holdId, holdId);
                          }
                      }

                );

    }
}
