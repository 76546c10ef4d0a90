/*
 * A separate type so MVideoAdapter's constructor accepts only motivation videos; all behaviour
 * comes from VideoPojo.
 */
package com.telvono.milifestyle.util;

/**
 * A video of the motivation service; the same fields as VideoPojo.
 */
public class MVideoPojo extends VideoPojo {

    public MVideoPojo(int index, String type, String id, String thumbnail, String date, String name, String link, String description) {
        super(index, type, id, thumbnail, date, name, link, description);
    }
}
