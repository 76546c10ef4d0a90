/*
 * Holds fixed base addresses for images and greetings on the second service's hosts.
 */
package com.telvono.milifestyle.Rest;

public class MConfig {
    public static final String BASE_URL = "http://mediaserver.example/motivationguru/images/";
    public static final String BASE_URL_greating = "http://greetings-host.example/";
}
