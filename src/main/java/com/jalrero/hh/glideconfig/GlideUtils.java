/*
 * Sends every static load call through a lazily created singleton to whichever ImageLoader was
 * passed to init. Each overload only chooses the context, the model (a url String or a Uri) and
 * the animate flag before delegating. Until init has run, mImageLoader is null and any load call
 * throws NullPointerException.
 */
package com.jalrero.hh.glideconfig;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * 图片加载入口：界面只调用这里的静态方法，真正的加载交给 init 时装入的 ImageLoader（项目里是 GlideImageLoader）
 */
public class GlideUtils {

    private static GlideUtils sInstance;
    private ImageLoader mImageLoader;

    /**
     * Synchronized so that two threads calling it first at the same time cannot each create an
     * instance.
     */
    public static synchronized GlideUtils getInstance() {
        if (sInstance == null) {
            sInstance = new GlideUtils();
        }
        return sInstance;
    }

    /**
     * 装入图片加载的实现，Application.onCreate 中调用
     */
    public void init(ImageLoader imageLoader) {
        // A later call replaces the loader for all loads that follow.
        mImageLoader = imageLoader;
    }

    /**
     * 普通加载：加载中显示 placeholderId，失败显示 errorId
     */
    public static void loadNormal(String url, ImageView imageView, int placeholderId, int errorId) {
        // loadNormal and load(String, ImageView, int, int) below pass identical arguments, so they
        // behave the same.
        getInstance().mImageLoader.displayImage(imageView.getContext(), url, imageView, placeholderId, errorId, true);
    }

    /**
     * Uses the ImageView's own context, so the request follows the lifecycle of that context.
     */
    public static void load(String url, ImageView imageView, int placeholderId, int errorId) {
        getInstance().mImageLoader.displayImage(imageView.getContext(), url, imageView, placeholderId, errorId, true);
    }

    /**
     * 用指定的 context（如 Application）加载，请求跟随该 context 的生命周期
     */
    public static void load(Context context, String url, ImageView imageView, int placeholderId, int errorId) {
        getInstance().mImageLoader.displayImage(context, url, imageView, placeholderId, errorId, true);
    }

    /**
     * 加载本地图片（content:// 或 file://）
     */
    public static void load(Uri uri, ImageView imageView, int placeholderId, int errorId) {
        getInstance().mImageLoader.displayImage(imageView.getContext(), uri, imageView, placeholderId, errorId, true);
    }

    /**
     * 不带淡入动画，列表复用时不闪烁
     */
    public static void loadWithoutAnimation(String url, ImageView imageView, int placeholderId, int errorId) {
        getInstance().mImageLoader.displayImage(imageView.getContext(), url, imageView, placeholderId, errorId, false);
    }

    /**
     * 按指定宽高（像素）加载
     */
    public static void loadBySize(String url, ImageView imageView, int width, int height) {
        // Goes through the sized displayImage, so no placeholder, error image or animate flag
        // applies.
        getInstance().mImageLoader.displayImage(imageView.getContext(), url, imageView, width, height);
    }

    /**
     * 图片加载的实现
     */
    public interface ImageLoader {
        void displayImage(Context context, Object model, ImageView imageView, int placeholderId, int errorId, boolean animate);

        void displayImage(Context context, Object model, ImageView imageView, int width, int height);
    }
}
