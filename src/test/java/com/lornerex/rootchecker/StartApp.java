package com.lornerex.rootchecker;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import maker.ServerStandIn;

/**
 * Starts the app as the phone would; not a test, and named so that the default test run leaves it
 * out (README: the start command). It serves the maker's server stand-in, starts the manifest's
 * launcher activity, lets the main looper run, prints what the screen shows and saves it as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * The qualifiers give a 360×640 dp screen at xhdpi, that is, 720×1280 pixels in the PNG.
     */
    @Test
    public void start() throws Exception {
        // The server runs before the start, so the app's update check at start can reach it.
        HttpServer server = ServerStandIn.start(new File("stubs/server"));
        try {
            Activity activity = Screen.start();
            // Two seconds let the background work finish before the screen is read.
            Screen.settle(2000);
            System.out.println(Screen.describe(activity));
            Screen.savePng(activity, new File("target/screen.png"));
            System.out.println("Screen saved as target/screen.png");
        } finally {
            // Stopping with no delay frees the port at once, even when the start failed.
            server.stop(0);
        }
    }
}
