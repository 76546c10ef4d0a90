/*
 * Overrides the two hooks of GreatingAdapterList so tiles show cards instead of categories.
 * Pictures load from Config.greeting_URL, and a tap starts DetailShareGreating with the image path
 * as the "imageId" extra.
 */
package com.telvono.milifestyle.Adapter;

import android.content.Context;
import android.content.Intent;

import com.telvono.milifestyle.DetailShareGreating;
import com.telvono.milifestyle.Rest.Config;
import com.telvono.milifestyle.util.Greating_pojo;

import java.util.ArrayList;

/**
 * A card per greeting; a tap opens it for sharing.
 */
public class GreatingAdapter extends GreatingAdapterList {

    public GreatingAdapter(ArrayList<Greating_pojo> list, Context context) {
        super(list, context);
    }

    @Override
    String imageUrl(Greating_pojo greating) {
        return Config.greeting_URL + greating.getImage();
    }

    @Override
    Intent open(Greating_pojo greating) {
        return new Intent(context, DetailShareGreating.class).putExtra("imageId", greating.getImage());
    }
}
