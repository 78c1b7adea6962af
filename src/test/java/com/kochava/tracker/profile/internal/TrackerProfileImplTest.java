/*
 * Tests TrackerProfileImpl, which must be created and then loaded before its state stores and six
 * payload queues can be used. Values written through one loaded profile are read back by the next
 * one, and first launch is reported only once. applyEnabled(false) makes writes and queue adds do
 * nothing until applyEnabled(true). Reading before load() throws ProfileLoadException.
 */
package com.kochava.tracker.profile.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.profile.internal.ProfileLoadException;
import com.kochava.core.task.manager.internal.TaskManager;
import com.kochava.tracker.payload.internal.Payload;
import com.kochava.tracker.payload.internal.PayloadQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerProfileImplTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * startTime becomes the install time only when this load is the first launch.
     */
    private TrackerProfileImpl loaded(long startTime) {
        TrackerProfile profile = TrackerProfileImpl.create(app, TaskManager.build(), startTime);
        profile.load();
        return (TrackerProfileImpl) profile;
    }

    /**
     * The six payload queues that applyEnabled switches.
     */
    private static List<PayloadQueue> queues(TrackerProfile profile) throws ProfileLoadException {
        return Arrays.asList(profile.getEventsQueue(), profile.getIdentityLinkQueue(), profile.getSessionQueue(),
                profile.getClicksQueue(), profile.getUpdatesQueue(), profile.getTokenQueue());
    }

    @Test
    public void storesLoadRunFirstLaunchOnceAndKeepValuesForTheNextProfile() throws Exception {
        // On first launch the install time is the given start time: 1000.
        TrackerProfileImpl first = loaded(1000L);
        assertNotNull(first.getInitState());
        assertNotNull(first.getPrivacyState());
        assertNotNull(first.getRemoteState());
        IdentityState identity = first.getIdentityState();
        assertTrue(identity.isFirstLaunch());
        assertEquals(1000L, identity.getInstallTime());
        identity.setPushToken("token");
        first.getAttributionState().setRegistered(true);
        first.getSessionState().setSessionId("session");
        first.getEventsQueue().add(Payload.buildWithJson(JsonObject.build()));

        // The second profile gets 2000, but the stored install time stays 1000 and first launch is
        // false.
        TrackerProfileImpl next = loaded(2000L);
        IdentityState again = next.getIdentityState();
        assertFalse(again.isFirstLaunch());
        assertEquals(1000L, again.getInstallTime());
        assertEquals(identity.getSdkGuid(), again.getSdkGuid());
        assertEquals("token", again.getPushToken());
        assertTrue(next.getAttributionState().isRegistered());
        assertEquals("session", next.getSessionState().getSessionId());
        assertEquals(1, next.getEventsQueue().length());
    }

    @Test
    public void applyEnabledSwitchesAllStoresAndQueuesOffAndOn() throws Exception {
        TrackerProfileImpl profile = loaded(1000L);
        Payload payload = Payload.buildWithJson(JsonObject.build());

        // While disabled, the setters and adds below leave the push token and session id null and
        // every queue empty.
        profile.applyEnabled(false);
        profile.getIdentityState().setPushToken("off");
        profile.getSessionState().setSessionId("off");
        for (PayloadQueue queue : queues(profile)) {
            queue.add(payload);
            assertEquals(0, queue.length());
        }
        assertNull(profile.getIdentityState().getPushToken());
        assertNull(profile.getSessionState().getSessionId());

        // Enabling again lets writes stick: each queue then holds one payload.
        profile.applyEnabled(true);
        profile.getIdentityState().setPushToken("on");
        profile.getSessionState().setSessionId("on");
        for (PayloadQueue queue : queues(profile)) {
            queue.add(payload);
            assertEquals(1, queue.length());
        }
        assertEquals("on", profile.getIdentityState().getPushToken());
        assertEquals("on", profile.getSessionState().getSessionId());
    }

    @Test(expected = ProfileLoadException.class)
    public void aProfileThatNeverLoadsThrows() throws Exception {
        // getIdentityState without load() throws.
        TrackerProfileImpl.create(app, TaskManager.build(), 0L).getIdentityState();
    }
}
