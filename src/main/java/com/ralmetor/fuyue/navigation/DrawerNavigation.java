/*
 * Wires the screen's drawer layout to a toggle on the given toolbar. create must run once the
 * layout holding drawer_layout is set, and before syncState or onConfigurationChanged, since both
 * use the toggle it builds.
 */
package com.ralmetor.fuyue.navigation;

import android.content.res.Configuration;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralmetor.fuyue.R;

/** The drawer of the screen and its toggle on the toolbar. */
public class DrawerNavigation {
    private final AppCompatActivity activity;
    private final Toolbar toolbar;
    private ActionBarDrawerToggle toggle;

    public DrawerNavigation(AppCompatActivity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    public void create() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(activity, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        // Matches the icon to the drawer's current open or closed state right after the toggle is
        // attached.
        toggle.syncState();
    }

    public void syncState() {
        toggle.syncState();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        toggle.onConfigurationChanged(newConfig);
    }
}
