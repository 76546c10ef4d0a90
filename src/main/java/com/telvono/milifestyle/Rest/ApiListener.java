/*
 * Declares the Retrofit endpoints for the main service. Every method posts form-encoded fields to
 * service.php under the caller's base URL, with the "method" field naming the server operation,
 * and gets back a Gson JsonObject. NetworkController builds the implementation and enqueues the
 * returned calls.
 */
package com.telvono.milifestyle.Rest;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiListener {
    /**
     * page_no is an int here, so Retrofit writes its decimal text into the form body.
     */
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
                             @Field("mobile_no") String mobile);
    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> update(@Field("method") String method,
                            @Field("user_id") String userid,
                            @Field("gcm_id") String fcm);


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
     * Sends the category under the field name "category", whereas MApiListener's version sends
     * "category_id" plus a page number.
     */
    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> get_greating_card(@Field("method") String method,@Field("category") String category
    );
}
