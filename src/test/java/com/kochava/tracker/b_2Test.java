package com.kochava.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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
public class b_2Test {

    @Test
    public void theDeviceIdStaysAcrossStartsAndTheListenerGetsEachResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BlockingQueue<com.kochava.tracker.init.b_2> results = new LinkedBlockingQueue<>();
        b_2 tracker = b_2.A();

        tracker.o(app, "app-guid");
        String deviceId = tracker.b();
        tracker.i(results::add);
        JSONObject first = results.poll(5, TimeUnit.SECONDS).a().toJSONObject();
        assertFalse(deviceId.isEmpty());
        assertEquals(deviceId, first.getString("device_id"));
        assertTrue(first.getBoolean("first_launch"));

        tracker.o(app, "app-guid");
        assertEquals(deviceId, tracker.b());
        JSONObject second = results.poll(5, TimeUnit.SECONDS).a().toJSONObject();
        assertEquals(deviceId, second.getString("device_id"));
        assertFalse(second.getBoolean("first_launch"));
        assertEquals(first.getLong("install_time"), second.getLong("install_time"));
    }
}
