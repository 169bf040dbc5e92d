/*
 * Starts the system camera or the gallery picker for a result. takePhoto first creates an empty
 * MediaStore image row for the camera to fill and returns that row's Uri; the caller must keep it,
 * because the photo is written there.
 */
package com.jalrero.hh.util.takeRoundPhotoSDK.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 拍照与相册选图，结果回到 activity 的 onActivityResult（requestCode 为传入的值）
 */
public class CameraUtils {

    /**
     * 打开相机拍照，照片写入相册中新建的一条记录，返回该记录的 Uri（拍照完成后从这里读取照片）
     */
    public static Uri takePhoto(Activity activity, int requestCode) {
        ContentValues values = new ContentValues();
        // The name embeds the millisecond clock, as in IMG_<millis>.jpg, so calls made in
        // different milliseconds get different names.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // ContentResolver.insert may return null; that null is then passed in EXTRA_OUTPUT and
        // returned to the caller unchanged.
        Uri imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Lets the camera app write into the row behind imageUri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return imageUri;
    }

    /**
     * 打开相册选一张图片，选中图片的 Uri 在 onActivityResult 的 data.getData() 中
     */
    public static void openAlbums(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
