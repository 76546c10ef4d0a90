/*
 * Calls the two-argument constructor, so thumbnails load under Config.BASE_URL and paging never
 * starts.
 */
package com.telvono.milifestyle.Adapter;

import android.content.Context;

import com.telvono.milifestyle.util.VideoPojo;

import java.util.ArrayList;

/**
 * The rows of Search_List's results; no listener is set, so it never asks for more.
 */
public class VideoAdapter_search extends VideoAdapter {

    public VideoAdapter_search(ArrayList<VideoPojo> list, Context context) {
        super(list, context);
    }
}
