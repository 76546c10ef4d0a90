/*
 * Shows the stored user's name and email from SessionManager, then sends the current Firebase
 * token together with the stored user id through NetworkController. onCreate fills user_id and
 * fcm_id before it calls updateFCM, which reads those fields; the server's answer only matters
 * when it reports an error, which is shown as a toast.
 */
package com.telvono.milifestyle;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.telvono.milifestyle.Rest.LoadingDialog;
import com.telvono.milifestyle.Rest.NetworkController;
import com.telvono.milifestyle.Rest.ResponseListener;
import com.telvono.milifestyle.util.SessionManager;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class Profile extends AppCompatActivity {

    SessionManager sessionManager;
    String user_id = "", fcm_id = "";

    String name = "",email = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager = new SessionManager(this);
        HashMap<String, String> userdetails = sessionManager.getUserDeatil();
        user_id = userdetails.get("user_id");

        // FirebaseInstanceId.getToken() returns null until a token has been generated, and in that
        // case null is what gets sent as fcm_id.
        fcm_id = FirebaseInstanceId.getInstance().getToken();

        name =userdetails.get("username");
        email = userdetails.get("email");

        setContentView(R.layout.activity_profile);

        TextView txtname = findViewById(R.id.txtname);
        TextView textemail = findViewById(R.id.textemail);

        txtname.setText(name);
        textemail.setText(email);

        updateFCM();
    }


    private void updateFCM() {
        // A new LoadingDialog goes to the controller with each call; the failure callback
        // dismisses the dialog it gets back.
        NetworkController.getInstance().update_FCm(user_id, fcm_id, new LoadingDialog(this), new ResponseListener() {
            @Override
            public void onResponseSuccess(Response response, Dialog dialog) throws IOException, JSONException {
                if (response.isSuccessful()) {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());


                    // Both "msg" and "error_code" must be present, or getString throws a
                    // JSONException before any toast is shown.
                    String msg = jsonObject1.getString("msg");


                    String status = jsonObject1.getString("error_code");

                    // An error_code of "1" shows nothing; any other value shows the server's msg.
                    if (status.equals("1")) {

                    } else {
                        Toast.makeText(Profile.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onResponseFailure(Throwable t, Dialog dialog) {
                Toast.makeText(Profile.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                dialog.dismiss();

            }
        });
    }
}
