/* Stand-in for the permission library's option classes (not served by any registry): whether a rationale dialog comes before the request. */
package com.custom.permission.option;

public enum PermissionRationaleOption {
    MAIN_DIALOG, NONE
}
