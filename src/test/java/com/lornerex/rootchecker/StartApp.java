package com.lornerex.rootchecker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    @Test
    public void start() throws Exception {
        HttpServer server = ServerStandIn.start(new File("stubs/server"));
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            Screen.settle(2000);
            System.out.println(Screen.describe(activity));
            Screen.savePng(activity, new File("target/screen.png"));
            System.out.println("Screen saved as target/screen.png");
        } finally {
            server.stop(0);
        }
    }
}
