/*
 * Gives every test one lazily started server. The method is synchronized so that concurrent first
 * calls boot it only once, and later calls return the same instance.
 */
package com.caldenex.medical;

import stubserver.StubServer;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Starts the back-end stand-in (stubs/server) once per test JVM on a free loopback port and points
 * the app at it through the "caldenex.server" setting read by BuildConfig.BASE_URL.
 */
public final class TestServer {

    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port; the seed path is relative to the
                // working directory.
                server = StubServer.start(0, "stubs/server/seed.json");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("caldenex.server", server.root() + "/emr/m/");
        }
        return server;
    }
}
