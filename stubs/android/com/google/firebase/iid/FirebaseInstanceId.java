// Stand-in for Firebase Instance ID, which no registry here serves: the token is made once per run
// of the app on this machine and sent nowhere.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        // Never null here, unlike Firebase, whose getToken can give null before a token is made.
        return token;
    }
}
