// Stand-in for xUtils 2's BitmapUtils (no registry serves xUtils 2); written from this project's callers.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image (an http(s) URL, a content/file/resource URI, or a file path) on a background
 * thread and decodes it. The callback hears, on the main thread: b (started, before loading), a
 * (progress, once, with the byte count) and onLoadCompleted, or onLoadFailed with the config's
 * failure drawable. Without a callback, DefaultBitmapLoadCallBack shows the image on the view.
 */
public class BitmapUtils {
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public <T extends View> void display(T view, String uri) {
        display(view, uri, null, null);
    }

    public <T extends View> void display(T view, String uri, BitmapLoadCallBack<T> callBack) {
        display(view, uri, null, callBack);
    }

    public <T extends View> void display(final T view, final String uri, final BitmapDisplayConfig config,
            BitmapLoadCallBack<T> callBack) {
        final BitmapLoadCallBack<T> listener = callBack != null ? callBack : new DefaultBitmapLoadCallBack<T>();
        final Handler main = new Handler(Looper.getMainLooper());
        listener.b(view, uri, config);
        Thread thread = new Thread(() -> {
            byte[] data = {};
            Bitmap decoded = null;
            try {
                data = read(uri);
                decoded = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (IOException | RuntimeException e) {
                // reported below as a failed load
            }
            final long size = data.length;
            final Bitmap bitmap = decoded;
            main.post(() -> {
                if (bitmap == null) {
                    listener.onLoadFailed(view, uri, config == null ? null : config.failedDrawable);
                } else {
                    listener.a(view, uri, config, size, size);
                    listener.onLoadCompleted(view, uri, bitmap, config, BitmapLoadFrom.URI);
                }
            });
        });
        thread.setDaemon(true);
        thread.start();
    }

    private byte[] read(String uri) throws IOException {
        if (uri == null || uri.isEmpty()) {
            throw new IOException("no image address");
        }
        InputStream in = uri.startsWith("http://") || uri.startsWith("https://") ? new URL(uri).openStream()
                : uri.contains("://") ? context.getContentResolver().openInputStream(Uri.parse(uri))
                : new FileInputStream(uri);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
