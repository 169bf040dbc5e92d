/*
 * Stands in for the device camera of the scan screen (util/zxing/CaptureActivity): a camera is a device and
 * is not rebuilt. This one "sees" a single picture, the image file that the system property scan.picture
 * names (a barcode picture a run brings, e.g. -Dscan.picture=FILE), and hands it over as each preview frame.
 * With no such file it sees nothing.
 */
package com.jalrero.hh.util.zxing.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CameraManager {

    /** The system property naming the picture the camera sees. */
    public static final String PICTURE = "scan.picture";

    /** The current preview frame, or null when the camera sees nothing. */
    public Bitmap takeFrame() {
        String file = System.getProperty(PICTURE);
        if (file == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
