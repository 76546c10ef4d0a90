/*
 * Wraps ApiListener calls for the main service. Each public method sets a fixed method name, shows
 * or hides the loading dialog, and hands the call to serverCall. serverCall enqueues it and
 * forwards the result, with the same dialog, to the ResponseListener. Each instance builds its own
 * client and Retrofit.
 */
package com.telvono.milifestyle.Rest;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkController {

    /**
     * Must end in a slash for Retrofit; service.php resolves inside its webservice directory.
     */
    private static String BASE_URL = "https://appserver.example/milife/webservice/";
    ApiListener apiService;

    /**
     * Connect, read and write each time out after 60 seconds, and a timed-out request then reaches
     * onFailure.
     */
    public NetworkController() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build();
        apiService = retrofit.create(ApiListener.class);
    }

    /**
     * Returns a new controller on every call; nothing is cached.
     */
    public static NetworkController getInstance() {
        return new NetworkController();
    }

    // Fetch List Items
    public void getvideo(int index, String type, LoadingDialog dialog, final ResponseListener responseListener) {
        // There is no null check, so dialog must be non-null.
        dialog.hide();
        Call<JsonObject> call = apiService.getvideolist("videolist",type, index);
        serverCall(call, responseListener, dialog);
    }

    public void get_greating(String type,String category_id,LoadingDialog dialog, final ResponseListener responseListener) {
        dialog.hide();
        Call<JsonObject> call;
        // type must be non-null. Only "greetingscard" fetches cards, sent as method
        // "greetingslist" with category_id; any other value fetches the category list.
        if (type.equals("greetingscard")) {
             call = apiService.get_greating_card("greetingslist",category_id);
        }
        else {
             call = apiService.get_greating("greetings_categorylist");
        }

        serverCall(call, responseListener, dialog);
    }

    // Search
    public void getvideo_bysearch(String video_name,LoadingDialog dialog, final ResponseListener responseListener) {
        dialog.hide();
        Call<JsonObject> call = apiService.getvideolist_bysearch("search_video",video_name);
        serverCall(call, responseListener, dialog);
    }

    // Sign up
    public void adduser(String username,String email, String mobile,LoadingDialog customdialog, final ResponseListener responseListener) {

        // customdialog may be null, and is then forwarded as null to the listener.
        if (customdialog != null) {
            customdialog.show();
        }
        Call<JsonObject> call = apiService.adduser("adduser", username,email, mobile);
        serverCall(call, responseListener,  customdialog);
    }




    // Store FCM
    public void update_FCm(String userid,String fcm,LoadingDialog customdialog, final ResponseListener responseListener) {
        if (customdialog != null) {
            customdialog.hide();
        }
        // Posts "addgcm" with the user id and the FCM token under gcm_id.
        Call<JsonObject> call = apiService.update("addgcm",userid,fcm);
        serverCall(call, responseListener,  customdialog);
    }


    // Feed_back
    public void Feed_back(String message,String email,LoadingDialog customdialog, final ResponseListener responseListener) {
        if (customdialog != null) {
            customdialog.show();
        }
        Call<JsonObject> call = apiService.Feed_back("feedback",message,email);
        serverCall(call, responseListener,  customdialog);
    }



    private <T> void serverCall(Call<T> call, final ResponseListener responseListener, final LoadingDialog dialog) {
        // Retrofit on Android runs the request in the background and calls back on the main
        // thread.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Non-2xx statuses also land here. Any IOException or JSONException from the
                // listener is printed and dropped.
                try {
                    responseListener.onResponseSuccess(response, dialog);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Reached on network failure, on timeout, or when Gson cannot convert the body.
                responseListener.onResponseFailure(t, dialog);
            }
        });
    }
}
