/*
 * Wraps MApiListener calls for the second service. Each public method fills in a fixed method
 * name, shows or hides the given loading dialog, and hands the call to serverCall. serverCall
 * enqueues the request and forwards the outcome, together with that same dialog, to the
 * MResponseListener. serverCall never closes the dialog itself, and each instance owns its own
 * OkHttpClient and Retrofit, with no state shared between instances.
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

public class MNetworkController {

    /**
     * Retrofit requires this base to end in a slash; "service.php" from the interface resolves
     * against it, inside the webservice directory.
     */
    private static String BASE_URL = "https://mediaserver.example/motivationguru/webservice/";
    MApiListener apiService;

    /**
     * Connect, read and write each time out after 60 seconds, and a timed-out request then reaches
     * onFailure.
     */
    public MNetworkController() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build();
        apiService = retrofit.create(MApiListener.class);
    }

    /**
     * Returns a fresh controller each time, rebuilding the client and Retrofit; nothing is cached.
     */
    public static MNetworkController getInstance() {
        return new MNetworkController();
    }

    // Fetch List Items
    public void getvideo(int index, String type, MLoadingDialog dialog, final MResponseListener responseListener) {
        // Calls hide without a null check, so dialog must be non-null here.
        dialog.hide();
        Call<JsonObject> call = apiService.getvideolist("videolist",type, index);
        serverCall(call, responseListener, dialog);
    }

    /**
     * Forwards the fourteen form values unchanged and in the same order to add_successmantra under
     * "add_success_mantra"; loadingDialog must be non-null.
     */
    public void Add_succes(String email,
                           String mobile,
                           String name,
                           String phonecall,
                           String plans,
                           String numberofjoin,
                           String aop,
                           String homemeeting,
                           String listentocd,
                           String readbook,
                           String watchvideo,
                           String ican,
                           String ihave,
                           String ido, MLoadingDialog loadingDialog, MResponseListener responseListener) {
        loadingDialog.hide();
        Call<JsonObject> call = apiService.add_successmantra("add_success_mantra", email, mobile,name,phonecall,plans,
                numberofjoin,aop,homemeeting,listentocd,readbook,watchvideo,
                ican,ihave,ido);
        serverCall(call, responseListener, loadingDialog);

    }
    public void get_category( MLoadingDialog loadingDialog, MResponseListener responseListener) {
        // Unlike the fetch methods above, this one shows the dialog before the request starts.
        loadingDialog.show();
        Call<JsonObject> call = apiService.get_category("categorylist");
        serverCall(call, responseListener, loadingDialog);

    }

    // Fetch List Items
    public void get_greating(String type,String category_id,MLoadingDialog dialog, final MResponseListener responseListener) {
        dialog.hide();
        Call<JsonObject> call;
        // type must be non-null. "greetingslist" fetches page "1" of cards in category_id; any
        // other value requests the category list and ignores category_id.
        if (type.equals("greetingslist")) {
             call = apiService.get_greating_card("greetingslist",category_id,"1");
        }
        else {
             call = apiService.get_greating("greetings_categorylist");
        }

        serverCall(call, responseListener, dialog);
    }

    // Search
    public void getvideo_bysearch(String video_name,MLoadingDialog dialog, final MResponseListener responseListener) {
        dialog.hide();
        Call<JsonObject> call = apiService.getvideolist_bysearch("search_video",video_name);
        serverCall(call, responseListener, dialog);
    }

    // Sign up
    public void adduser(String username,String email, String mobile,String deviceid,MLoadingDialog customdialog, final MResponseListener responseListener) {

        // customdialog may be null, and is then passed as null to the listener callbacks.
        if (customdialog != null) {
            customdialog.show();
        }
        Call<JsonObject> call = apiService.adduser("adduser", username,email, mobile,deviceid);
        serverCall(call, responseListener,  customdialog);
    }




    // Store FCM
    public void update_FCm(String userid,String fcm,MLoadingDialog customdialog, final MResponseListener responseListener) {
        // Posts "addgcm" with the user id and the FCM token under the gcm_id field.
        if (customdialog != null) {
            customdialog.hide();
        }
        Call<JsonObject> call = apiService.update("addgcm",userid,fcm);
        serverCall(call, responseListener,  customdialog);
    }

    public void update_vesion(MLoadingDialog customdialog, final MResponseListener responseListener) {
        if (customdialog != null) {
            customdialog.hide();
        }
        Call<JsonObject> call = apiService.update_version("app_version");
        serverCall(call, responseListener,  customdialog);
    }

    // Feed_back
    public void Feed_back(String message,String email,MLoadingDialog customdialog, final MResponseListener responseListener) {
        if (customdialog != null) {
            customdialog.show();
        }
        Call<JsonObject> call = apiService.Feed_back("feedback",message,email);
        serverCall(call, responseListener,  customdialog);
    }



    /**
     * enqueue runs the request off the calling thread, and Retrofit on Android delivers both
     * callbacks on the main thread, so the listener may touch the dialog and views directly.
     */
    private <T> void serverCall(Call<T> call, final MResponseListener responseListener, final MLoadingDialog dialog) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A non-2xx HTTP status still arrives here, not in onFailure. Any IOException or
                // JSONException thrown by the listener is printed and then dropped.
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
                // Reached on network errors, timeouts, or a body that Gson cannot convert to
                // JsonObject.
                responseListener.onResponseFailure(t, dialog);
            }
        });
    }
}
