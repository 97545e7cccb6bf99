package com.airbnb.lottie.view;

/**
 * Reads the app's hidden strings. The hidden text is not shipped with this source, so every
 * string is handed back as it is given.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
