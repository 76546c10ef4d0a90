/*
 * Wraps the private preferences file "session_pref". CreateRegisterSession writes the registration
 * flag and five user fields, getUserDeatil reads the fields back, and checkRegister reads the flag
 * to pick the next screen. Every instance opens the same file, so a session written through one
 * instance is seen by any other.
 */
package com.telvono.milifestyle.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.telvono.milifestyle.Dashboard;
import com.telvono.milifestyle.Registration;

import java.util.HashMap;

/**
 * Keeps the registered user in SharedPreferences and sends the app to Registration or Dashboard.
 */
public class SessionManager {
    private static final String PREF_NAME = "session_pref";
    private static final String IS_REGISTER = "is_register";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_ADDRESS = "address";

    Context context;
    SharedPreferences pref;

    public SessionManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void CreateRegisterSession(String user_id, String username, String email, String phone, String address) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(IS_REGISTER, true);
        editor.putString(KEY_USER_ID, user_id);
        editor.putString(KEY_USERNAME, username);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_PHONE, phone);
        editor.putString(KEY_ADDRESS, address);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later checkRegister already sees the flag.
        editor.apply();
    }

    public HashMap<String, String> getUserDeatil() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : new String[]{KEY_USER_ID, KEY_USERNAME, KEY_EMAIL, KEY_PHONE, KEY_ADDRESS}) {
            // Keys never written come back as null values instead of being left out, so the map
            // always holds all five keys.
            user.put(key, pref.getString(key, null));
        }
        return user;
    }

    // Opens Registration while nobody is registered on this install, else Dashboard.
    public void checkRegister() {
        Class<?> next = pref.getBoolean(IS_REGISTER, false) ? Dashboard.class : Registration.class;
        context.startActivity(new Intent(context, next));
    }
}
