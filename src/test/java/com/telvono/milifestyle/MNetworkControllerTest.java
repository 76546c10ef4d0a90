/*
 * Calls each MNetworkController method against the local service and checks one field of each JSON
 * answer. The answer helper turns the callback API into a blocking call. The calls run in order,
 * because update_FCm uses the id that adduser returned.
 */
package com.telvono.milifestyle;

import android.app.Activity;
import android.app.Dialog;

import com.telvono.milifestyle.Rest.MLoadingDialog;
import com.telvono.milifestyle.Rest.MNetworkController;
import com.telvono.milifestyle.Rest.MResponseListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;

/** The motivation service's calls that no screen makes yet. */
public class MNetworkControllerTest extends AppTest {
    MNetworkController api = MNetworkController.getInstance();
    MLoadingDialog dialog;

    /**
     * A single-method interface, so each API call can be written as a lambda that takes the
     * listener.
     */
    interface Call {
        void send(MResponseListener listener);
    }

    @Before
    public void dialog() {
        // The API methods take a dialog, so each test builds one on a fresh, fully set-up
        // activity.
        dialog = new MLoadingDialog(Robolectric.buildActivity(Activity.class).setup().get());
    }

    static JSONObject answer(Call call) throws Exception {
        final JSONObject[] answer = new JSONObject[1];
        call.send(new MResponseListener() {
            @Override
            public void onResponseSuccess(Response response, Dialog dialog) throws JSONException {
                // Parses the body's string form, so this relies on the body printing as JSON text.
                answer[0] = new JSONObject(response.body().toString());
            }

            @Override
            public void onResponseFailure(Throwable t, Dialog dialog) {
                throw new AssertionError(t);
            }
        });
        // waitFor idles the main looper, where Retrofit on Android delivers the callback.
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void eachCallReachesTheServiceAndHandsOnItsAnswer() throws Exception {
        JSONObject user = answer(l -> api.adduser("ann", "ann@example.com", "555", "device-1", dialog, l)).getJSONObject("data");
        assertEquals("device-1", user.getString("device_id"));
        String id = user.getString("id");
        assertEquals("1", answer(l -> api.update_FCm(id, "token-1", dialog, l)).getString("error_code"));
        assertEquals("Thank you for your feedback", answer(l -> api.Feed_back("Great", "ann@example.com", dialog, l)).getString("msg"));
        JSONObject mantra = answer(l -> api.Add_succes("ann@example.com", "555", "Ann", "3", "2", "1", "100", "4",
                "yes", "yes", "yes", "can", "have", "do", dialog, l)).getJSONObject("data");
        assertEquals("100", mantra.getString("amount_of_purchase"));
        assertEquals("1.0", answer(l -> api.update_vesion(dialog, l)).getJSONObject("data").getString("version"));
        // An empty type with a null id gives the two categories. "greetingslist" with "1" gives
        // category 1's cards, of which the fifth is read.
        assertEquals(2, answer(l -> api.get_greating("", null, dialog, l)).getJSONArray("data").length());
        assertEquals("Birthday card 5", answer(l -> api.get_greating("greetingslist", "1", dialog, l)).getJSONArray("data").getJSONObject(4).getString("title"));
        assertEquals(3, answer(l -> api.getvideo_bysearch("health", dialog, l)).getJSONArray("data").length());
    }

}
