/*
 * Handles the server reply to an email-preference change made in ProfileActivity.onCheckedChanged.
 * Either way it closes the progress dialog opened there and sets the switch. It then reattaches
 * the activity as listener; the listener was detached while the request was in flight.
 */
package com.bravoro.art.ui.profile;

import com.bravoro.art.R;
import com.bravoro.art.util.ApiRequest;
import com.bravoro.art.util.JsonObjectResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class ReceiveEmailHandler extends JsonObjectResponseHandler {
    private ProfileActivity activity;
    private final ApiRequest networkClient;
    /**
     * The checked state the user asked for; on failure its opposite is restored.
     */
    private final boolean receiveFlag;

    ReceiveEmailHandler(ProfileActivity activity,
                        ApiRequest networkClient, boolean receiveFlag) {
        super();
        this.activity = activity;
        this.networkClient = networkClient;
        this.receiveFlag = receiveFlag;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers,
                                String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        networkClient.dismissProgress();
        android.support.v4.compat.Util.showToast(activity, R.string.net_data_get_error);
        // setChecked runs before the listener is reattached, so reverting the switch does not send
        // another request.
        activity.receiveEmailSwitch.setChecked(!receiveFlag);
        activity.receiveEmailSwitch.setOnCheckedChangeListener(activity);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject data) {
        super.onSuccess(statusCode, headers, data);
        networkClient.dismissProgress();
        // On success the switch is set to the requested state, which it already shows, and then
        // the listener is reattached.
        activity.receiveEmailSwitch.setChecked(receiveFlag);
        activity.receiveEmailSwitch.setOnCheckedChangeListener(activity);
    }
}
