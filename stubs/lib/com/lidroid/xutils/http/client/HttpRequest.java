// Stand-in for xUtils 2's HttpRequest (no registry serves xUtils 2); written from this project's callers.
package com.lidroid.xutils.http.client;

/**
 * Holds the request methods HttpUtils knows.
 */
public class HttpRequest {
    public enum HttpMethod { GET, POST }
}
