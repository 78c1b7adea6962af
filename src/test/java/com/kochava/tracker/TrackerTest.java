/*
 * Starts the Tracker singleton twice with the same app guid. The device id stays the same, and the
 * completed-init listener receives one Init per start. The second result reports no first launch
 * and keeps the first install time.
 */
package com.kochava.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kochava.tracker.init.Init;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerTest {

    @Test
    public void theDeviceIdStaysAcrossStartsAndTheListenerGetsEachResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BlockingQueue<Init> results = new LinkedBlockingQueue<>();
        Tracker tracker = Tracker.getInstance();

        tracker.startWithAppGuid(app, "app-guid");
        String deviceId = tracker.getDeviceId();
        // The listener is set after the first start, yet the poll below still receives that
        // start's result.
        tracker.setCompletedInitListener(results::add);
        // poll waits up to 5 s; a null result would fail the test when toJson is called on it.
        JSONObject first = results.poll(5, TimeUnit.SECONDS).toJson().toJSONObject();
        assertFalse(deviceId.isEmpty());
        assertEquals(deviceId, first.getString("device_id"));
        assertTrue(first.getBoolean("first_launch"));

        // A second start with the same guid reads the stored identity instead of creating a new
        // one.
        tracker.startWithAppGuid(app, "app-guid");
        assertEquals(deviceId, tracker.getDeviceId());
        JSONObject second = results.poll(5, TimeUnit.SECONDS).toJson().toJSONObject();
        assertEquals(deviceId, second.getString("device_id"));
        assertFalse(second.getBoolean("first_launch"));
        assertEquals(first.getLong("install_time"), second.getLong("install_time"));
    }
}
