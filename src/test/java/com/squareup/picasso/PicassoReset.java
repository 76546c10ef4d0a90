/*
 * With the shared instance set to null, the next Picasso.get() builds a new one.
 */
package com.squareup.picasso;

// Test helper: forgets the Picasso singleton, which is package-private, so each test gets its own.
public class PicassoReset {
    public static void reset() {
        Picasso.singleton = null;
    }
}
