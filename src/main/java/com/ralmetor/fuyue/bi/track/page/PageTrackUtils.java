package com.ralmetor.fuyue.bi.track.page;

import android.content.Context;

import com.library.bi.Bi;
import com.library.bi.BiEventModel;
import com.library.bi.BiPlatform;

import java.util.HashMap;
import java.util.Map;

/** Sends a page element's click to analytics: the event name, the element and the page it is on. */
public final class PageTrackUtils {
    private PageTrackUtils() {
    }

    public static void trackElement(Context context, String eventName, String element) {
        Map<String, String> properties = new HashMap<>();
        properties.put("element", element);
        properties.put("page", context.getClass().getSimpleName());
        BiEventModel<Map<String, String>> event = new BiEventModel<>();
        event.setEventName(eventName);
        event.setPropertiesObject(properties);
        Bi.track(event, BiPlatform.ZIYAN);
    }
}
