/*
 * Sets a view's visibility only when the view is non-null and the requested value differs from its
 * current one.
 */
package com.ralmetor.fuyue.utils.uicomponent.utils;

import android.view.View;

public final class UIUtils {
    private UIUtils() {
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
