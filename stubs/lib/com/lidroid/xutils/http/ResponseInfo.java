// Stand-in for xUtils 2's ResponseInfo (no registry serves xUtils 2); written from this project's callers.
package com.lidroid.xutils.http;

/**
 * What a successful request hands its callback: the reply text, or the downloaded file.
 */
public class ResponseInfo<T> {
    public T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
