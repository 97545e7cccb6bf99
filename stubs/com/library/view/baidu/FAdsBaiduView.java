/* Stand-in for the Baidu news view of the ad SDK (not served by any registry): ad services are not rebuilt, so it shows no news. */
package com.library.view.baidu;

import android.content.Context;
import android.widget.FrameLayout;

public class FAdsBaiduView extends FrameLayout {
    public FAdsBaiduView(Context context) {
        super(context);
    }

    public void setExample1(String adId) {
    }

    public void setExample2(String adId) {
    }

    public void setExample3(String adId) {
    }

    public void setExample6(String adId) {
    }
}
