package com.pa.skycandy;

import skycandy.stub.StubServer;

/** Starts the stand-in web services once for the test JVM and points the base-URL settings at them. */
public final class TestServer {

    private TestServer() {
    }

    /** Call before the first use of a class that reads a base URL (they read it when they load). */
    public static synchronized String start() {
        String url = System.getProperty(StubServer.URL_PROPERTIES[0]);
        if (url != null) return url;
        try {
            url = StubServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (String property : StubServer.URL_PROPERTIES) System.setProperty(property, url);
        return url;
    }
}
