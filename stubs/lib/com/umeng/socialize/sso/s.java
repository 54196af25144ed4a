// Stand-in for a Umeng social sign-in handler known here only by its shrunk name (not served).
package com.umeng.socialize.sso;

/**
 * A sign-in handler without keys.
 */
public class s extends UMSsoHandler {
}
