package com.ralmetor.fuyue.bi.track.page;

/** The analytics events of a page. */
public enum PageClickType {
    APP_CLICK("app_click");

    private final String eventName;

    PageClickType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
