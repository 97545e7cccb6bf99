/*
 * Holds one tool's display data, all fixed at construction except the todayFirst flag. The fluent
 * setter can change that flag, and it picks both the icon returned and, in the tool chest, whether
 * the dot shows.
 */
package com.ralmetor.fuyue.model;

/** One tool of the tool chest: its texts, icon(s) and what a click does. */
public class ToolUIModel {
    public enum ClickType {
        DEEP_CLEAN, LOCKER, WE_CHAT, NOTIFY, SHARED_WIFI, BATTERY, PHONE_COOL, WATER_MELON, KS
    }

    private final String title;
    private final String description;
    private final int icon;
    private final int selectedIcon;
    private final ClickType clickType;
    private final String buttonText;
    private boolean todayFirst;

    public ToolUIModel(String title, String description, int icon, ClickType clickType, String buttonText) {
        // With one icon, the selected icon is the same, so todayFirst changes nothing in getIcon.
        this(title, description, icon, icon, clickType, buttonText);
    }

    public ToolUIModel(String title, String description, int icon, int selectedIcon, ClickType clickType, String buttonText) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.clickType = clickType;
        this.buttonText = buttonText;
    }

    /** Marks the tool as not yet used today. */
    public ToolUIModel setTodayFirst(boolean todayFirst) {
        this.todayFirst = todayFirst;
        // Returns this so the flag can be chained onto the constructor while a list is built.
        return this;
    }

    public boolean isTodayFirst() {
        return todayFirst;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIcon() {
        // For example, with icon A and selectedIcon B, this returns B when todayFirst is true and
        // A otherwise.
        return todayFirst ? selectedIcon : icon;
    }

    public ClickType getClickType() {
        return clickType;
    }

    public String getButtonText() {
        return buttonText;
    }
}
