package com.melrotro.viper.start;

import android.app.Activity;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The program's start (README): the back-end stand-in up, the app launched from its launcher
 * under Robolectric and followed to the screen it lands on; that screen is written as a PNG and its
 * class and texts are printed. Runs only when asked for with -Dviper.start=true.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void backendUp() {
        Assume.assumeTrue("start with -Dviper.start=true", Boolean.getBoolean("viper.start"));
        Launcher.backendUp();
    }

    @Test
    public void start() throws Exception {
        Activity screen = Launcher.launch();
        File png = Launcher.screenshot(screen, new File(System.getProperty("viper.start.png", "target/start-screen.png")));
        System.out.println("back end: " + System.getProperty("viper.backend.url"));
        System.out.println("screen:   " + screen.getClass().getName());
        System.out.println("picture:  " + png.getAbsolutePath());
        System.out.println("texts:");
        for (String text : Launcher.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
