// Stand-in for xUtils 2's RequestParams (no registry serves xUtils 2); written from this project's callers.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Form fields of a request, in the order added.
 */
public class RequestParams {
    private final StringBuilder form = new StringBuilder();

    /** Adds a form field; a null value leaves the field out. */
    public void d(String name, String value) {
        if (value == null) {
            return;
        }
        try {
            form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(name, "UTF-8"))
                    .append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fields as application/x-www-form-urlencoded UTF-8 text. */
    @Override
    public String toString() {
        return form.toString();
    }
}
