/*
 * Registers the device with the server as soon as the screen opens, if online, by sending a newly
 * generated random UUID through NetworkController.adduser. When the status is "1", the returned
 * user record is stored with SessionManager.CreateRegisterSession and Dashboard replaces this
 * screen; otherwise the server's message is shown. The name and mobile fields are read into
 * strname and strmobile only when submit is pressed, and those values are not part of the request.
 */
package com.telvono.milifestyle;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telvono.milifestyle.Rest.ApiListener;
import com.telvono.milifestyle.Rest.LoadingDialog;
import com.telvono.milifestyle.Rest.NetworkController;
import com.telvono.milifestyle.Rest.ResponseListener;
import com.telvono.milifestyle.util.CheckNetwork;
import com.telvono.milifestyle.util.SessionManager;

import java.io.IOException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class Registration extends AppCompatActivity {
    ApiListener apiListener;

    EditText user_name, mobile_no;
    Button submit;
    private static final int INITIAL_REQUEST = 1337;

    private static final String[] INITIAL_PERMS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS};

    String strname = "", strmobile = "";
    TextView t1;
    String device_id, email_id, message;

    /**
     * Generated once per activity instance as a field initializer, so all three adduser arguments
     * carry the same value, and a recreated activity sends a new one.
     */
    String uuid = UUID.randomUUID().toString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        user_name = findViewById(R.id.user_name);
        mobile_no = findViewById(R.id.mobile_no);
        submit = findViewById(R.id.submit);

        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Registration starts without any user action; when offline only a toast is shown, and no
        // code in this class repeats the request later.
        if (CheckNetwork.isInternetAvailable(Registration.this)) //returns true if internet available
        {
            sendregisterRequest();
        } else {
            Toast.makeText(this, "No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();

        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only copies the two fields into strings; it sends nothing.
                strname = user_name.getText().toString();
                strmobile = mobile_no.getText().toString();
            }
        });

    }


    private void sendregisterRequest() {
        // the random uuid stands in for user name, email and mobile number
        NetworkController.getInstance().adduser(uuid,uuid, uuid,
                new LoadingDialog(this), new ResponseListener() {

                    @Override
                    public void onResponseSuccess(Response response, Dialog dialog) throws IOException, JSONException {

                        if (response.isSuccessful()) {
                            // The body is parsed from its toString; "msg" and "status" must both
                            // be present or a JSONException is thrown.
                            JSONObject jsonObject = new JSONObject(response.body().toString());

                            String msg = jsonObject.getString("msg");
                            String status = jsonObject.getString("status");
                            if (status.equals("1")) {
                                // The "data" object must hold id, user_name, email_id, mobile_no
                                // and address; a missing key throws before the session is saved,
                                // so no partial session is written.
                                JSONObject jobject = jsonObject.getJSONObject("data");

                                String user_id = jobject.getString("id");
                                String username = jobject.getString("user_name");
                                String email = jobject.getString("email_id");
                                String phone = jobject.getString("mobile_no");
                                String address = jobject.getString("address");

                                SessionManager sessionManager = new SessionManager(Registration.this);
                                sessionManager.CreateRegisterSession(user_id, username, email, phone, address);

                                Toast.makeText(Registration.this, msg, Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent(Registration.this, Dashboard.class);
                                startActivity(intent);
                                // Finishing after startActivity removes this screen from the back
                                // stack, so pressing back in Dashboard does not return to
                                // registration.
                                finish();

                            } else {
                                Toast.makeText(Registration.this, msg, Toast.LENGTH_SHORT).show();

                            }

                        }


                    }

                    @Override
                    public void onResponseFailure(Throwable t, Dialog dialog) {
                        Toast.makeText(Registration.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();

                    }
                });
    }

}
