/* Stand-in for the ad SDK (not served by any registry): ad services are not rebuilt, so no ad is ever filled. */
package com.library.ads;

public enum FAdsNativeSize {
    NATIVE_270x480, NATIVE_375x126
}
