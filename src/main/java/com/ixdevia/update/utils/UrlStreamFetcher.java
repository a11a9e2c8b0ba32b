/*
 * Opens an HTTP GET to a URL and hands back the response body stream only for a 200 reply; any
 * other status or any exception gives null, which the parser treats as no update data.
 */
package com.ixdevia.update.utils;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * the util to get a inputstream from a specified url
 * 
 */
public class UrlStreamFetcher{

    public static InputStream openStream(String urlString) {
        InputStream is = null;
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Connect and read each give up after 3000 ms, after which the exception path returns
            // null.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.connect();
            int rescode = connection.getResponseCode();
            // Only 200 counts, so a 304 or 404 leaves is null.
            if (rescode == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The same timeout message is logged for every exception type.
            Log.e("TimeOut", "the connection is timeout, maybe the server was closed.");
        }

        return is;
    }
}
