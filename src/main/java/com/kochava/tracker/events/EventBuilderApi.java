/*
 * Defines the fluent event-building contract that EventBuilder implements. Per the @Contract
 * annotations, every setter returns the same builder, so calls chain; toJson renders the collected
 * data and track sends it. The setters fall into five groups: a receipt setter, four typed
 * setCustom methods, fixed-key convenience setters, payload setters and merge methods. In
 * EventBuilder, invalid input to any setter is logged and ignored rather than thrown.
 */
package com.kochava.tracker.events;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.Date;
import java.util.Map;

import org.jetbrains.annotations.Contract;
import org.json.JSONObject;

@AnyThread
public interface EventBuilderApi
{
    // Receipt

    @NonNull @Contract("_, _ -> this") EventBuilderApi setGooglePlayReceipt(@NonNull String purchaseData, @NonNull String dataSignature);

    // Event Data: Basic types

    @NonNull @Contract("_, _ -> this") EventBuilderApi setCustomNumber(@NonNull String key, double value);

    /**
     * In EventBuilder, only the key is checked; both true and false are stored.
     */
    @NonNull @Contract("_, _ -> this") EventBuilderApi setCustomBoolean(@NonNull String key, boolean value);

    /**
     * In EventBuilder, both key and value must be non-blank, so empty strings cannot be stored
     * this way.
     */
    @NonNull @Contract("_, _ -> this") EventBuilderApi setCustomString(@NonNull String key, @NonNull String value);

    /**
     * In EventBuilder, the date is formatted to a string, so it shares keys with the string-based
     * date setters.
     */
    @NonNull @Contract("_, _ -> this") EventBuilderApi setCustomDate(@NonNull String key, @NonNull Date value);

    // Event Data: Constants

    @NonNull @Contract("_ -> this") EventBuilderApi setOrigin(@NonNull String origin);

    /**
     * The fixed-key setters from here on each write one predefined key and follow the rules of the
     * typed setter they wrap.
     */
    @NonNull @Contract("_ -> this") EventBuilderApi setDestination(@NonNull String destination);

    @NonNull @Contract("_ -> this") EventBuilderApi setCurrency(@NonNull String currency);

    /**
     * Prices and other numeric setters take doubles with no range validation.
     */
    @NonNull @Contract("_ -> this") EventBuilderApi setPrice(double price);

    @NonNull @Contract("_ -> this") EventBuilderApi setQuantity(double quantity);

    @NonNull @Contract("_ -> this") EventBuilderApi setOrderId(@NonNull String orderId);

    @NonNull @Contract("_ -> this") EventBuilderApi setUri(@NonNull String uri);

    /**
     * Writes the same uri key as setUri, taking a Uri object instead of text.
     */
    @NonNull @Contract("_ -> this") EventBuilderApi setUriValue(@NonNull Uri uri);

    @NonNull @Contract("_ -> this") EventBuilderApi setDescription(@NonNull String description);

    @NonNull @Contract("_ -> this") EventBuilderApi setName(@NonNull String name);

    @NonNull @Contract("_ -> this") EventBuilderApi setUserName(@NonNull String userName);

    @NonNull @Contract("_ -> this") EventBuilderApi setUserId(@NonNull String userId);

    @NonNull @Contract("_ -> this") EventBuilderApi setLevel(@NonNull String level);

    @NonNull @Contract("_ -> this") EventBuilderApi setScore(@NonNull String score);

    @NonNull @Contract("_ -> this") EventBuilderApi setSuccess(@NonNull String success);

    /**
     * Pairs with setStartDateString: the Date form is formatted, the String form is stored as
     * given, and both target start_date.
     */
    @NonNull @Contract("_ -> this") EventBuilderApi setStartDate(@NonNull Date startDate);

    @NonNull @Contract("_ -> this") EventBuilderApi setStartDateString(@NonNull String startDate);

    @NonNull @Contract("_ -> this") EventBuilderApi setEndDate(@NonNull Date endDate);

    @NonNull @Contract("_ -> this") EventBuilderApi setEndDateString(@NonNull String endDate);

    /**
     * Completed and background are booleans, while success, validated and checkoutAsGuest are
     * strings.
     */
    @NonNull @Contract("_ -> this") EventBuilderApi setCompleted(boolean completed);

    @NonNull @Contract("_ -> this") EventBuilderApi setDateValue(@NonNull Date date);

    @NonNull @Contract("_ -> this") EventBuilderApi setDateString(@NonNull String dateString);

    @NonNull @Contract("_ -> this") EventBuilderApi setSearchTerm(@NonNull String searchTerm);

    @NonNull @Contract("_ -> this") EventBuilderApi setCheckoutAsGuest(@NonNull String checkoutAsGuest);

    @NonNull @Contract("_ -> this") EventBuilderApi setSpatialX(double spatialX);

    @NonNull @Contract("_ -> this") EventBuilderApi setSpatialY(double spatialY);

    @NonNull @Contract("_ -> this") EventBuilderApi setSpatialZ(double spatialZ);

    @NonNull @Contract("_ -> this") EventBuilderApi setRegistrationMethod(@NonNull String registrationMethod);

    @NonNull @Contract("_ -> this") EventBuilderApi setReceiptId(@NonNull String receiptId);

    @NonNull @Contract("_ -> this") EventBuilderApi setBackground(boolean background);

    @NonNull @Contract("_ -> this") EventBuilderApi setContentType(@NonNull String contentType);

    @NonNull @Contract("_ -> this") EventBuilderApi setContentId(@NonNull String contentId);

    @NonNull @Contract("_ -> this") EventBuilderApi setRatingValue(double ratingValue);

    @NonNull @Contract("_ -> this") EventBuilderApi setMaxRatingValue(double maxRatingValue);

    /**
     * The three payload setters share one payload key nested in the event data, unlike the merge
     * methods below.
     */
    @NonNull @Contract("_ -> this") EventBuilderApi setPayloadMap(@NonNull Map<String, Object> payload);

    @NonNull @Contract("_ -> this") EventBuilderApi setPayloadBundle(@NonNull Bundle payload);

    @NonNull @Contract("_ -> this") EventBuilderApi setPayloadJson(@NonNull JSONObject payload);

    @NonNull @Contract("_ -> this") EventBuilderApi setSource(@NonNull String source);

    @NonNull @Contract("_ -> this") EventBuilderApi setDeviceType(@NonNull String deviceType);

    @NonNull @Contract("_ -> this") EventBuilderApi setDuration(double duration);

    @NonNull @Contract("_ -> this") EventBuilderApi setItemAddedFrom(@NonNull String itemAddedFrom);

    @NonNull @Contract("_ -> this") EventBuilderApi setValidated(@NonNull String validated);

    @NonNull @Contract("_ -> this") EventBuilderApi setResults(@NonNull String results);

    @NonNull @Contract("_ -> this") EventBuilderApi setAction(@NonNull String action);

    @NonNull @Contract("_ -> this") EventBuilderApi setAdType(@NonNull String adType);

    @NonNull @Contract("_ -> this") EventBuilderApi setAdSize(@NonNull String adSize);

    @NonNull @Contract("_ -> this") EventBuilderApi setAdNetworkName(@NonNull String adNetworkName);

    @NonNull @Contract("_ -> this") EventBuilderApi setAdCampaignId(@NonNull String adCampaignId);

    @NonNull @Contract("_ -> this") EventBuilderApi setAdCampaignName(@NonNull String adCampaignName);

    @NonNull @Contract("_ -> this") EventBuilderApi setAdGroupName(@NonNull String adGroupName);

    @NonNull @Contract("_ -> this") EventBuilderApi setAdGroupId(@NonNull String adGroupId);

    @NonNull @Contract("_ -> this") EventBuilderApi setAdMediationName(@NonNull String adMediationName);

    @NonNull @Contract("_ -> this") EventBuilderApi setPlacement(@NonNull String placement);

    @NonNull @Contract("_ -> this") EventBuilderApi setReferralFrom(@NonNull String referralFrom);

    /**
     * The merge methods spread the entries into the top level of the event data; EventBuilder
     * ignores empty input with a warning.
     */
    @NonNull @Contract("_ -> this") EventBuilderApi mergePayloadMap(@NonNull Map<String, Object> payload);

    @NonNull @Contract("_ -> this") EventBuilderApi mergeBundle(@NonNull Bundle payload);

    @NonNull @Contract("_ -> this") EventBuilderApi mergeJson(@NonNull JSONObject payload);

    /**
     * Returns the name fixed when the builder was created, which may be empty.
     */
    @NonNull @Contract(pure = true) String getEventName();

    /**
     * In EventBuilder, this always contains event_name and includes event_data and receipt only
     * when they are non-empty.
     */
    @NonNull @Contract(pure = true) JSONObject toJson();

    /**
     * In EventBuilder, this passes the builder itself to the Events singleton without resetting
     * it.
     */
    void track();
}
