// Stand-in for xUtils 2's HttpUtils (no registry serves xUtils 2); written from this project's callers.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.client.CookieStore;

import java.io.File;

/**
 * Sends requests with java.net.HttpURLConnection on a background thread (so the JVM's
 * http.proxyHost/http.proxyPort apply) and reports on the main thread. With a cookie store set, its
 * cookies go out with every request and every Set-Cookie of a reply goes into it.
 */
public class HttpUtils {
    private CookieStore cookieStore;

    public void configCookieStore(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    /** Form fields go as an urlencoded UTF-8 body (POST) or query (GET); the reply text is the result. */
    public HttpHandler<String> send(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
        return new HttpHandler<String>(cookieStore, method, url, params, null, callBack);
    }

    public HttpHandler<String> send(HttpMethod method, String url, RequestCallBack<String> callBack) {
        return send(method, url, null, callBack);
    }

    /** GETs url into the file target (parent folders made); the result is the file. Resume and rename are not done. */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
            RequestCallBack<File> callBack) {
        return new HttpHandler<File>(cookieStore, HttpMethod.GET, url, null, new File(target), callBack);
    }
}
