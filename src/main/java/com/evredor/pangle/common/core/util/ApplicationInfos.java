package com.evredor.pangle.common.core.util;

import android.app.Application;

public final class ApplicationInfos {
    private static final ApplicationInfos INSTANCE = new ApplicationInfos();
    private Application application;

    public static ApplicationInfos getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
