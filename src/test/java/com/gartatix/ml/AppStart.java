/*
 * Runs the app once from its launcher under Robolectric on a fixed 360x640dp screen, against a
 * backend started once for the class, and prints the activities it passed through. The system
 * properties are read before anything starts, so a saved login has to be in the preferences before
 * launch() runs.
 */
package com.gartatix.ml;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.Store;

/**
 * The start command (see README): starts the app from its launcher with the backend stand-in, prints the chain of
 * screens and writes a PNG of each screen to target/screens. Options: -Dml.audit=true (vest UI), -Dml.loggedIn=true
 * (a saved login). Not a test: Surefire runs it only when named with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @BeforeClass
    public static void backend() throws Exception {
        // Boolean.getBoolean reads a system property, so audit mode stays off unless
        // -Dml.audit=true is given.
        AppDriver.startBackend(Boolean.getBoolean("ml.audit"));
    }

    @Test
    public void start() throws Exception {
        AppDriver.grantStartPermissions();
        if (Boolean.getBoolean("ml.loggedIn")) {
            // 模拟上次运行留下的登录：在后端建号并保存token
            Store.User user = AppDriver.backend.store.newUser();
            // Token and user id are written before launch(), so the app starts as if a login were
            // already saved.
            com.gartatix.ml.util.SPUtils.setParam("x-auth-token", AppDriver.backend.store.issueToken(user));
            com.gartatix.ml.util.SPUtils.setParam("user_id", user.userId);
        }
        AppDriver driver = new AppDriver();
        driver.screens = new File("target/screens");
        driver.launch();
        System.out.println("chain of screens:");
        for (Activity activity : driver.chain) {
            // Finished activities stay in the chain and are marked, so screens that opened and
            // closed are still listed.
            System.out.println("  " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        }
    }
}
