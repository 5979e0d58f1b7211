/*
 * Loads images through ImageLoader into plain ImageViews under Robolectric's native graphics mode,
 * so real decoding takes place. A GIF must come out as a running Animatable, and a PNG as a still
 * BitmapDrawable. A URL is served by a loopback JDK HttpServer that counts requests, and two loads
 * of the same URL must reach it only once.
 */
package com.example.gifloadlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.ci.vidmani.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    @Test
    public void gifResourcePlaysAnimatedAndPngShowsPlainly() {
        Application app = RuntimeEnvironment.getApplication();
        ImageView gifView = new ImageView(app);
        new ImageLoader(app).loadDrawableOrRaw(R.drawable.magic_box).into(gifView);
        Drawable gif = gifView.getDrawable();
        // Checked right after into() without idling the looper, so a resource's drawable is
        // expected to be set synchronously. The message shows the drawable on failure.
        assertTrue(String.valueOf(gif), gif instanceof Animatable && ((Animatable) gif).isRunning());
        // The decoded GIF must keep its intrinsic width of 24.
        assertEquals(24, gif.getIntrinsicWidth());

        ImageView pngView = new ImageView(app);
        new ImageLoader(app).loadDrawableOrRaw(android.R.drawable.ic_delete).into(pngView);
        assertTrue(pngView.getDrawable() instanceof BitmapDrawable);
        assertFalse(pngView.getDrawable() instanceof Animatable);
    }

    @Test
    public void urlImageIsFetchedOnceThenServedFromDiskCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        // openRawResource gives the file's bytes as stored, so the server sends the same GIF that
        // the first test decodes.
        try (InputStream in = app.getResources().openRawResource(R.drawable.magic_box)) {
            in.transferTo(gif);
        }
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/box.gif", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, gif.size());
            exchange.getResponseBody().write(gif.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/box.gif";
            for (int i = 0; i < 2; i++) {
                // a new loader each time: its memory cache is empty, so the second load reads the disk
                ImageView view = new ImageView(app);
                new ImageLoader(app).load(url).into(view);
                // Waits up to 500 passes, each a 10 ms sleep followed by a main-looper idle, so a
                // result posted to the main thread gets delivered.
                for (int wait = 0; wait < 500 && view.getDrawable() == null; wait++) {
                    Thread.sleep(10);
                    ShadowLooper.shadowMainLooper().idle();
                }
                assertTrue(view.getDrawable() instanceof Animatable);
            }
            // Two loads but one request, so the second view's image came without a network fetch.
            assertEquals(1, requests.get());
        } finally {
            server.stop(0);
        }
    }
}
