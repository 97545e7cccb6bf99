/*
 * Registers the screen as the NavigationView's item listener and tracks which entry is current,
 * checking that entry's menu item when it is set. The checked item itself is read back from the
 * view.
 */
package com.ralmetor.fuyue.navigation;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

/** Hands the drawer menu's clicks to the screen and keeps the entry that ran last. */
public class NavigationMenuController {
    private final NavigationView navigationView;
    /**
     * Null until currentNavigationMenu is first called with an entry.
     */
    private NavigationMenu navigationMenu;

    public NavigationMenuController(NavigationMenuControl control, NavigationView navigationView) {
        this.navigationView = navigationView;
        navigationView.setNavigationItemSelectedListener(control);
    }

    public MenuItem currentMenuItem() {
        return navigationView.getCheckedItem();
    }

    public NavigationMenu currentNavigationMenu() {
        return navigationMenu;
    }

    public void currentNavigationMenu(NavigationMenu navigationMenu) {
        this.navigationMenu = navigationMenu;
        navigationView.setCheckedItem(navigationMenu.getId());
    }
}
