/*
 * Collects a feedback message and an email address and posts them to the server. onCreate applies
 * the light font, pre-fills the email field from the stored user session and wires the submit
 * button. The click handler checks that both fields are filled and that a network is available
 * before sendfeedbackRequest calls NetworkController. A reply with status "1" shows the server's
 * message and closes the screen; any other status shows the message and stays open.
 */
package com.telvono.milifestyle;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telvono.milifestyle.Rest.LoadingDialog;
import com.telvono.milifestyle.Rest.NetworkController;
import com.telvono.milifestyle.Rest.ResponseListener;
import com.telvono.milifestyle.util.CheckNetwork;
import com.telvono.milifestyle.util.SessionManager;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class Feed_back extends AppCompatActivity {
    Typeface font1,font2;

    Button feedback;
    EditText emailid ,message;
    SessionManager sessionManager;

    /**
     * Both fields are refreshed from the inputs on each submit click; email_id is what the request
     * sends.
     */
    String email_id ="";
    String msg ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // font1 is loaded but not applied here; every view uses the light font2.
        font1= Typeface.createFromAsset(getAssets(),"fonts/Poppins-Medium.ttf");
        font2 =Typeface.createFromAsset(getAssets(),"fonts/Poppins-Light.ttf");

        feedback = findViewById(R.id.feedback);
        feedback.setTypeface(font2);

        emailid = findViewById(R.id.email_id);
        emailid.setTypeface(font2);


        sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getUserDeatil();

        // Pre-fills the address stored under the "email" key of the session map; the user can
        // still edit it before sending.
        emailid.setText(user.get("email"));

        message = findViewById(R.id.message);
        message.setTypeface(font2);


        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

             msg =message.getText().toString();
                email_id =emailid.getText().toString();

               // The message is checked before the email, so an empty message is reported even
               // when the email is also empty. Only an exactly empty string fails, and whitespace
               // alone counts as filled.
               if (msg.equals("")) {
                    Toast.makeText(Feed_back.this, "Please Enter Name", Toast.LENGTH_LONG).show();
                } else if (email_id.equals("")) {
                    Toast.makeText(Feed_back.this, "Please Enter Mobile_no.", Toast.LENGTH_LONG).show();
                } else {

                    if (CheckNetwork.isInternetAvailable(Feed_back.this)) {
                        sendfeedbackRequest();
                    } else {
                        Toast.makeText(Feed_back.this, "No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();

                    }

                }



            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;
            default:return true;
        }
        return true;
    }

    private void sendfeedbackRequest() {

        // The message is read again from the EditText here, while the email comes from the field
        // set on click.
        NetworkController.getInstance().Feed_back(message.getText().toString(), email_id, new LoadingDialog(this), new ResponseListener() {
            @Override
            public void onResponseSuccess(Response response, Dialog dialog) throws IOException, JSONException {
                if (response.isSuccessful()) {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // This local msg is the server's reply text and shadows the field that holds
                    // the typed message.
                    String msg = jsonObject.getString("msg");
                    String status = jsonObject.getString("status");


                    if (status.equals("1")) {


                        Toast.makeText(Feed_back.this, msg, Toast.LENGTH_SHORT).show();
                        finish();

                    } else {
                        Toast.makeText(Feed_back.this, msg, Toast.LENGTH_SHORT).show();

                    }
                }
            }

            // On a transport failure the dialog is dismissed and the screen stays open, so the
            // user can send again.
            @Override
            public void onResponseFailure(Throwable t, Dialog dialog) {
                Toast.makeText(Feed_back.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

}
