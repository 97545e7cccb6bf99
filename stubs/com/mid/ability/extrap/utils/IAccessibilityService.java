/* Stand-in for the accessibility module (not served by any registry): the app's accessibility service class, checked by PermissionUtil. */
package com.mid.ability.extrap.utils;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

public class IAccessibilityService extends AccessibilityService {
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
