/* Stand-in for the permission library's option classes (not served by any registry): permission groups. */
package com.custom.permission.option;

import android.Manifest;

public final class Permission {
    private Permission() {
    }

    public static final class Group {
        public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        private Group() {
        }
    }
}
