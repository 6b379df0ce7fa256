// Stand-in for Glide's Preconditions (under its shrunk name).
package com.bumptech.glide;

public class c_2 {
    /** Throws NullPointerException with message when value is null. */
    public static void c(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
