/* Stand-in for the live-wallpaper module (not served by any registry): the preview settings and the jump to the system live-wallpaper chooser. */
package com.ndpzero.wallpaper;

import android.content.Context;

public interface IWallpaperMgrListener {
    void onJump(Context context);

    void onSuccess();
}
