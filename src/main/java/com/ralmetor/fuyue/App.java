package com.ralmetor.fuyue;

import android.app.Application;

import com.evredor.pangle.common.core.SdkInitializer;
import com.evredor.pangle.common.core.model.error.SdkError;
import com.evredor.pangle.common.core.publish.InitConfiguration;
import com.evredor.pangle.common.core.publish.SdkInitListener;
import com.evredor.pangle.common.core.util.LogUtils;
import com.tencent.mmkv.MMKV;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        InitConfiguration configuration = new InitConfiguration(getString(R.string.config_channel),
                getString(R.string.config_key), null, false, getString(R.string.config_host), null);
        SdkInitializer.getInstance().init(this, configuration, new SdkInitListener() {
            @Override
            public void onSuccess() {
                LogUtils.i("App", "core sdk ready");
            }

            @Override
            public void onFail(SdkError error) {
                LogUtils.e("App", "core sdk failed: " + error);
            }
        });
    }
}
