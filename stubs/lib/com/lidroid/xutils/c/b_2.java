// Stand-in for an xUtils 2 exception class known here only by its shrunk name (xUtils 2 is not served).
package com.lidroid.xutils.c;

/**
 * A failed local database write (thrown by the app's data classes, caught by TouristLoginCallback).
 */
public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
