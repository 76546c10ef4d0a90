/*
 * Holds fixed base addresses for images, greetings and category icons, each ending in a slash.
 */
package com.telvono.milifestyle.Rest;

public class Config {
    public static final String BASE_URL = "http://appserver.example/milife/images/";
    public static final String greeting_URL = "http://appserver.example/milife/greetings/";
    public static final String category_icon_URL = "http://appserver.example/milife/category_icon/";
}
