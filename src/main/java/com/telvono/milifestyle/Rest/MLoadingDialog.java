/*
 * A title-less dialog that inflates the same loading layout as LoadingDialog; MNetworkController
 * uses it.
 */
package com.telvono.milifestyle.Rest;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.telvono.milifestyle.R;

public class MLoadingDialog extends Dialog {

    public MLoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_loading_dialog);
    }

}
