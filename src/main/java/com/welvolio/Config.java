/*
 * Holds one build-wide flag, DEBUG, which is set to false.
 */
package com.welvolio;

public final class Config {

    public static final boolean DEBUG = false;
}
