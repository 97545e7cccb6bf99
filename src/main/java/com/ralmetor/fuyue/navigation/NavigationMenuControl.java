package com.ralmetor.fuyue.navigation;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

/** A screen with the drawer menu: its selected item and the NavigationMenu entry that runs. */
public interface NavigationMenuControl extends NavigationView.OnNavigationItemSelectedListener {
    MenuItem currentMenuItem();

    NavigationMenu currentNavigationMenu();

    void currentNavigationMenu(NavigationMenu navigationMenu);

    NavigationView navigationView();
}
