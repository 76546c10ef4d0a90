/*
 * Passes MConfig.BASE_URL as the prefix, so thumbnails load from the motivation service instead of
 * Config.BASE_URL.
 */
package com.telvono.milifestyle.Adapter;

import android.content.Context;

import com.telvono.milifestyle.Rest.MConfig;
import com.telvono.milifestyle.util.MVideoPojo;

import java.util.ArrayList;

/**
 * VideoAdapter for the motivation service's videos, with that service's thumbnails.
 */
public class MVideoAdapter extends VideoAdapter {

    public MVideoAdapter(ArrayList<MVideoPojo> list, Context context) {
        super(list, context, MConfig.BASE_URL);
    }
}
