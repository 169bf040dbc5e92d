/*
 * Downloads an update package with OkHttp into the app's external downloads folder while a dialog
 * shows the percentage, then hands the file to the system installer. init must run on the main
 * thread because it shows the dialog. The network callbacks run on an OkHttp worker thread, so
 * every dialog change is posted back with runOnUiThread. A failed request, a non-success status or
 * a copy error dismisses the dialog and shows a toast.
 */
package com.jalrero.hh.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.jalrero.hh.custom.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新：下载新版安装包（显示下载进度），下载完成后打开系统安装界面
 */
public class UpdateHelper {
    /**
     * The fixed name means each download overwrites the previous package.
     */
    private static final String APK_NAME = "update.apk";

    private Activity mActivity;
    private ProgressDialog mProgressDialog;

    public UpdateHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * 开始下载 url 指向的安装包
     */
    public void init(String url) {
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setDescribe("正在下载新版本...");
        mProgressDialog.setProgress(0);
        mProgressDialog.show();

        final File apkFile = new File(mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-success response is closed before failing so its connection is released.
                if (!response.isSuccessful()) {
                    response.close();
                    onDownloadFailed();
                    return;
                }
                ResponseBody body = response.body();
                // contentLength is -1 when the server sends no length. The progress guard below
                // then skips all updates, and the dialog stays at 0 until it is dismissed.
                long total = body.contentLength();
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = body.byteStream();
                    out = new FileOutputStream(apkFile);
                    byte[] buffer = new byte[8192];
                    long sum = 0;
                    int lastProgress = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Integer percent computed on a long: 4096 of 10000 bytes gives 40.
                            final int progress = (int) (sum * 100 / total);
                            // Posting only when the percent changes limits the UI posts to at most
                            // 100 instead of one per 8 KB buffer.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mProgressDialog.setProgress(progress);
                                    }
                                });
                            }
                        }
                    }
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    onDownloadFailed();
                    // The finally block still runs after this return, closing both streams and the
                    // response.
                    return;
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                    response.close();
                }
                // Reached only after a complete copy. Dismissing the dialog and starting the
                // installer happen together on the main thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressDialog.dismiss();
                        installApk(apkFile);
                    }
                });
            }
        });
    }

    private void onDownloadFailed() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
                DisplayUtil.showToast("下载失败，请稍后重试");
            }
        });
    }

    /**
     * 打开系统安装界面。Android 7.0 起通过 FileProvider（authority 为 包名.fileprovider）提供文件
     */
    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From API 24 a file Uri cannot be handed to another app. A content Uri from FileProvider
        // is used instead, and read access is granted to the installer. The authority must match a
        // provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed so the installer activity starts in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    /**
     * Close errors are ignored because by this point the copy has already succeeded or already
     * failed.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
