package com.brabelio.exam;

import android.app.Activity;

import com.brabelio.exam.activity.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ReplacementServer;

/**
 * The start command (README): the replacement server, then the app from its launcher in Robolectric,
 * followed to the screen the start opens; prints that screen and writes target/start-screen.png.
 * Not part of the test run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is stopped in finally, so a start that throws does not leave it running.
        ReplacementServer server = ReplacementServer.start();
        try {
            AppStart splash = Robolectric.buildActivity(AppStart.class).setup().get();
            // The screen printed is whatever the splash starts next.
            Activity screen = AppDriver.open(AppDriver.waitForNextActivity(splash));
            System.out.println("Screen: " + screen.getClass().getName());
            for (String text : AppDriver.texts(screen)) {
                System.out.println("  " + text);
            }
            // A picture with real pixels needs the NATIVE graphics mode set on the class.
            AppDriver.snapshot(screen, "target/start-screen.png");
            System.out.println("Picture: target/start-screen.png");
        } finally {
            server.stop();
        }
    }
}
