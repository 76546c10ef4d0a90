/*
 * Declares the Retrofit endpoints for the second service, which MNetworkController implements.
 * Each method posts form-encoded fields to service.php under that controller's base URL, with
 * "method" naming the server operation, and yields a Gson JsonObject. Compared with ApiListener,
 * it adds a device id to sign-up and adds paged greeting cards, a version check, a category list
 * and a long progress-form submission.
 */
package com.telvono.milifestyle.Rest;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MApiListener {
    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> getvideolist(@Field("method") String method,
                                  @Field("type") String type,
                                  @Field("page_no") int num
    );

    // Sign Up
    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> adduser(@Field("method") String method, @Field("user_name") String username,
                             @Field("email_id") String email,
                             @Field("mobile_no") String mobile,
                             @Field("device_id") String deviceid);
    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> update(@Field("method") String method,
                            @Field("user_id") String userid,
                            @Field("gcm_id") String fcm);

    /**
     * Sends only the method name; the controller passes "app_version".
     */
    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> update_version(@Field("method") String method
    );



    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> getvideolist_bysearch(@Field("method") String method,
                                           @Field("video_name") String videotitle
    );

    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> Feed_back(@Field("method") String method,
                               @Field("message") String message,
                               @Field("email_id") String email
    );
    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> get_greating(@Field("method") String method
    );

    /**
     * page_no is a String here, unlike the int in getvideolist, so the caller supplies its text
     * form; the controller always sends "1".
     */
    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> get_greating_card(@Field("method") String method,@Field("category_id") String category, @Field("page_no") String page_no
    );


    /**
     * Every count and answer travels as a String. The three checkbox groups go under the fixed
     * names checkboxes, checkboxes1 and checkboxes2, in the order ican, ihave, ido.
     */
    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> add_successmantra(@Field("method") String method,
                                       @Field("email_id") String email,
                                       @Field("mobile_number") String mobile,
                                       @Field("name") String name,
                                       @Field("number_of_phone_calls") String phonecall,
                                       @Field("number_of_plans") String plans,
                                       @Field("number_of_joinings") String numberofjoin,
                                       @Field("amount_of_purchase") String aop,
                                       @Field("number_of_home_meetings") String homemeeting,
                                       @Field("listen_to_cd") String listentocd,
                                       @Field("read_book") String readbook,
                                       @Field("watch_videos") String watchvideo,
                                       @Field("checkboxes") String ican,
                                       @Field("checkboxes1") String ihave,
                                       @Field("checkboxes2") String ido

    );

    /**
     * Takes only the method name; MNetworkController passes "categorylist".
     */
    @FormUrlEncoded
        @POST("service.php")
        Call<JsonObject> get_category(@Field("method") String method
        );
}
