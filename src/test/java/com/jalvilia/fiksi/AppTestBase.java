package com.jalvilia.fiksi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.dravano.platform.config.AppConfig;
import com.dravano.platform.jsondata.Result;
import com.dravano.platform.preferences.PrefsHelper;
import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.Router;

import org.json.JSONException;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The app as the manifest starts it (MyApp), pointed at the backend stand-in on a local port.
 */
public abstract class AppTestBase {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // PrefsHelper keeps its SharedPreferences handles across applications; start each test empty.
        PrefsHelper.clearPreferences("app_cache_config");
        PrefsHelper.clearPreferences("cacheKey");
        backend = new BackendServer().start();
        AppConfig.apiBaseUrl = backend.baseUrl();
        AppConfig.traceUrl = backend.baseUrl() + "sendTraceRecord";
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper, giving the io threads time, until done holds. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The activity that a launch of component creates: an activity-alias names it as its target. */
    protected static Class<? extends Activity> activityOf(ComponentName component) throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0);
        return Class.forName(info.targetActivity != null ? info.targetActivity : info.name).asSubclass(Activity.class);
    }

    protected boolean sent(String path) {
        return backend.requests().stream().anyMatch(request -> request.path.endsWith(path));
    }

    protected BackendServer.Request lastSent(String path) {
        BackendServer.Request last = null;
        for (BackendServer.Request request : backend.requests()) {
            if (request.path.endsWith(path)) {
                last = request;
            }
        }
        return last;
    }

    /** Runs a route as a page's call does; the list gets the JSON of each result it answers. */
    protected static List<JSONObject> route(Context context, String url) {
        List<JSONObject> results = new ArrayList<>();
        Router.open(context, url, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                try {
                    results.add(new JSONObject(result.toJsonStr()));
                } catch (JSONException e) {
                    throw new AssertionError(e);
                }
            }
        });
        return results;
    }
}
