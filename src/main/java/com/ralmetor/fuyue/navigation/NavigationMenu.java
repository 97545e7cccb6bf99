/*
 * Maps each drawer menu item id to the action it starts: two entries open screens, and one sends
 * feedback through a mail chooser. activateNavigationMenu first records the entry as current on
 * the screen, then runs the entry's open.
 */
package com.ralmetor.fuyue.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.activity.permission.PermissionActivity;
import com.ralmetor.fuyue.activity.permission.SecurityCheckActivity;
import com.ralmetor.fuyue.utils.IdEnum;

/** The drawer menu's entries, by menu item id. */
public enum NavigationMenu implements IdEnum {
    SECURITY_CHECK(R.id.nav_security_check) {
        @Override
        void open(AppCompatActivity activity) {
            SecurityCheckActivity.start(activity);
        }
    },
    PERMISSION(R.id.nav_permission) {
        @Override
        void open(AppCompatActivity activity) {
            PermissionActivity.start(activity);
        }
    },
    FEEDBACK(R.id.nav_feedback) {
        @Override
        void open(AppCompatActivity activity) {
            // A mailto URI with no address limits the chooser to mail apps and leaves the
            // recipient to the user; the app name fills the subject.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.nav_feedback)));
        }
    };

    private final int id;

    NavigationMenu(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    abstract void open(AppCompatActivity activity);

    /** Marks this entry as the drawer's current one and opens its screen. */
    public <A extends AppCompatActivity & NavigationMenuControl> void activateNavigationMenu(A activity, MenuItem item) {
        activity.currentNavigationMenu(this);
        open(activity);
    }
}
