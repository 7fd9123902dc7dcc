// Replacement of the maker's general library (com.mygeneral), written for this project.
package com.mygeneral.utils;

import com.loopj.android.http.AsyncHttpClient;

/**
 * One shared AsyncHttpClient. It accepts any https certificate, and it is pointed at the proxy
 * named by the http.proxyHost / http.proxyPort System properties whenever they are set.
 */
public class AsyncHttpClientUtil {
    private static AsyncHttpClient client;

    public static synchronized AsyncHttpClient getInstance() {
        if (client == null) {
            client = new AsyncHttpClient(true, 80, 443);
        }
        // Read on every call, so a proxy set after the client was built is still used.
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        if (host != null && port != null) {
            client.setProxy(host, Integer.parseInt(port));
        }
        return client;
    }
}
