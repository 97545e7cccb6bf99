/* Stand-in for the live-wallpaper module (not served by any registry): the preview settings and the jump to the system live-wallpaper chooser. */
package com.ndpzero.wallpaper;

import com.evredor.pangle.common.core.util.ApplicationInfos;

public final class WallpaperFactory {
    private static final WallpaperFactory INSTANCE = new WallpaperFactory();
    private WallpaperMgrImpl impl;

    public static WallpaperFactory getInstance() {
        return INSTANCE;
    }

    /** The one implementation serves both the interface and its base class. */
    public synchronized Object getImplClass(Class<?> type) {
        if (impl == null) {
            impl = new WallpaperMgrImpl(ApplicationInfos.getInstance().getApplication());
        }
        return type.isInstance(impl) ? impl : null;
    }
}
