/*
 * Server root URL; it ends in a slash so Retrofit can resolve relative paths against it.
 */
package com.calnetra.live.network;

public interface NetworkUrl {
    String BASE_URL = "http://news-portal.example/";
}
