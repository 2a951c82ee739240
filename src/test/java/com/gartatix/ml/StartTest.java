/*
 * Launches the app from its launcher in three setups and checks which activity ends up on top. The
 * setups are the server's audit flag off, the flag on, and a saved token and user id. Every test
 * goes through start, which puts the flag on the shared backend store before it grants the start
 * permissions and launches. The splash therefore sees the flag during that launch.
 */
package com.gartatix.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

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
     * Returns the last activity the launch reached. The flag is written before launching so the
     * launch sees it.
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
        // The privacy dialog counts as shown only if Robolectric recorded a dialog and that dialog
        // is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
    }

    @Test
    public void auditFlagOpensVestLogin() throws Exception {
        Activity last = start(true);
        assertEquals(VLoginActivity.class, last.getClass());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savedLoginOpensMainScreen() throws Exception {
        Store.User user = AppDriver.backend.store.newUser();
        // The token comes from the same store that checks it, so the server accepts this saved
        // login. Both keys are saved before any launch.
        SPUtils.setParam("x-auth-token", AppDriver.backend.store.issueToken(user));
        SPUtils.setParam("user_id", user.userId);
        assertEquals(MainActivity.class, start(false).getClass());
        // There are two launches in one test. The saved login holds for both, and only the audit
        // flag chooses between MainActivity and VMainActivity.
        assertEquals(VMainActivity.class, start(true).getClass());
    }
}
