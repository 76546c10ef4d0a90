/*
 * Callback pair for NetworkController; both methods receive the caller's LoadingDialog, which may
 * be null.
 */
package com.telvono.milifestyle.Rest;

import android.app.Dialog;

import java.io.IOException;

import org.json.JSONException;

import retrofit2.Response;

public interface ResponseListener {
    void onResponseSuccess(Response response, Dialog dialog) throws IOException, JSONException;

    void onResponseFailure(Throwable t, Dialog dialog);
}
