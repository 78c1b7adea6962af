/*
 * Tests how EventBuilder forms its JSON: the event_name, an event_data object for setters and
 * merges, and a separate receipt object. track() is shown to queue the event in the stored tracker
 * profile. Invalid input is dropped, and each case leaves one WARN entry in the Logger.
 */
package com.kochava.tracker.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.kochava.core.log.internal.LogItem;
import com.kochava.core.task.manager.internal.TaskManager;
import com.kochava.tracker.log.internal.Logger;
import com.kochava.tracker.profile.internal.TrackerProfile;
import com.kochava.tracker.profile.internal.TrackerProfileImpl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBuilderTest {

    @Before
    public void setUp() {
        // Logger is a singleton; clearing it lets the warning count below see only that test's
        // entries.
        Logger.getInstance().reset();
    }

    @Test
    public void aPurchaseIsBuiltAndTrackQueuesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The tracker must be started so that track() has a profile to queue into.
        com.kochava.tracker.Tracker.getInstance().startWithAppGuid(app, "app-guid");

        EventBuilderApi purchase = EventBuilder.fromName("Purchase").setPrice(9.99);
        // setPrice puts a "price" key under event_data.
        assertEquals("{\"event_name\":\"Purchase\",\"event_data\":{\"price\":9.99}}", purchase.toJson().toString());
        purchase.track();

        // A newly created and loaded profile reads the stored queue, so finding the event there
        // shows that track() saved it.
        TrackerProfile saved = TrackerProfileImpl.create(app, TaskManager.build(), 0L);
        saved.load();
        assertEquals(1, saved.getEventsQueue().length());
        assertEquals(purchase.toJson().toString(), saved.getEventsQueue().get().toJson().toString());
    }

    @Test
    public void aReceiptNeedsBothPartsAndKeepsItsOwnKey() throws Exception {
        // The receipt goes under its own "receipt" key, and a receipt alone creates no event_data.
        JSONObject json = EventBuilder.fromName("Buy").setGooglePlayReceipt("data", "sig").toJson();
        assertEquals("{\"purchaseData\":\"data\",\"dataSignature\":\"sig\"}", json.getJSONObject("receipt").toString());
        assertFalse(json.has("event_data"));

        // A blank signature counts as missing, so no receipt is added.
        assertFalse(EventBuilder.fromName("Buy").setGooglePlayReceipt("data", " ").toJson().has("receipt"));
    }

    @Test
    public void payloadSettersNestTheDataAndMergeSettersJoinIt() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("b", "x");
        // setPayloadMap nests the map under "payload", while each merge adds its keys directly to
        // event_data.
        JSONObject data = EventBuilder.fromName("Level")
                .setPayloadMap(Collections.singletonMap("a", 1))
                .mergeBundle(bundle)
                .mergeJson(new JSONObject("{\"c\":true}"))
                .toJson().getJSONObject("event_data");
        assertEquals("{\"payload\":{\"a\":1},\"b\":\"x\",\"c\":true}", data.toString());
    }

    @Test
    public void invalidInputIsLoggedAsAWarningAndIgnored() {
        // Seven invalid calls: a blank key, an empty string, a null date, a null URI, an empty
        // payload, an empty map and a null receipt part. Each adds one warning and changes
        // nothing.
        JSONObject json = EventBuilder.fromName("E")
                .setCustomNumber(" ", 1)
                .setCustomString("k", "")
                .setCustomDate("d", null)
                .setUriValue(null)
                .setPayloadJson(new JSONObject())
                .mergePayloadMap(new HashMap<>())
                .setGooglePlayReceipt(null, "sig")
                .toJson();
        assertEquals("{\"event_name\":\"E\"}", json.toString());

        List<LogItem> warnings = Logger.getInstance().getEntries();
        assertEquals(7, warnings.size());
        for (LogItem warning : warnings) {
            assertEquals(Log.WARN, warning.level);
        }
        // Entry 1 comes from setCustomString, and its text names the key that failed.
        assertEquals("setCustomStringValue for key k failed, invalid input", warnings.get(1).details);
    }

    @Test
    public void namedEventsNameTheBuilder() {
        assertEquals("{\"event_name\":\"Level Up\"}", EventBuilder.fromNamedEvent(() -> "Level Up").toJson().toString());
        // A null named event gives an empty event name.
        assertEquals("", EventBuilder.fromNamedEvent(null).getEventName());
    }
}
