// Stand-in for xUtils 2's HttpHandler (no registry serves xUtils 2); written from this project's callers.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One request, run on its own background thread from the moment it is made. The result (reply text,
 * or the downloaded file) or the error reaches the callback on the main thread. k() stops it: a
 * stopped request reports nothing, and a stopped download deletes its partial file.
 */
public class HttpHandler<T> implements Runnable {
    private final CookieStore cookieStore;
    private final HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final File target;
    private final RequestCallBack<T> callBack;
    private volatile boolean stopped;

    public HttpHandler(CookieStore cookieStore, HttpMethod method, String url, RequestParams params, File target,
            RequestCallBack<T> callBack) {
        this.cookieStore = cookieStore;
        this.method = method;
        this.url = url;
        this.params = params;
        this.target = target;
        this.callBack = callBack;
        Thread thread = new Thread(this);
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops the request. */
    public void k() {
        stopped = true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            final T result = (T) fetch();
            if (!stopped) {
                main.post(() -> callBack.onSuccess(new ResponseInfo<T>(result)));
            }
        } catch (final IOException e) {
            final String message = e.getMessage() != null ? e.getMessage() : e.toString();
            if (!stopped) {
                main.post(() -> callBack.onFailure(new HttpException(message, e), message));
            }
        }
    }

    private Object fetch() throws IOException {
        String form = params == null ? "" : params.toString();
        boolean post = method == HttpMethod.POST;
        HttpURLConnection conn = (HttpURLConnection) new URL(post || form.isEmpty() ? url : url + "?" + form)
                .openConnection();
        conn.setRequestMethod(method.name());
        if (cookieStore != null && !cookieStore.getCookies().isEmpty()) {
            StringBuilder cookies = new StringBuilder();
            for (Cookie cookie : cookieStore.getCookies()) {
                cookies.append(cookies.length() > 0 ? "; " : "").append(cookie.getName()).append('=').append(cookie.getValue());
            }
            conn.setRequestProperty("Cookie", cookies.toString());
        }
        if (post) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        int code = conn.getResponseCode();
        for (int i = 1; conn.getHeaderFieldKey(i) != null; i++) {
            if (cookieStore != null && "Set-Cookie".equalsIgnoreCase(conn.getHeaderFieldKey(i))) {
                // Only the name=value part before the first semicolon is kept. The cookie's own
                // Domain, Path, Expires and Max-Age attributes are dropped, and the request host
                // and "/" are put in their place. A stored cookie therefore never expires in this
                // stub, unlike a standard cookie parser that honours those attributes.
                String[] pair = conn.getHeaderField(i).split(";")[0].split("=", 2);
                BasicClientCookie cookie = new BasicClientCookie(pair[0].trim(), pair.length > 1 ? pair[1].trim() : "");
                cookie.setDomain(conn.getURL().getHost());
                cookie.setPath("/");
                cookieStore.addCookie(cookie);
            }
        }
        if (code >= 400) {
            throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
        }
        if (target != null && target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        OutputStream out = target == null ? new ByteArrayOutputStream() : new FileOutputStream(target);
        try (InputStream in = conn.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                if (stopped) {
                    throw new IOException("stopped");
                }
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
            if (stopped && target != null) {
                target.delete();
            }
        }
        return target != null ? target : new String(((ByteArrayOutputStream) out).toByteArray(), "UTF-8");
    }
}
