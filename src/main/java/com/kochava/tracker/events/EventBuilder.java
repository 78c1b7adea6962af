/*
 * Collects one named event's data into two JSON objects, then either renders them with toJson or
 * hands the builder to Events for sending through track. eventData holds custom and standard
 * fields, and receiptData holds a store receipt. Instances come only from fromName or
 * fromNamedEvent, because the constructor is private. Every public mutator is synchronized on the
 * builder and returns this, so calls can be chained from any thread; the private helpers are
 * reached only through those synchronized methods. Bad input is logged as a warning and the
 * builder is returned unchanged rather than throwing. The named constant setters only choose a
 * fixed key and delegate to the typed setCustom methods.
 */
package com.kochava.tracker.events;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.log.internal.LogChannel;
import com.kochava.core.util.internal.ObjectUtil;
import com.kochava.core.util.internal.TextUtil;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.log.internal.Logger;

import java.util.Date;
import java.util.Map;

import org.jetbrains.annotations.Contract;
import org.json.JSONObject;

@AnyThread
public final class EventBuilder
        implements EventBuilderApi
{
    /**
     * One log channel is shared by every builder; the code here uses it only to warn about
     * rejected input.
     */
    @NonNull private static final LogChannel logger = Logger.getInstance().buildClassLogger("Events", "Event");
    /**
     * Fixed at construction and never validated here, so it can be empty when a null name or null
     * NamedEvent was passed in.
     */
    @NonNull private final String eventName;
    /**
     * Gathers fields from the setters and the merge methods. It is read only in toJson, under the
     * same instance lock the writers hold.
     */
    @NonNull private final JsonObjectApi eventData = JsonObject.build();
    /**
     * Written only by setGooglePlayReceipt. It stays empty unless that call passed its checks, and
     * toJson adds a receipt section only when it is non-empty.
     */
    @NonNull private final JsonObjectApi receiptData = JsonObject.build();

    /**
     * Takes the name as given; the factories are responsible for replacing a null argument first.
     */
    private EventBuilder(
            @NonNull final String eventName)
    {
        this.eventName = eventName;
    }

    /**
     * Null-tolerant factory: the name goes through ObjectUtil.optString with an empty-string
     * fallback, and an empty or blank name is not rejected.
     */
    @NonNull
    @Contract("_ -> new")
    public static EventBuilderApi fromName(
            @NonNull final String eventName)
    {
        return new EventBuilder(ObjectUtil.optString(eventName, ""));
    }

    @NonNull
    @Contract("_ -> new")
    public static EventBuilderApi fromNamedEvent(
            @NonNull final NamedEvent eventName)
    {
        // A null NamedEvent yields an empty name instead of an exception; otherwise whatever
        // getEventName returns is used as is.
        if (eventName == null) { return new EventBuilder(""); }
        return new EventBuilder(eventName.getEventName());
    }

    /**
     * Needs no lock because the field is final and assigned in the constructor.
     */
    @Override
    @NonNull
    @Contract(pure = true)
    public final String getEventName()
    {
        return this.eventName;
    }

    // Send

    @Override
    public final void track()
    {
        // Passes the builder itself to the Events singleton. Nothing here clears or locks the
        // builder, so it can still be changed or tracked again afterwards.
        Events.getInstance().sendEvent(this);
    }

    // Receipt

    @Override
    @NonNull
    @Contract("_, _ -> this")
    public final synchronized EventBuilderApi setGooglePlayReceipt(
            @NonNull final String purchaseData,
            @NonNull final String dataSignature)
    {
        // Both values must be non-blank. Because the writes come after this check, a rejected call
        // writes neither key, and a receipt is never left holding only one of the pair.
        if (TextUtil.isNullOrBlank(purchaseData) || TextUtil.isNullOrBlank(dataSignature)) {
            logger.logWarn("setGooglePlayReceipt failed, invalid input");
            return this;
        }

        // These two keys make up the receipt object that toJson emits under receipt.
        receiptData.setString("purchaseData", purchaseData);
        receiptData.setString("dataSignature", dataSignature);
        return this;
    }

    // Args

    @NonNull
    @Contract("_ -> this")
    private EventBuilderApi mergeEventData(
            @NonNull final JsonObjectApi args)
    {
        // A null argument arises when the caller's conversion produced nothing. Empty input is a
        // no-op, and its warning text names mergeCustomDictionary, which helps when searching
        // logs.
        if (args == null || args.length() == 0) {
            logger.logWarn("mergeCustomDictionary failed, invalid input");
            return this;
        }

        // Adds the entries of args to the top level of eventData. This helper is called only from
        // the synchronized merge methods, so the lock is already held.
        eventData.join(args);
        return this;
    }

    // Event Data: Basic Types

    @Override
    @NonNull
    @Contract("_, _ -> this")
    public final synchronized EventBuilderApi setCustomNumber(
            @NonNull final String key,
            final double value)
    {
        // Only the key is checked, so any double value is accepted, including zero and negatives.
        // With a null key, string concatenation prints "null" in the warning.
        if (TextUtil.isNullOrBlank(key)) {
            logger.logWarn("setCustomNumberValue for key " + key + " failed, invalid input");
            return this;
        }

        eventData.setDouble(key, value);
        return this;
    }

    @Override
    @NonNull
    @Contract("_, _ -> this")
    public final synchronized EventBuilderApi setCustomBoolean(
            @NonNull final String key,
            final boolean value)
    {
        // Same rule as for numbers: only the key is checked, and false is stored rather than
        // skipped.
        if (TextUtil.isNullOrBlank(key)) {
            logger.logWarn("setCustomBoolValue for key " + key + " failed, invalid input");
            return this;
        }

        eventData.setBoolean(key, value);
        return this;
    }

    @Override
    @NonNull
    @Contract("_, _ -> this")
    public final synchronized EventBuilderApi setCustomString(
            @NonNull final String key,
            @NonNull final String value)
    {
        // Unlike the number and boolean setters, a blank value is also rejected. For example,
        // setCustomString("note", " ") logs a warning and stores nothing, so this path cannot set
        // a field to an empty string.
        if (TextUtil.isNullOrBlank(key) || TextUtil.isNullOrBlank(value)) {
            logger.logWarn("setCustomStringValue for key " + key + " failed, invalid input");
            return this;
        }

        eventData.setString(key, value);
        return this;
    }

    @Override
    @NonNull
    @Contract("_, _ -> this")
    public final synchronized EventBuilderApi setCustomDate(
            @NonNull final String key,
            @NonNull final Date value)
    {
        // A null Date is rejected. A valid one is formatted by TimeUtil.formatDate and stored as a
        // string, so date setters and their string counterparts write to the same keys.
        if (TextUtil.isNullOrBlank(key) || value == null) {
            logger.logWarn("setCustomDateValue for key " + key + " failed, invalid input");
            return this;
        }

        eventData.setString(key, TimeUtil.formatDate(value));
        return this;
    }

    // The key is only validated; the data is always stored under "payload".
    @NonNull
    @Contract("_, _ -> this")
    private EventBuilderApi setCustomPayload(
            @NonNull final String key,
            @NonNull final JsonObjectApi value)
    {
        // Rejects a null or empty object, which is what a failed or empty conversion in the
        // setPayload methods produces. In that case any payload set earlier is left as it was.
        if (TextUtil.isNullOrBlank(key) || value == null || value.length() == 0) {
            logger.logWarn("setCustomDictionary for key " + key + " failed, invalid input");
            return this;
        }

        // In toJson this ends up as event_data.payload, one level below the standard fields.
        eventData.setJsonObject("payload", value);
        return this;
    }

    @NonNull
    @Contract("_, _ -> this")
    private EventBuilderApi setCustomUri(
            @NonNull final String key,
            @NonNull final Uri value)
    {
        // Only a null Uri is rejected; its toString form is stored, so it shares the key with
        // plain string setters that use the same key.
        if (TextUtil.isNullOrBlank(key) || value == null) {
            logger.logWarn("setCustomUri for key " + key + " failed, invalid input");
            return this;
        }

        eventData.setString(key, value.toString());
        return this;
    }

    // Event Data: Constants

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setOrigin(@NonNull final String origin)
    {
        // The constant setters fix a key and inherit setCustomString's rules, so a blank origin is
        // dropped with a warning. Calling the synchronized setCustomString while this synchronized
        // method already holds the lock works because Java monitors are reentrant.
        return setCustomString("origin", origin);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setDestination(@NonNull final String destination)
    {
        // Same string rules as origin; a blank destination is dropped.
        return setCustomString("destination", destination);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setCurrency(@NonNull final String currency)
    {
        // The currency text is stored without any format check.
        return setCustomString("currency", currency);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setPrice(final double price)
    {
        // Numeric, with no range check: setPrice(-1.5) stores -1.5 under price.
        return setCustomNumber("price", price);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setQuantity(final double quantity)
    {
        // Stored as a double, with no integer or positivity check.
        return setCustomNumber("quantity", quantity);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setOrderId(@NonNull final String orderId)
    {
        // Keys for compound names use snake_case, as order_id shows.
        return setCustomString("order_id", orderId);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setUri(@NonNull final String uri)
    {
        // setUri and setUriValue both write "uri". The string form is blank-checked and the Uri
        // form is null-checked.
        return setCustomString("uri", uri);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setUriValue(@NonNull final Uri uri)
    {
        return setCustomUri("uri", uri);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setDescription(@NonNull final String description)
    {
        return setCustomString("description", description);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setName(@NonNull final String name)
    {
        return setCustomString("name", name);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setUserName(@NonNull final String userName)
    {
        return setCustomString("user_name", userName);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setUserId(@NonNull final String userId)
    {
        return setCustomString("user_id", userId);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setLevel(@NonNull final String level)
    {
        return setCustomString("level", level);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setScore(@NonNull final String score)
    {
        // The score is taken as a string, not a number, so the blank-string check applies to it.
        return setCustomString("score", score);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setSuccess(@NonNull final String success)
    {
        // Success is a string field, unlike completed and background, which are booleans.
        return setCustomString("success", success);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setStartDate(@NonNull final Date startData)
    {
        // Writes the same start_date key as setStartDateString, which stores the caller's text
        // without formatting it.
        return setCustomDate("start_date", startData);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setStartDateString(@NonNull final String startData)
    {
        return setCustomString("start_date", startData);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setEndDate(@NonNull final Date endDate)
    {
        // Writes the same end_date key as setEndDateString.
        return setCustomDate("end_date", endDate);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setEndDateString(@NonNull final String endDate)
    {
        return setCustomString("end_date", endDate);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setCompleted(final boolean completed)
    {
        // Stored as a boolean, so false is written as a value.
        return setCustomBoolean("completed", completed);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setDateString(@NonNull final String dateString)
    {
        // Shares the date key with setDateValue; the two differ only in whether TimeUtil formats
        // the value.
        return setCustomString("date", dateString);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setDateValue(@NonNull final Date date)
    {
        return setCustomDate("date", date);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setSearchTerm(@NonNull final String searchTerm)
    {
        return setCustomString("search_term", searchTerm);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setCheckoutAsGuest(@NonNull final String checkoutAsGuest)
    {
        // A string field, not a boolean, so any non-blank text is accepted.
        return setCustomString("checkout_as_guest", checkoutAsGuest);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setSpatialX(final double spatialX)
    {
        // The three spatial setters write independent double keys spatial_x, spatial_y and
        // spatial_z; setting one leaves the others absent.
        return setCustomNumber("spatial_x", spatialX);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setSpatialY(final double spatialY)
    {
        return setCustomNumber("spatial_y", spatialY);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setSpatialZ(final double spatialZ)
    {
        return setCustomNumber("spatial_z", spatialZ);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setRegistrationMethod(@NonNull final String registrationMethod)
    {
        return setCustomString("registration_method", registrationMethod);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setReceiptId(@NonNull final String receiptId)
    {
        return setCustomString("receipt_id", receiptId);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setBackground(final boolean background)
    {
        // Stored as a boolean under background.
        return setCustomBoolean("background", background);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setContentType(@NonNull final String contentType)
    {
        return setCustomString("content_type", contentType);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setContentId(@NonNull final String contentId)
    {
        return setCustomString("content_id", contentId);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setRatingValue(final double ratingValue)
    {
        // Rating and max rating are separate keys and are never compared, so a rating above the
        // maximum is stored as given.
        return setCustomNumber("rating_value", ratingValue);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setMaxRatingValue(final double maxRatingValue)
    {
        return setCustomNumber("max_rating_value", maxRatingValue);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setPayloadMap(@NonNull final Map<String, Object> payloadMap)
    {
        // The three setPayload variants differ only in the input type converted by
        // ObjectUtil.toJsonObject. All of them go through setCustomPayload, so they share the
        // single payload key inside event_data.
        return setCustomPayload("payload", ObjectUtil.toJsonObject(payloadMap, true));
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setPayloadBundle(@NonNull final Bundle payloadBundle)
    {
        // A Bundle goes through the same conversion and payload rules as the Map form.
        return setCustomPayload("payload", ObjectUtil.toJsonObject(payloadBundle, true));
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setPayloadJson(@NonNull final JSONObject payloadJson)
    {
        // A JSONObject goes through the same conversion and payload rules.
        return setCustomPayload("payload", ObjectUtil.toJsonObject(payloadJson, true));
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setSource(@NonNull final String source)
    {
        return setCustomString("source", source);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setDeviceType(@NonNull final String deviceType)
    {
        return setCustomString("device_type", deviceType);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setDuration(final double duration)
    {
        // A double with no unit or range enforced here.
        return setCustomNumber("duration", duration);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setItemAddedFrom(@NonNull final String itemAddedFrom)
    {
        return setCustomString("item_added_from", itemAddedFrom);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setValidated(@NonNull final String validated)
    {
        // Stored as text, not as a boolean.
        return setCustomString("validated", validated);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setResults(@NonNull final String results)
    {
        return setCustomString("results", results);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setAction(@NonNull final String action)
    {
        return setCustomString("action", action);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setAdType(@NonNull final String adType)
    {
        // The ad_* setters are independent string keys; campaign and group each have separate id
        // and name keys.
        return setCustomString("ad_type", adType);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setAdSize(@NonNull final String adSize)
    {
        return setCustomString("ad_size", adSize);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setAdNetworkName(@NonNull final String adNetworkName)
    {
        return setCustomString("ad_network_name", adNetworkName);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setAdCampaignId(@NonNull final String adCampaignId)
    {
        return setCustomString("ad_campaign_id", adCampaignId);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setAdCampaignName(@NonNull final String adCampaignName)
    {
        return setCustomString("ad_campaign_name", adCampaignName);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setAdGroupName(@NonNull final String adGroupName)
    {
        return setCustomString("ad_group_name", adGroupName);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setAdGroupId(@NonNull final String adGroupId)
    {
        return setCustomString("ad_group_id", adGroupId);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setAdMediationName(@NonNull final String adMediationName)
    {
        return setCustomString("ad_mediation_name", adMediationName);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setPlacement(@NonNull final String placement)
    {
        return setCustomString("placement", placement);
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi setReferralFrom(@NonNull final String referralFrom)
    {
        // The last of the fixed-key string setters; its key is referral_from.
        return setCustomString("referral_from", referralFrom);
    }

    // Merge Payload

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi mergePayloadMap(@NonNull final Map<String, Object> value)
    {
        // Unlike setPayloadMap, which nests the data under payload, merging places the converted
        // entries directly at the top level of event_data, next to the standard fields.
        return mergeEventData(ObjectUtil.toJsonObject(value, true));
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi mergeBundle(@NonNull final Bundle value)
    {
        // Bundle counterpart of mergePayloadMap, with the same top-level merge.
        return mergeEventData(ObjectUtil.toJsonObject(value, true));
    }

    @Override
    @NonNull
    @Contract("_ -> this")
    public final synchronized EventBuilderApi mergeJson(@NonNull final JSONObject value)
    {
        // JSONObject counterpart of mergePayloadMap, with the same top-level merge.
        return mergeEventData(ObjectUtil.toJsonObject(value, true));
    }

    // Build

    @Override
    @NonNull
    @Contract(pure = true)
    public final synchronized JSONObject toJson()
    {
        // A fresh output object is built on each call, so toJson never changes eventData or
        // receiptData.
        final JsonObjectApi out = JsonObject.build();
        // event_name is always written, even when it is empty.
        out.setString("event_name", eventName);

        // Omitted when no field was stored. For example, fromName("Purchase").setPrice(9.99)
        // renders an event_name of Purchase plus event_data containing price, and no receipt key.
        if (eventData.length() > 0) {
            out.setJsonObject("event_data", eventData.copy());
        }

        // Present only after a setGooglePlayReceipt call passed its checks.
        if (receiptData.length() > 0) {
            out.setJsonObject("receipt", receiptData.copy());
        }

        // Converted to an org.json JSONObject for callers outside the internal JSON API.
        return out.toJSONObject();
    }
}
