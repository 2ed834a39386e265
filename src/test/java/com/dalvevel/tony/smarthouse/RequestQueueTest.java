/*
 * Checks that the app's shared Volley queue delivers a success body and an HTTP error, each to its
 * own listener, against a local server.
 */
package com.dalvevel.tony.smarthouse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {

    @Test
    public void deliversResponseAndError() throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "hello".getBytes("UTF-8");
            // Every path gets the same body, but only /ok answers 200, so /missing reaches the
            // error listener as a 404.
            int status = exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404;
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            AtomicReference<String> response = new AtomicReference<>();
            AtomicReference<VolleyError> error = new AtomicReference<>();
            SmartApplication.getRequestQueue().add(new StringRequest(base + "/ok", response::set, null));
            SmartApplication.getRequestQueue().add(new StringRequest(base + "/missing", null, error::set));
            // Results come back through the main looper, which Robolectric runs only when idled;
            // the loop stops once both references are set, or after 500 rounds of about 10 ms.
            for (int i = 0; i < 500 && (response.get() == null || error.get() == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("hello", response.get());
            assertEquals(404, error.get().networkResponse.statusCode);
        } finally {
            server.stop(0);
        }
    }
}
