/*
 * Static base paths for the main API and analytics requests.
 */
package com.misalia.math.framework;

public class RequestApi {

    public static String API_BASE = ""; //Base path

    public static String API_ANALYTICS = "http://analytics.example:7780/Analytics/"; //数据采集

}
