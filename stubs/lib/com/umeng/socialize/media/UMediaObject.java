// Stand-in for the Umeng social SDK's UMediaObject (a remote service, not served); written from this project's callers.
package com.umeng.socialize.media;

/**
 * Media attached to a share content.
 */
public interface UMediaObject {
}
