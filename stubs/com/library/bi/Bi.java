/*
 * Stand-in for the analytics library (not served by any registry): analytics services are not
 * rebuilt, so events and properties are only kept in memory.
 */
package com.library.bi;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Bi {
    static final List<BiEventModel<?>> TRACKED = new CopyOnWriteArrayList<>();
    static JSONObject userProperty;
    static String subChannel;

    private Bi() {
    }

    public static void track(BiEventModel<?> event, BiPlatform platform) {
        TRACKED.add(event);
    }

    public static void initKeyEvent(Context context, String keyEvent) {
    }

    public static void initUserProperty(JSONObject property) {
        userProperty = property;
    }

    public static void initSubChannel(String channel) {
        subChannel = channel;
    }

    public static void initExcludeUI() {
    }
}
