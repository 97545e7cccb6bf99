/* Stand-in for the live-wallpaper module (not served by any registry): the preview settings and the jump to the system live-wallpaper chooser. */
package com.ndpzero.wallpaper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWallpaperMgr implements IWallpaperMgr {
    protected final List<IWallpaperMgrListener> listeners = new ArrayList<>();
    protected int previewWidth;
    protected int previewHeight;
    protected int previewRes;

    @Override
    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    @Override
    public void setPreviewRes(int resId) {
        previewRes = resId;
    }

    @Override
    public void addListener(IWallpaperMgrListener listener) {
        listeners.add(listener);
    }

    public void destroy() {
        listeners.clear();
    }
}
