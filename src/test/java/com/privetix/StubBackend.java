package com.privetix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privetix.stub.StubServer;

import java.util.function.BooleanSupplier;

/** The stub server, started once, that HttpUtil is pointed at; and a bounded wait for async results. */
public final class StubBackend {
    private static StubServer server;

    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = new StubServer(0, "stubs/words.json");
            server.start();
        }
        System.setProperty("gmatword.base_url", server.baseUrl());
        return server;
    }

    /** Idles the main looper until done holds (network calls run on io threads), at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
