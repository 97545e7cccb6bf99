/*
 * Starts the SDK and fetches its remote configuration. init checks its input, re-registers a timer
 * receiver, and then either replays a cached config or runs a network chain on executor threads: a
 * token request when no token is stored, then a config request. Each request encrypts a KeyModel
 * with the configured key. Each response is decrypted twice: first with that key, then its data
 * field with an MD5 digest built from the request id and package name. Results return through
 * main-thread notify methods, which set the static flags and then call and clear the listener
 * lists. A successful config also starts a module config fetch and, when the response asks for it,
 * a key-event request.
 */
package com.evredor.pangle.common.core;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.evredor.pangle.common.core.model.ApiState;
import com.evredor.pangle.common.core.model.BaseResponse;
import com.evredor.pangle.common.core.model.DataModel;
import com.evredor.pangle.common.core.model.KeyModel;
import com.evredor.pangle.common.core.model.RequestModel;
import com.evredor.pangle.common.core.model.UserModel;
import com.evredor.pangle.common.core.model.error.ErrorInfo;
import com.evredor.pangle.common.core.model.error.SdkError;
import com.evredor.pangle.common.core.model.track.ApiEventModel;
import com.evredor.pangle.common.core.model.track.CoreEventType;
import com.evredor.pangle.common.core.net.CoreExecutor;
import com.evredor.pangle.common.core.net.ExHttpURLConnection;
import com.evredor.pangle.common.core.net.IHttpCallback;
import com.evredor.pangle.common.core.publish.CoreCacheManagerKt;
import com.evredor.pangle.common.core.publish.InitConfiguration;
import com.evredor.pangle.common.core.publish.ModuleConfigListener;
import com.evredor.pangle.common.core.publish.SdkInitListener;
import com.evredor.pangle.common.core.receiver.TimerReceiver;
import com.evredor.pangle.common.core.util.ApiRequestBody;
import com.evredor.pangle.common.core.util.ApplicationInfos;
import com.evredor.pangle.common.core.util.DeviceUtilsKt;
import com.evredor.pangle.common.core.util.EncryptUtils;
import com.evredor.pangle.common.core.util.LogUtils;
import com.evredor.pangle.common.core.util.MD5Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.library.ads.FAds;
import com.library.bi.Bi;
import com.library.bi.BiEventModel;
import com.library.bi.BiPlatform;
import com.library.utils.BiDevice;
import com.qq.e.comm.util.StringUtil;
import com.squareup.pangle.core.StringDecoder;

import java.lang.ref.SoftReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class SdkInitializer {
    /**
     * Set to true by notifyInitSuccess and to false by both notifyInitFailure and
     * notifyModuleFailure, so a module failure after a good init also clears it.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    private static long startTime;
    /**
     * Guards init against a second run while one is in flight. It is set once init passes its
     * checks and reset only by notifyInitSuccess or notifyInitFailure.
     */
    private static AtomicBoolean initializing = new AtomicBoolean(false);
    /**
     * Listeners collect across init calls and are cleared after each success or failure is
     * delivered, so each one is called at most once. A copy-on-write list lets the main thread
     * iterate while another caller adds. It may hold null, because init adds its listener without
     * a check, and the notify loops skip nulls.
     */
    private static final List<SdkInitListener> sdkInitListeners = new CopyOnWriteArrayList<>();
    /**
     * Filled by initModules with non-null listeners only. It is drained by notifyModuleSuccess or
     * notifyModuleFailure.
     */
    private static final List<ModuleConfigListener> moduleConfigListeners = new CopyOnWriteArrayList<>();
    /**
     * Soft references let registerReceiver unregister earlier receivers that are still reachable.
     * Receivers already collected are skipped.
     */
    private static final ArrayList<SoftReference<BroadcastReceiver>> receiverRefs = new ArrayList<>();

    public static void addReceiverRef(BroadcastReceiver receiver) {
        receiverRefs.add(new SoftReference<>(receiver));
    }

    /**
     * The holder idiom creates the single instance when getInstance first loads InstanceHolder.
     */
    public static SdkInitializer getInstance() {
        return InstanceHolder.instance;
    }

    private SdkInitializer() {
    }

    /**
     * Checks run in a fixed order. A null application calls onFail and returns. A non-main process
     * or an empty channel returns without calling the listener. A call made while another init is
     * in progress also returns, and that caller's listener is never registered or called.
     * configuration must be non-null, since getChannel is called on it directly.
     */
    public void init(Application application, InitConfiguration configuration, SdkInitListener sdkInitListener) {
        if (application == null) {
            if (sdkInitListener != null) {
                sdkInitListener.onFail(new SdkError(StringDecoder.decode("")));
            }
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        // The application is stored before the process check, so ApplicationInfos holds it even in
        // processes where init stops early.
        ApplicationInfos.getInstance().setApplication(application);
        if (!DeviceUtilsKt.isMainProcess(application)) {
            LogUtils.e(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        if (TextUtils.isEmpty(configuration.getChannel())) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        if (initializing.get()) {
            LogUtils.e(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        // The flag is set before the receiver is registered and the work is dispatched, so any
        // later call that reaches the guard above is turned away until a notify method resets it.
        initializing.set(true);
        startTime = System.currentTimeMillis();
        registerReceiver(application);
        // The listener is added before any async work starts, so a result posted back from a
        // worker thread always finds it.
        sdkInitListeners.add(sdkInitListener);
        // There are three outcomes. An expired cache goes to the network. A fresh but empty cache
        // also goes to the network. Otherwise the cached DataModel is parsed and success is
        // delivered at once on the calling thread. Example: strategy time 30, last update at T,
        // now T+29 min, so the cache is used.
        if (isCacheExpired()) {
            dispatchInit(application, configuration);
        } else {
            String cache = CoreCacheManagerKt.getResponseData();
            if (TextUtils.isEmpty(cache)) {
                dispatchInit(application, configuration);
            } else {
                // The cached string is the config JSON, so Gson rebuilds the DataModel without any
                // request.
                DataModel dataModel = new Gson().fromJson(cache, DataModel.class);
                notifyInitSuccess(application, dataModel);
            }
        }
    }

    /**
     * Unregisters each tracked receiver that is still reachable, logging and skipping any that
     * throw (for example, one that is no longer registered). It then clears the list, registers a
     * fresh TimerReceiver and tracks it. After a call, the list holds exactly that one new
     * receiver.
     */
    public static void registerReceiver(Context context) {
        for (SoftReference<BroadcastReceiver> ref : receiverRefs) {
            BroadcastReceiver receiver = ref.get();
            if (receiver != null) {
                try {
                    LogUtils.e(StringDecoder.decode(""), StringDecoder.decode(""));
                    context.unregisterReceiver(receiver);
                } catch (Exception e) {
                    LogUtils.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
                    continue;
                }
            }
        }
        // The list is cleared even when some unregister calls failed, so stale entries are never
        // retried.
        receiverRefs.clear();
        TimerReceiver sourceReceiver = TimerReceiver.registerReceiver(context);
        LogUtils.e(StringDecoder.decode(""), StringDecoder.decode("") + sourceReceiver.describe());
        SdkInitializer.addReceiverRef(sourceReceiver);
    }

    /**
     * With no stored token, the token request runs first and its success calls requestConfig. With
     * a token, the config request goes straight out.
     */
    private void dispatchInit(Application context, InitConfiguration configuration) {
        if (StringUtil.isEmpty(CoreCacheManagerKt.getLocalToken())) {
            requestToken(context, configuration);
        } else {
            requestConfig(context, configuration);
        }
    }

    /**
     * The cache counts as expired when updateTime plus the strategy minutes is at or before now.
     * Example: strategy 10, updated at 1_000_000 ms, duration 600_000 ms, so the cache is expired
     * from now = 1_600_000 onward. Equality counts as expired, and a strategy of 0 expires the
     * cache at once.
     */
    private boolean isCacheExpired() {
        int strategyTime = CoreCacheManagerKt.getStrategyOutTime();
        long duration = TimeUnit.MINUTES.toMillis(strategyTime);
        long now = System.currentTimeMillis();
        boolean isExpired = CoreCacheManagerKt.getUpdateTime() + duration <= now;
        if (!isExpired) {
            LogUtils.i(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }
        return true;
    }

    /**
     * Runs on the immediate network executor. It is also called from the config callbacks when the
     * server reports an invalid login token, which re-enters the chain at the token step.
     */
    private void requestToken(Application application, InitConfiguration configuration) {
        CoreExecutor.getInstance().getExecutorSupplier().forImmediateNetworkTasks()
                .submit(new TokenTask(application, configuration));
    }

    /**
     * Fetches a login token, saves it, and then starts the config request. Every failure path
     * reports through postInitFailure.
     */
    private class TokenTask implements Runnable {
        private final Application application;
        private final InitConfiguration configuration;

        private TokenTask(Application app, InitConfiguration config) {
            this.application = app;
            this.configuration = config;
        }

        @Override
        public void run() {
            try {
                // resolveHost also saves the sandbox flag to the cache on every call.
                String host = resolveHost(configuration);
                // The timestamp is the request id. The callback reuses the same value to derive
                // the key for the inner response layer, so it must not be regenerated.
                String requestId = String.valueOf(System.currentTimeMillis());
                // Only two fields are sent here: the Android id and the fixed integer 8.
                KeyModel keyModel = KeyModel.create()
                        .of(StringDecoder.decode(""), DeviceUtilsKt.getAndroidId(application))
                        .of(StringDecoder.decode(""), 8);
                String reqData = new RequestModel(StringDecoder.decode(""), keyModel, application.getPackageName()).toString();
                LogUtils.i(StringDecoder.decode(""), StringDecoder.decode("") + reqData);
                // The plain request is tracked before encryption, so the event shows readable
                // fields.
                trackRawRequest(reqData, configuration);
                // No token is attached, since this request is what obtains one.
                String requestBody = ApiRequestBody.builder().action(StringDecoder.decode("")).packageName(application.getPackageName())
                        .requestId(requestId).data(keyModel.getMap()).build().toEncryptString(configuration.getKey());
                ExHttpURLConnection.requestPost(host, requestBody, new IHttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // The outer layer of the response is decrypted with the same configured
                        // key that encrypted the request.
                        String plainText = EncryptUtils.decodeAESCompress(configuration.getKey(), data);
                        Type baseResponseType = new TypeToken<BaseResponse<String>>() {
                        }.getType();
                        BaseResponse<String> responseObject = new Gson().fromJson(plainText, baseResponseType);
                        // A response without a data field ends init with the no-ad-config error.
                        if (null == responseObject.getData()) {
                            LogUtils.e(StringDecoder.decode(""), StringDecoder.decode("") + data);
                            SdkError error = new SdkError(ErrorInfo.CODE_NO_AD_CONFIG.getErrorMsg());
                            postInitFailure(application, error);
                            return;
                        }
                        // the payload is encrypted with a key derived from the request id and package name
                        String decrypted = EncryptUtils.decodeAESCompress(MD5Util.md5Hex(String.format(StringDecoder.decode(""),
                                StringDecoder.decode(""), requestId, application.getPackageName())), responseObject.getData());
                        trackApiResponse(ApiState.SEND_SUCCESS, decrypted, configuration);
                        LogUtils.i(StringDecoder.decode(""), StringDecoder.decode(""));
                        // The token is saved before requestConfig, so InitTask reads the new token
                        // through getLocalToken when it builds its body.
                        String localToken = new Gson().fromJson(decrypted, UserModel.class).getToken();
                        CoreCacheManagerKt.saveToken(localToken);
                        requestConfig(application, configuration);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Only msg goes into the error here. The HTTP code is dropped, unlike in
                        // the config callbacks.
                        trackApiResponse(ApiState.SEND_FAIL, msg, configuration);
                        SdkError error = new SdkError(msg);
                        postInitFailure(application, error);
                    }
                });
            } catch (Exception e) {
                // Errors thrown while the request is built or sent on this worker thread are
                // turned into an init failure, so the listeners still hear back.
                LogUtils.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getLocalizedMessage());
                SdkError error = new SdkError(e.getLocalizedMessage());
                postInitFailure(application, error);
            }
        }
    }

    /**
     * Submits InitTask to the regular network executor, not the immediate one that the token
     * request uses.
     */
    private void requestConfig(Application application, InitConfiguration configuration) {
        CoreExecutor.getInstance().getExecutorSupplier().forNetworkTasks().submit(new InitTask(application, configuration));
    }


    /**
     * Public, and also called by InitTask with a null listener after each successful config. A
     * non-null listener waits in the list until a module fetch succeeds or fails. Every call
     * submits a new fetch.
     */
    public void initModules(Application application, InitConfiguration configuration, ModuleConfigListener listener) {
        if (listener != null) {
            moduleConfigListeners.add(listener);
        }
        CoreExecutor.getInstance().getExecutorSupplier().forNetworkTasks().submit(new ConfigFetchTask(application, configuration));
    }

    /**
     * Builds the same request as InitTask. It stores the result as module config and answers the
     * module listeners, and it never starts a key-event request or another module fetch.
     */
    private class ConfigFetchTask implements Runnable {
        private final Application application;
        private final InitConfiguration configuration;

        private ConfigFetchTask(Application app, InitConfiguration config) {
            this.application = app;
            this.configuration = config;
        }

        @Override
        public void run() {
            try {
                String host = resolveHost(configuration);
                String requestId = String.valueOf(System.currentTimeMillis());
                String versionName = configuration.getVersion();
                // An empty configured version falls back to the installed app's version name.
                if (TextUtils.isEmpty(versionName)) {
                    versionName = BiDevice.getVersionName(application);
                }
                // The unique id, OAID, MAC and filtered package list are sent only when
                // isChannelAllowed passes, and as empty strings otherwise. The source is empty
                // when no track is cached. A null channel throws in isChannelAllowed, which the
                // catch below reports as a module failure.
                KeyModel keyModel = KeyModel.create()
                        .of(StringDecoder.decode(""), DeviceUtilsKt.getAndroidId(application))
                        .of(StringDecoder.decode(""), application.getPackageName())
                        .of(StringDecoder.decode(""), configuration.getChannel())
                        .of(StringDecoder.decode(""), versionName)
                        .of(StringDecoder.decode(""), StringDecoder.decode(""))
                        .of(StringDecoder.decode(""), getFilteredPackageName(application, configuration.getChannel()))
                        .of(StringDecoder.decode(""), DeviceUtilsKt.getManufacturer())
                        .of(StringDecoder.decode(""), CoreCacheManagerKt.getTrack() != null ? CoreCacheManagerKt.getTrack().getSource() : "")
                        .of(StringDecoder.decode(""), isChannelAllowed(configuration.getChannel()) ? DeviceUtilsKt.getUniqueID(application) : "")
                        .of(StringDecoder.decode(""), isChannelAllowed(configuration.getChannel()) ? BiDevice.getOAID(application) : "")
                        .of(StringDecoder.decode(""), isChannelAllowed(configuration.getChannel()) ? BiDevice.getMac(application) : "")
                        .of(StringDecoder.decode(""), BiDevice.getModel())
                        .of(StringDecoder.decode(""), Build.VERSION.RELEASE)
                        .of(StringDecoder.decode(""), StringDecoder.decode(""))
                        .of(StringDecoder.decode(""), StringDecoder.decode(""));

                String requestData = new RequestModel(StringDecoder.decode(""), keyModel, application.getPackageName()).toString();
                LogUtils.i(StringDecoder.decode(""), StringDecoder.decode("") + requestData);
                // trackRequestModel drops one key from the data before tracking, so the event
                // differs from the logged request.
                trackRequestModel(requestData, configuration);
                // Unlike the token request, this body carries the stored login token.
                String requestBody = ApiRequestBody.builder().action(StringDecoder.decode("")).packageName(application.getPackageName())
                        .requestId(requestId).token(CoreCacheManagerKt.getLocalToken()).data(keyModel.getMap()).build()
                        .toEncryptString(configuration.getKey());

                ExHttpURLConnection.requestPost(host, requestBody, new IHttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        String plainText = EncryptUtils.decodeAESCompress(configuration.getKey(), data);
                        LogUtils.i(StringDecoder.decode(""), StringDecoder.decode("") + plainText);
                        Type baseResponseType = new TypeToken<BaseResponse<String>>() {
                        }.getType();
                        BaseResponse<String> responseObject = new Gson().fromJson(plainText, baseResponseType);
                        // Gson returns null for an empty body, so that case is reported as missing
                        // config rather than thrown.
                        if (null == responseObject) {
                            postModuleFailure(application, new SdkError(ErrorInfo.CODE_NO_AD_CONFIG.getErrorMsg()));
                            return;
                        }
                        // An invalid-token code starts a new token request. That path re-runs
                        // InitTask, not this task. Pending module listeners are answered only when
                        // the re-run InitTask calls initModules again, and a failed token request
                        // notifies only the init listeners.
                        if (null != responseObject.getCode() && responseObject.getCode().longValue() == ErrorInfo.INVALID_LOGIN_TOKEN.getCode()) {
                            requestToken(application, configuration);
                            return;
                        }
                        if (null == responseObject.getData()) {
                            // The error message carries the whole decrypted outer response, so the
                            // server's code and message reach the listener.
                            SdkError error = new SdkError(plainText);
                            postModuleFailure(application, error);
                            return;
                        }
                        String decrypted = EncryptUtils.decodeAESCompress(MD5Util.md5Hex(String.format(StringDecoder.decode(""),
                                StringDecoder.decode(""), requestId, application.getPackageName())), responseObject.getData());
                        LogUtils.i(StringDecoder.decode(""), StringDecoder.decode("") + decrypted);
                        DataModel dataModel = new Gson().fromJson(decrypted, DataModel.class);
                        if (null == dataModel) {
                            LogUtils.e(StringDecoder.decode(""), StringDecoder.decode("") + data);
                            SdkError error = new SdkError(ErrorInfo.CODE_NO_AD_CONFIG.getErrorMsg());
                            postModuleFailure(application, error);
                            return;
                        }
                        // The parsed model is re-serialized before tracking, so the event reflects
                        // the fields DataModel keeps, with large sections removed by
                        // trackConfigResponse.
                        trackConfigResponse(ApiState.SEND_SUCCESS, new Gson().toJson(dataModel), configuration);
                        onModuleConfigFetched(application, dataModel);

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        trackConfigResponse(ApiState.SEND_FAIL, msg, configuration);
                        // The code and message are joined with no separator. Example: 500 and
                        // "error" give "500error".
                        SdkError error = new SdkError(code + msg);
                        postModuleFailure(application, error);
                    }
                });
            } catch (Exception e) {
                LogUtils.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getLocalizedMessage());
                SdkError error = new SdkError(e.getLocalizedMessage());
                postModuleFailure(application, error);
            }
        }
    }

    private void postInitFailure(Application application, SdkError error) {
        // Listeners are always called on the main thread, whichever worker thread saw the failure.
        CoreExecutor.getInstance().getExecutorSupplier().forMainThreadTasks().execute(() -> notifyInitFailure(error));
    }

    /**
     * Both flags are reset, so a later init call passes the in-progress guard. Each non-null
     * listener gets onFail, and then the list is emptied.
     */
    private static void notifyInitFailure(SdkError error) {
        LogUtils.i(StringDecoder.decode(""), StringDecoder.decode("") + error);
        initialized.set(false);
        initializing.set(false);
        if (!sdkInitListeners.isEmpty()) {
            for (SdkInitListener listener : sdkInitListeners) {
                if (listener != null) {
                    listener.onFail(error);
                }
            }
            sdkInitListeners.clear();
        }
    }

    private void onConfigFetched(Application application, DataModel dataModel) {
        LogUtils.i(StringDecoder.decode(""), StringDecoder.decode(""));
        // The config is saved on the worker thread before success is posted, so listeners that
        // read the cache find the new data.
        CoreCacheManagerKt.saveConfigData(dataModel);
        CoreExecutor.getInstance().getExecutorSupplier().forMainThreadTasks().execute(() -> notifyInitSuccess(application, dataModel));
    }

    /**
     * The flags are set before ConfigApplier.apply, and the listeners run after it. If apply
     * throws, no listener is called and the list is kept. From the cache path this runs on init's
     * caller thread, and from the network path it runs on the main thread.
     */
    private static void notifyInitSuccess(Application application, DataModel dataModel) {
        initialized.set(true);
        initializing.set(false);
        ConfigApplier.apply(application, dataModel);
        if (!sdkInitListeners.isEmpty()) {
            for (SdkInitListener listener : sdkInitListeners) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
            sdkInitListeners.clear();
        }
    }

    /**
     * Saves the data as module config, then posts the module notification to the main thread.
     */
    private void onModuleConfigFetched(Application application, DataModel dataModel) {
        LogUtils.i(StringDecoder.decode(""), StringDecoder.decode(""));
        CoreCacheManagerKt.saveModuleConfig(dataModel);
        CoreExecutor.getInstance().getExecutorSupplier().forMainThreadTasks().execute(() -> notifyModuleSuccess(application, dataModel));
    }

    private static void notifyModuleSuccess(Application application, DataModel dataModel) {
        // The module config is applied before the module listeners run. Neither init flag changes
        // here.
        ConfigApplier.applyModule(application, dataModel);
        if (!moduleConfigListeners.isEmpty()) {
            for (ModuleConfigListener listener : moduleConfigListeners) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
            moduleConfigListeners.clear();
        }
    }

    private void postModuleFailure(Application application, SdkError error) {
        CoreExecutor.getInstance().getExecutorSupplier().forMainThreadTasks().execute(() -> notifyModuleFailure(error));
    }

    /**
     * initialized is cleared but initializing is left alone, so a module failure never unblocks or
     * blocks init.
     */
    private static void notifyModuleFailure(SdkError error) {
        LogUtils.i(StringDecoder.decode(""), StringDecoder.decode("") + error);
        initialized.set(false);
        if (!moduleConfigListeners.isEmpty()) {
            for (ModuleConfigListener listener : moduleConfigListeners) {
                if (listener != null) {
                    listener.onFail(error);
                }
            }
            moduleConfigListeners.clear();
        }
    }

    /**
     * Returns the device's filtered package list as a string with two substrings removed, or an
     * empty string when the channel is not allowed.
     */
    private String getFilteredPackageName(Context context, String channel) {
        if (isChannelAllowed(channel)) {
            return DeviceUtilsKt.getFilterPackageName(context).toString()
                    .replace(StringDecoder.decode(""), "")
                    .replace(StringDecoder.decode(""), "");
        }
        return "";
    }

    /**
     * Sends key-event data without any listener. On success the decrypted body goes to
     * Bi.initKeyEvent, and failures are only tracked and logged, so this request never changes the
     * init outcome.
     */
    private void sendKeyRequest(Application application, InitConfiguration initConfiguration) {
        CoreExecutor.getInstance().getExecutorSupplier().forNetworkTasks().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String host = resolveHost(initConfiguration);
                    String requestId = String.valueOf(System.currentTimeMillis());
                    KeyModel keyModel = KeyModel.create()
                            .of(StringDecoder.decode(""), DeviceUtilsKt.getAndroidId(application))
                            .of(StringDecoder.decode(""), application.getPackageName())
                            .of(StringDecoder.decode(""), CoreCacheManagerKt.getTrack() != null ? CoreCacheManagerKt.getTrack().getSource() : "")
                            .of(StringDecoder.decode(""), CoreCacheManagerKt.getTrack() != null ? CoreCacheManagerKt.getTrack().getAdvertiser() : "");
                    String reqData = new RequestModel(StringDecoder.decode(""), keyModel, application.getPackageName()).toString();
                    LogUtils.i(StringDecoder.decode(""), StringDecoder.decode("") + reqData);
                    trackPlainRequest(reqData, initConfiguration);
                    String requestBody = ApiRequestBody.builder().action(StringDecoder.decode("")).packageName(application.getPackageName())
                            .requestId(requestId).token(CoreCacheManagerKt.getLocalToken()).data(keyModel.getMap()).build()
                            .toEncryptString(initConfiguration.getKey());
                    ExHttpURLConnection.requestPost(host, requestBody, new IHttpCallback() {
                        @Override
                        public void onSuccess(String data) {
                            String plainText = EncryptUtils.decodeAESCompress(initConfiguration.getKey(), data);
                            Type baseResponseType = new TypeToken<BaseResponse<String>>() {
                            }.getType();
                            BaseResponse<String> responseObject = new Gson().fromJson(plainText, baseResponseType);
                            // A response without data is ignored without any log or tracking.
                            if (null != responseObject.getData()) {
                                String decrypted = EncryptUtils.decodeAESCompress(MD5Util.md5Hex(String.format(StringDecoder.decode(""),
                                        StringDecoder.decode(""), requestId, application.getPackageName())), responseObject.getData());
                                LogUtils.i(StringDecoder.decode(""), StringDecoder.decode("") + decrypted);
                                trackPlainResponse(ApiState.SEND_SUCCESS, decrypted, initConfiguration);
                                Bi.initKeyEvent(application, decrypted);
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            trackPlainResponse(ApiState.SEND_FAIL, msg, initConfiguration);
                            LogUtils.e(StringDecoder.decode(""), StringDecoder.decode("") + code + msg);
                        }
                    });
                } catch (Exception e) {
                    LogUtils.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getLocalizedMessage());
                }
            }
        });

    }

    /** The text as it stands inside a JSON string: Gson's quoted form without its quotes. */
    private static String jsonStringBody(String text) {
        // The anchored pattern strips only one leading and one trailing quote. Example: a"b is
        // encoded by Gson as "a\"b" and comes back as a\"b, with the inner escape kept. A null
        // text becomes null.
        return new Gson().toJson(text).replaceAll("^\"|\"$", "");
    }

    private void trackRawRequest(String data, InitConfiguration configuration) {
        // The plain request JSON is parsed into a tree so it can sit as an object inside the
        // event, not as a string.
        JsonObject request = new Gson().fromJson(data, JsonObject.class);
        trackApiEvent(StringDecoder.decode(""), ApiState.READY_TO_SEND, request, null, configuration);
    }

    private void trackApiResponse(ApiState state, String data, InitConfiguration configuration) {
        // A successful body is parsed as JSON. A failure message is escaped with jsonStringBody
        // and wrapped between two constant pieces to form a JSON object, so quotes or backslashes
        // in the message keep it parseable. Example: time"out is embedded as time\"out.
        JsonObject response = (state == ApiState.SEND_SUCCESS) ? new Gson().fromJson(data, JsonObject.class) : null;
        if (state == ApiState.SEND_FAIL) {
            String str = StringDecoder.decode("") + jsonStringBody(data) + StringDecoder.decode("");
            response = new Gson().fromJson(str, JsonObject.class);
        }
        trackApiEvent(StringDecoder.decode(""), state, null, response, configuration);
    }

    private void trackRequestModel(String data, InitConfiguration configuration) {
        // The request goes through RequestModel and back so that one key can be removed from its
        // data map before tracking.
        RequestModel model = new Gson().fromJson(data, RequestModel.class);
        model.getData().remove(StringDecoder.decode(""));
        String jsonStr = new Gson().toJson(model);
        JsonObject request = new Gson().fromJson(jsonStr, JsonObject.class);
        trackApiEvent(StringDecoder.decode(""), ApiState.READY_TO_SEND, request, null, configuration);
    }

    private void trackConfigResponse(ApiState state, String data, InitConfiguration configuration) {
        // Success strips four config sections from the event. When the state is a failure, or the
        // data parses to null (for example the text null), the raw text is wrapped the same way as
        // in trackApiResponse, so the event always carries a response object.
        JsonObject response = null;
        if (state == ApiState.SEND_SUCCESS) {
            DataModel model = new Gson().fromJson(data, DataModel.class);
            if (model != null) {
                // large config sections are left out of the tracked event
                model.setGameConfig(null);
                model.setWhiteList(null);
                model.setInAppGuideConfig(null);
                model.setInAppModuleConfig(null);
                String jsonStr = new Gson().toJson(model);
                response = new Gson().fromJson(jsonStr, JsonObject.class);
            }
        }
        if (state == ApiState.SEND_FAIL || response == null) {
            String str = StringDecoder.decode("") + jsonStringBody(data) + StringDecoder.decode("");
            response = new Gson().fromJson(str, JsonObject.class);
        }
        trackApiEvent(StringDecoder.decode(""), state, null, response, configuration);
    }

    /**
     * The key-event request is tracked unchanged, unlike the config request.
     */
    private void trackPlainRequest(String data, InitConfiguration configuration) {
        JsonObject request = new Gson().fromJson(data, JsonObject.class);
        trackApiEvent(StringDecoder.decode(""), ApiState.READY_TO_SEND, request, null, configuration);
    }

    private void trackPlainResponse(ApiState state, String data, InitConfiguration configuration) {
        // This follows the same success and failure handling as trackApiResponse under a different
        // action name.
        JsonObject response = (state == ApiState.SEND_SUCCESS) ? new Gson().fromJson(data, JsonObject.class) : null;
        if (state == ApiState.SEND_FAIL) {
            String str = StringDecoder.decode("") + jsonStringBody(data) + StringDecoder.decode("");
            response = new Gson().fromJson(str, JsonObject.class);
        }
        trackApiEvent(StringDecoder.decode(""), state, null, response, configuration);
    }

    /**
     * Exactly one of request and response is set in each call: the request before sending, the
     * response afterward. The init scenes from the configuration tag each event, and every event
     * goes to Bi on BiPlatform.ZIYAN.
     */
    private void trackApiEvent(String action, ApiState state, JsonObject request, JsonObject response, InitConfiguration configuration) {
        BiEventModel<ApiEventModel> eventModel = new BiEventModel<>();
        ApiEventModel model = new ApiEventModel();
        model.setApiAction(action);
        model.setApiState(state.getStateName());
        model.setApiRequestParamsObj(request);
        model.setApiResponseObj(response);
        model.setApiScenes(configuration.getInitScenes());
        eventModel.setEventName(CoreEventType.API_LOG.getEventName());
        eventModel.setPropertiesObject(model);
        Bi.track(eventModel, BiPlatform.ZIYAN);
    }

    /**
     * Sandbox mode always uses a fixed host. Otherwise the configured init host is used when
     * non-empty, and a fixed default when it is empty.
     */
    private String resolveHost(InitConfiguration configuration) {
        CoreCacheManagerKt.saveSandBox(configuration.isSandbox());
        return configuration.isSandbox() ? StringDecoder.decode("") :
                TextUtils.isEmpty(configuration.getInitHost()) ? StringDecoder.decode("") : configuration.getInitHost();
    }

    private boolean isChannelAllowed(String channel) {
        // Passes when the channel contains a constant marker or the privacy agreement is cached as
        // given. channel must be non-null.
        return channel.contains(StringDecoder.decode("")) || CoreCacheManagerKt.isAgreePrivacy();
    }

    /**
     * Fetches the main config. On success it optionally inits the ad library and sends key events,
     * starts the module fetch, and then caches the config and reports init success.
     */
    private class InitTask implements Runnable {
        private final Application application;
        private final InitConfiguration configuration;

        private InitTask(Application app, InitConfiguration config) {
            this.application = app;
            this.configuration = config;
        }

        @Override
        public void run() {
            try {
                String host = resolveHost(configuration);
                String requestId = String.valueOf(System.currentTimeMillis());
                String versionName = configuration.getVersion();
                if (TextUtils.isEmpty(versionName)) {
                    versionName = BiDevice.getVersionName(application);
                }
                // These are the same fields and gating as ConfigFetchTask, so both requests
                // describe the device identically.
                KeyModel keyModel = KeyModel.create()
                        .of(StringDecoder.decode(""), DeviceUtilsKt.getAndroidId(application))
                        .of(StringDecoder.decode(""), application.getPackageName())
                        .of(StringDecoder.decode(""), configuration.getChannel())
                        .of(StringDecoder.decode(""), versionName)
                        .of(StringDecoder.decode(""), StringDecoder.decode(""))
                        .of(StringDecoder.decode(""), getFilteredPackageName(application, configuration.getChannel()))
                        .of(StringDecoder.decode(""), DeviceUtilsKt.getManufacturer())
                        .of(StringDecoder.decode(""), CoreCacheManagerKt.getTrack() != null ? CoreCacheManagerKt.getTrack().getSource() : "")
                        .of(StringDecoder.decode(""), isChannelAllowed(configuration.getChannel()) ? DeviceUtilsKt.getUniqueID(application) : "")
                        .of(StringDecoder.decode(""), isChannelAllowed(configuration.getChannel()) ? BiDevice.getOAID(application) : "")
                        .of(StringDecoder.decode(""), isChannelAllowed(configuration.getChannel()) ? BiDevice.getMac(application) : "")
                        .of(StringDecoder.decode(""), BiDevice.getModel())
                        .of(StringDecoder.decode(""), Build.VERSION.RELEASE)
                        .of(StringDecoder.decode(""), StringDecoder.decode(""))
                        .of(StringDecoder.decode(""), StringDecoder.decode(""));

                String requestData = new RequestModel(StringDecoder.decode(""), keyModel, application.getPackageName()).toString();
                LogUtils.i(StringDecoder.decode(""), StringDecoder.decode("") + requestData);
                trackRequestModel(requestData, configuration);
                String requestBody = ApiRequestBody.builder().action(StringDecoder.decode("")).packageName(application.getPackageName())
                        .requestId(requestId).token(CoreCacheManagerKt.getLocalToken()).data(keyModel.getMap()).build()
                        .toEncryptString(configuration.getKey());

                ExHttpURLConnection.requestPost(host, requestBody, new IHttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        String plainText = EncryptUtils.decodeAESCompress(configuration.getKey(), data);
                        LogUtils.i(StringDecoder.decode(""), StringDecoder.decode("") + plainText);
                        Type baseResponseType = new TypeToken<BaseResponse<String>>() {
                        }.getType();
                        BaseResponse<String> responseObject = new Gson().fromJson(plainText, baseResponseType);
                        if (null == responseObject) {
                            postInitFailure(application, new SdkError(ErrorInfo.CODE_NO_AD_CONFIG.getErrorMsg()));
                            return;
                        }
                        // An invalid token starts a new token request and then a fresh InitTask.
                        // The init listeners stay registered and initializing stays true until
                        // that retry reports.
                        if (null != responseObject.getCode() && responseObject.getCode().longValue() == ErrorInfo.INVALID_LOGIN_TOKEN.getCode()) {
                            requestToken(application, configuration);
                            return;
                        }
                        if (null == responseObject.getData()) {
                            SdkError error = new SdkError(plainText);
                            postInitFailure(application, error);
                            return;
                        }
                        String decrypted = EncryptUtils.decodeAESCompress(MD5Util.md5Hex(String.format(StringDecoder.decode(""),
                                StringDecoder.decode(""), requestId, application.getPackageName())), responseObject.getData());
                        LogUtils.i(StringDecoder.decode(""), StringDecoder.decode("") + decrypted);
                        DataModel dataModel = new Gson().fromJson(decrypted, DataModel.class);
                        if (null == dataModel) {
                            LogUtils.e(StringDecoder.decode(""), StringDecoder.decode("") + data);
                            SdkError error = new SdkError(ErrorInfo.CODE_NO_AD_CONFIG.getErrorMsg());
                            postInitFailure(application, error);
                            return;
                        }
                        trackConfigResponse(ApiState.SEND_SUCCESS, new Gson().toJson(dataModel), configuration);
                        // The ad library is initialized only when the response carries a non-empty
                        // id for it.
                        if (!TextUtils.isEmpty(dataModel.getBaiduId())) {
                            FAds.initBaidu(application, dataModel.getBaiduId());
                        }
                        //关键行为
                        if (dataModel.getKeyEvent()) {
                            LogUtils.i(StringDecoder.decode(""), StringDecoder.decode(""));
                            // The key-event request runs on its own task, and its result never
                            // feeds into the init outcome.
                            sendKeyRequest(application, configuration);
                        }
                        //模块初始化
                        initModules(application, configuration, null);
                        // Called last, so the ad, key-event and module work has already started
                        // when the init listeners hear of success.
                        onConfigFetched(application, dataModel);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        trackConfigResponse(ApiState.SEND_FAIL, msg, configuration);
                        // As in ConfigFetchTask, the code and message are joined into one error
                        // string.
                        SdkError error = new SdkError(code + msg);
                        postInitFailure(application, error);
                    }
                });
            } catch (Exception e) {
                LogUtils.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getLocalizedMessage());
                SdkError error = new SdkError(e.getLocalizedMessage());
                postInitFailure(application, error);
            }
        }
    }

    /**
     * Loaded only on the first getInstance call, and the JVM's class initialization makes that
     * creation happen once.
     */
    private static class InstanceHolder {
        private static final SdkInitializer instance = new SdkInitializer();
    }
}
