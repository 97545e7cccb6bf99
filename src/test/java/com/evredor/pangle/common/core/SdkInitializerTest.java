/*
 * Starts the config server from a data file on port 0, builds a loopback base URL from the port it
 * returns, and points the SDK's init at that URL. The listener's outcome is polled while the main
 * looper is drained, because callbacks posted there do not run otherwise. tearDown stops the
 * server only when the field still holds one. A third test calls the private trackConfigResponse
 * through reflection and reads the newest event from Bi's static TRACKED list to see which parts
 * of the config were sent.
 */
package com.evredor.pangle.common.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.evredor.pangle.common.core.model.ApiState;
import com.evredor.pangle.common.core.model.DataModel;
import com.evredor.pangle.common.core.model.error.SdkError;
import com.evredor.pangle.common.core.model.track.ApiEventModel;
import com.evredor.pangle.common.core.publish.InitConfiguration;
import com.evredor.pangle.common.core.publish.SdkInitListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.library.bi.Bi;
import com.library.bi.BiEventModel;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import configserver.ConfigServer;

/** The core SDK's start against the config server stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkInitializerTest {
    private static final String KEY = "fuyue-config-key";
    private ConfigServer server;
    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        MMKV.initialize(application);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private String startServer(String dataFile) throws Exception {
        // Port 0 lets the server pick a free port, and start returns that port for the base URL.
        server = new ConfigServer(0, KEY, Path.of(dataFile));
        return "http://127.0.0.1:" + server.start() + "/";
    }

    /** Runs init and waits up to tries * 25 ms for its listener; returns "ok", the error, or null. */
    private String init(String channel, String host, int tries) throws Exception {
        AtomicReference<String> outcome = new AtomicReference<>();
        SdkInitializer.getInstance().init(application, new InitConfiguration(channel, KEY, null, false, host, null),
                new SdkInitListener() {
                    @Override
                    public void onSuccess() {
                        outcome.set("ok");
                    }

                    @Override
                    public void onFail(SdkError error) {
                        outcome.set("fail " + error);
                    }
                });
        // Each try sleeps 25 ms and then runs the pending main-looper tasks. With 200 tries a
        // failure has about five seconds to arrive, and the loop ends as soon as any outcome is
        // set.
        for (int i = 0; i < tries && outcome.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome.get();
    }

    @Test
    public void initReportsFailureWhileTheServerIsDownAndMayStartAgain() throws Exception {
        String host = startServer("stubs/configserver/config.json");
        // The host comes from a server that is then stopped, so the address is well formed but
        // nothing answers. Setting the field to null keeps tearDown from stopping it a second
        // time.
        server.stop();
        server = null;
        assertTrue(init("official", host, 200).startsWith("fail"));
        // A second init after a failure fails again rather than being ignored, so a failed start
        // leaves the initializer able to start once more.
        assertTrue(init("official", host, 200).startsWith("fail"));
    }

    @Test
    public void initWithoutChannelDoesNothing() throws Exception {
        // An empty channel gets no listener call within eight tries, about 200 ms, so the outcome
        // stays null.
        assertEquals(null, init("", "http://127.0.0.1:9/", 8));
    }

    /** A fetched config is tracked without its large sections, as the success path hands it over. */
    @Test
    public void trackedConfigLeavesOutItsLargeSections() throws Exception {
        DataModel config = new DataModel();
        config.setAdsStatus("TEST");
        config.setWhiteList(Collections.singletonList("com.tencent.mm"));
        Method track = SdkInitializer.class.getDeclaredMethod("trackConfigResponse", ApiState.class, String.class, InitConfiguration.class);
        track.setAccessible(true);
        track.invoke(SdkInitializer.getInstance(), ApiState.SEND_SUCCESS, new Gson().toJson(config),
                new InitConfiguration("official", KEY, null, false, null, null));
        Field tracked = Bi.class.getDeclaredField("TRACKED");
        tracked.setAccessible(true);
        // The newest entry is read because the static list also holds whatever earlier calls
        // tracked.
        List<BiEventModel<?>> events = (List<BiEventModel<?>>) tracked.get(null);
        JsonObject response = ((ApiEventModel) events.get(events.size() - 1).getPropertiesObject()).getApiResponseObj();
        assertEquals("TEST", response.get("adsStatus").getAsString());
        assertFalse(response.has("whiteList"));
    }
}
