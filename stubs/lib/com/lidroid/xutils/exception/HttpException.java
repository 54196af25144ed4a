// Stand-in for xUtils 2's HttpException (no registry serves xUtils 2); written from this project's callers.
package com.lidroid.xutils.exception;

/**
 * A request that failed: an HTTP error status or an I/O error.
 */
public class HttpException extends Exception {
    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
