package com.syvibex.mproduct;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Points the app at a free loopback port before any test's Application is created: UwaApiNames reads
 * the "uwa.api.host" property once, when it loads, and server.LocalServer.start(0) then takes that port.
 */
public class LocalHostListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        // Port 0 lets the system pick a free loopback port. The socket closes at the end of the
        // try, leaving the port for LocalServer to bind.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("uwa.api.host", "http://localhost:" + socket.getLocalPort());
        }
    }
}
