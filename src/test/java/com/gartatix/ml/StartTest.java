/*
 * Robolectric tests launch the app through AppDriver and check which activity the splash ends on.
 * Each test first puts its state in place: the audit flag in the shared backend store, and
 * sometimes a saved login in SPUtils. Only then does it launch.
 */
package com.gartatix.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.gartatix.ml.ui.activity.LoginActivity;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.vest.ui.VLoginActivity;
import com.gartatix.ml.vest.ui.VMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** Job A1: the splash routes by the server's audit flag and by the saved login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends JobTest {

    /**
     * The flag must be set and permissions granted before launch, because launch returns the
     * activity the splash routed to.
     */
    private Activity start(boolean audit) throws Exception {
        AppDriver.backend.store.audit = audit;
        AppDriver.grantStartPermissions();
        return new AppDriver().launch();
    }

    @Test
    public void splashOpensLoginWithPrivacyDialog() throws Exception {
        Activity last = start(false);
        assertEquals(LoginActivity.class, last.getClass());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // the IM service started with the app runs in the foreground, its notification in a channel the app made
        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification foreground = null;
        // Keeps the last notification carrying FLAG_FOREGROUND_SERVICE; if none has it, foreground
        // stays null and the next assertion fails.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            foreground = (n.flags & Notification.FLAG_FOREGROUND_SERVICE) != 0 ? n : foreground;
        }
        assertNotNull(foreground);
        assertNotNull(foreground.getChannelId());
        // Checks that the channel id names a channel registered with the manager, not just a
        // non-null string.
        assertNotNull(manager.getNotificationChannel(foreground.getChannelId()));
    }

    @Test
    public void auditFlagOpensVestLogin() throws Exception {
        Activity last = start(true);
        assertEquals(VLoginActivity.class, last.getClass());
        // The vest login also shows a dialog on arrival.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savedLoginOpensMainScreen() throws Exception {
        Store.User user = AppDriver.backend.store.newUser();
        // Token and user id are written before launch so the splash finds a saved login.
        SPUtils.setParam("x-auth-token", AppDriver.backend.store.issueToken(user));
        SPUtils.setParam("user_id", user.userId);
        // The same saved login serves both launches, so only the audit flag decides between the
        // normal and vest main screens.
        assertEquals(MainActivity.class, start(false).getClass());
        assertEquals(VMainActivity.class, start(true).getClass());
    }
}
