package com.evredor.pangle.common.core;

import android.app.Application;

import com.evredor.pangle.common.core.model.DataModel;
import com.evredor.pangle.common.core.publish.CoreCacheManagerKt;

/** Applies a fetched or cached config to the ad and analytics SDKs. */
final class ConfigApplier {
    private ConfigApplier() {
    }

    static void apply(Application application, DataModel dataModel) {
        if (dataModel == null) {
            return;
        }
        CoreCacheManagerKt.setChannel();
        CoreCacheManagerKt.setAdsStatue(dataModel);
    }

    static void applyModule(Application application, DataModel dataModel) {
        if (dataModel != null) {
            CoreCacheManagerKt.saveSplashParams(dataModel.getInAppModuleConfig());
        }
    }
}
