/* Stand-in for the analytics library (not served by any registry): the platform an event goes to. */
package com.library.bi;

public enum BiPlatform {
    ZIYAN
}
