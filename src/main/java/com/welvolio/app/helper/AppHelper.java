package com.welvolio.app.helper;

/**
 * The type of MainActivity's appHelper field; nothing uses it yet, so it has no members.
 */
public class AppHelper {
}
