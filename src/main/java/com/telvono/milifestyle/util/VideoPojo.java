/*
 * Plain holder read by VideoAdapter. type picks the row kind, thumbnail is appended to the
 * adapter's base URL, link is parsed as a Uri and opened with ACTION_VIEW, and name and date fill
 * text views.
 */
package com.telvono.milifestyle.util;

/**
 * One row of a video list. type "currnt" is a video; any other type is the loading row.
 */
public class VideoPojo {
    int index;
    String type, id, thumbnail, date, name, link, description;

    public VideoPojo(int index, String type, String id, String thumbnail, String date, String name, String link, String description) {
        this.index = index;
        this.type = type;
        this.id = id;
        this.thumbnail = thumbnail;
        this.date = date;
        this.name = name;
        this.link = link;
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
