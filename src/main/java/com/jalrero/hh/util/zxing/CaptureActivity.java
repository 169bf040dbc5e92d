/*
 * Scans barcodes in a loop on the activity's Handler. mScan takes a frame from CameraManager,
 * decode runs ZXing on its pixels, and the Runnable reposts itself every FRAME_MILLIS until a code
 * comes back. onResume starts the loop and onPause removes it, so frames are taken only while the
 * screen is in front. Once a code is found, run stops reposting and handleDecode takes over.
 */
package com.jalrero.hh.util.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.util.zxing.camera.CameraManager;

/**
 * 扫一扫：相机预览的每一帧交给 zxing 解码，得到商品条码（plucode）后打开商品详情
 * （extra pluCode，详情页按条码查商品），本页关闭；没认出条码就等下一帧。
 */
public class CaptureActivity extends BaseActivity {

    /**
     * The delay between tries; at 300 ms, a 700 ms wait spans at least two tries.
     */
    private static final long FRAME_MILLIS = 300;

    private final CameraManager mCamera = new CameraManager();
    private final Handler mHandler = new Handler();
    private final Runnable mScan = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = mCamera.takeFrame();
            String code = frame == null ? null : decode(frame);
            if (code == null) {
                // Only this one Runnable is ever posted, so at most one scan is pending and
                // removeCallbacks(mScan) cancels it.
                mHandler.postDelayed(this, FRAME_MILLIS);
            } else {
                handleDecode(code);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        initTitle(getString(R.string.capture_title), R.mipmap.icon_back);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.post(mScan);
    }

    @Override
    protected void onPause() {
        // Cancelled before super.onPause, so no scan runs and no detail screen is started while
        // the screen is paused.
        mHandler.removeCallbacks(mScan);
        super.onPause();
    }

    /**
     * 一帧里的条码内容，没有条码为 null
     */
    private static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // One ARGB int per pixel, so a 640 by 480 frame needs 307200 ints; getPixels fills them
        // row by row with the frame width as stride.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            // The frame holds no readable barcode; returning null makes run try again after
            // FRAME_MILLIS.
            return null;
        }
    }

    /**
     * 得到条码后：打开商品详情
     */
    private void handleDecode(String pluCode) {
        Intent intent = new Intent(this, ProductionDetailActivity.class);
        intent.putExtra("pluCode", pluCode);
        startActivity(intent);
        // Because the scanner closes, Back from the detail screen skips it; the loop has already
        // stopped, since run did not repost.
        finish();
    }

    @Override
    public void onNavClick() {
        finish();
    }
}
