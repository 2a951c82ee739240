/*
 * Gives the app's end-to-end Robolectric tests what they share: before each test a freshly started
 * backend, a new EventBus and cleared app singletons; after each, a wait for the network to go
 * quiet before the bus is dropped. The helpers play a user: launchTo and reach follow the
 * activities the app starts until the wanted screen is up, and click, tap, tab and row then act on
 * it, idling the main looper and polling with AppDriver.waitFor rather than sleeping. Users and
 * posts are made straight in the backend's store, and savedLogin or started put a login on the
 * install the way an earlier session would have.
 */
package com.gartatix.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartatix.ml.api.helper.RunningCalls;
import com.gartatix.ml.event.UserLoginEvent;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.ui.fragment.NewCommunityFragment;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

import backend.Store;

/**
 * What the job tests share: the backend stand-in, a fresh EventBus per test, and the taps and waits of a user going
 * through the app from its launcher.
 */
public abstract class JobTest {

    /**
     * Phone numbers start from 13500000000 plus the clock's nanoseconds modulo 100000000, so runs
     * seldom repeat; e.g. an offset of 42 makes the first newPhone "13500000043". Each call
     * increments by one, so numbers never repeat within a run.
     */
    private static final AtomicLong PHONES = new AtomicLong(13500000000L + System.nanoTime() % 100000000L);

    /**
     * Per test instance: its queue of started activities and its chain of brought-up activities
     * belong to this test alone.
     */
    protected final AppDriver driver = new AppDriver();

    @Before
    public void freshBackend() throws Exception {
        // A new backend for every test, so store() begins with no users, orders or posts.
        AppDriver.startBackend(false);
    }

    @Before
    public void freshEventBus() {
        // Each test's EventBus is bound to this test's application, so subscribers left from an
        // earlier test get nothing.
        AppDriver.resetEventBus(AppDriver.app());
    }

    /** The answers to this test's requests reach this test's screens, not the next test's; then no one stays subscribed. */
    @After
    public void settle() throws InterruptedException {
        // calls answered may start others (a chain of requests): wait until none has run for half a second
        long[] quietSince = {System.currentTimeMillis()};
        // quietSince is a one-element array so the lambda can move it forward; every poll that
        // sees a call running resets it.
        AppDriver.waitFor(() -> {
            if (RunningCalls.count() > 0) {
                quietSince[0] = System.currentTimeMillis();
            }
            // Done after 500 ms with no call running; the result is not checked, so after the 5 s
            // limit the bus is dropped anyway.
            return System.currentTimeMillis() - quietSince[0] >= 500;
        }, 5000);
        // Dropping the bus means answers that still arrive reach no screen of this test or the
        // next.
        AppDriver.resetEventBus(null);
    }

    protected static Store store() {
        return AppDriver.backend.store;
    }

    protected static String newPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        // Bypasses the app's own navigation: setup runs create, start and resume on the activity
        // directly.
        return Robolectric.buildActivity(cls, new Intent(AppDriver.app(), cls)).setup().get();
    }

    /** Brings up the activities the app starts, until one of the given class is up. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T reach(Class<T> cls) throws Exception {
        while (true) {
            // Each started activity gets up to 15 s; a timeout fails with the wanted class in the
            // message.
            Intent next = driver.waitForStartedActivity(15000);
            assertNotNull("app did not open " + cls.getSimpleName(), next);
            // Implicit intents, such as a browser or system screen, are skipped rather than
            // brought up.
            if (next.getComponent() == null) {
                continue;
            }
            // Screens on the way are brought up as well, so a splash or guide screen can go on and
            // start the next one.
            Activity a = driver.bringUp(next);
            // The class must match exactly; a subclass does not end the walk.
            if (a.getClass() == cls) {
                return (T) a;
            }
        }
    }

    /** Starts from the launcher with the server in normal mode, and follows the app to the given screen. */
    protected <T extends Activity> T launchTo(Class<T> cls) throws Exception {
        AppDriver.grantStartPermissions();
        // The launcher intent starts the app the way the home screen does, so its start-up screens
        // run first.
        driver.bringUp(AppDriver.launcherIntent());
        return reach(cls);
    }

    /** The main screen's tabs, in their order on the bottom menu. */
    protected static final int TAB_FIND = 0, TAB_VIDEO = 1, TAB_AFFINITY = 2, TAB_COMMUNITY = 3, TAB_MESSAGE = 4,
            TAB_VIP = 5, TAB_MINE = 6;

    /** Taps a tab of the main screen's bottom menu. */
    protected static void tab(MainActivity main, int index) throws Exception {
        RecyclerView tabs = main.findViewById(R.id.rcy_tab);
        // All seven tabs must be laid out before one is tapped by its position.
        assertTrue(AppDriver.waitFor(() -> tabs.getChildCount() == 7, 5000));
        tabs.getChildAt(index).findViewById(R.id.fl_item_menu).performClick();
        AppDriver.idle();
    }

    /** Opens the "我的" tab (Mine3Fragment) of the main screen. */
    protected static void mineTab(MainActivity main) throws Exception {
        tab(main, TAB_MINE);
        // iv_sign appears once the mine page's view is in place.
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.iv_sign) != null, 5000));
        // the page has loaded the user's own info, which the screens it opens read
        String me = (String) SPUtils.getParam(SPUtils.USER_ID, "");
        // Waits until the loaded user info has the saved id; the result is not checked, so a slow
        // load lets the test go on after 5 s.
        AppDriver.waitFor(() -> me.equals(com.gartatix.ml.util.UserUtils.getUserInfo().getUserId()), 5000);
    }

    /** Taps the cell of the "我的" tab's grid whose icon is this one (e.g. R.mipmap.setting13, 设置). */
    protected static void mineGrid(MainActivity main, int icon) throws Exception {
        RecyclerView grid = main.findViewById(R.id.rv);
        // The grid's adapter data holds icon resource ids, so the cell is found by its icon; a
        // missing icon fails the assertion below.
        int position = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().indexOf(icon);
        assertTrue(position >= 0);
        // The cell may be off screen; scrolling makes the list bind a view holder for it.
        grid.scrollToPosition(position);
        assertTrue(AppDriver.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null, 5000));
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.idle();
    }

    /** The row of a list, once the list has laid it out. */
    protected static View row(RecyclerView list, int i) throws Exception {
        // i counts laid-out children, not adapter positions, so only rows currently on screen can
        // be reached this way.
        assertTrue(AppDriver.waitFor(() -> list.getChildCount() > i, 5000));
        return list.getChildAt(i);
    }

    /** Taps the item with this text in the showing dialog (e.g. a bottom sheet's entries). */
    protected static void clickTextInDialog(String text) {
        Dialog d = dialog();
        assertNotNull("no dialog showing", d);
        // The first view in the dialog's tree whose text matches exactly is tapped.
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull("no " + text, v);
        v.performClick();
        AppDriver.idle();
    }

    /** Whether the screen shows the view: where it lies, the window as drawn has more than one colour. */
    protected static boolean seen(Activity a, View v) {
        android.graphics.Bitmap shot = AppDriver.render(a);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        // Pixels are sampled on every second row and column, clipped to the bitmap, so parts of
        // the view outside the window are ignored.
        for (int x = Math.max(at[0], 0); x < Math.min(at[0] + v.getWidth(), shot.getWidth()); x += 2) {
            for (int y = Math.max(at[1], 0); y < Math.min(at[1] + v.getHeight(), shot.getHeight()); y += 2) {
                colours.add(shot.getPixel(x, y));
            }
        }
        // A single colour counts as covered by an opaque layer; a view of zero size samples
        // nothing and also answers false. A view showing text over its background gives at least
        // two colours.
        return colours.size() > 1;
    }

    protected static View find(View v, String text) {
        // Matching is on the exact whole text; a TextView whose text merely contains the string is
        // not found.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // Depth first in child order, so the first match in drawing order is returned; null if
            // none.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The SMS the server sent to a phone, as the user reads it. */
    protected static String smsCode(String phone) throws Exception {
        // The code is read from the store once the server has recorded one for this phone.
        assertTrue(AppDriver.waitFor(() -> store().lastCode(phone) != null, 10000));
        return store().lastCode(phone);
    }

    /** The activity started for a result by this screen, taken off the app's queue of started activities. */
    protected static Intent startedForResult(Activity a) {
        // Fails if the screen has not started an activity for a result since the last one taken.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull(r);
        // The same start also sits on the application's queue; taking it off there keeps it from
        // being seen again by a later poll of started activities.
        shadowOf(AppDriver.app()).getNextStartedActivity();
        return r.intent;
    }

    /** A picture file as a camera or the gallery would leave it. */
    protected static File picture(String name, int color) throws Exception {
        // A 64×64 bitmap of one colour, written as a PNG into the app's external files directory
        // under the given name, replacing any file already there.
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(AppDriver.app().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    protected static byte[] get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A status other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** A tap on a button that drops taps within a second of the one before (TimeCommonUtils.isFastDoubleClick). */
    protected static void tap(Activity a, int id) throws InterruptedException {
        // The one-second sleep puts this tap outside the app's double-tap window from the previous
        // one.
        Thread.sleep(1000);
        click(a, id);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        // performClick returns false when no listener took the tap, which fails here, not later.
        assertTrue(v.performClick());
        // Runs the main looper's pending work, so what the tap starts (dialogs, activity starts,
        // requests) is under way on return.
        AppDriver.idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing dialog counts; the latest one after it is dismissed answers null.
        return d != null && d.isShowing() ? d : null;
    }

    protected static void clickInDialog(int id) {
        Dialog d = dialog();
        assertNotNull("no dialog showing", d);
        // Throws NullPointerException if the showing dialog has no view with this id.
        d.findViewById(id).performClick();
        AppDriver.idle();
    }

    /** Whether the app showed a toast with this text (other toasts may come after it). */
    protected static boolean toast(String text) {
        // Checks every toast shown so far in this test, not only the last one.
        return ShadowToast.showedToast(text);
    }

    /** The home button: every screen pauses and stops, and the app hides its UI. */
    protected void hide() {
        android.app.Instrumentation os = new android.app.Instrumentation();
        // Only the activities this driver has brought up are paused and stopped, in the order they
        // were brought up.
        for (Activity a : driver.chain) {
            os.callActivityOnPause(a);
            os.callActivityOnStop(a);
        }
        // The trim-memory signal is what an app receives when its whole UI goes to the background.
        AppDriver.app().onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
    }

    /** A user the server knows, logged in on this install as after an earlier login. */
    protected static Store.User savedLogin() {
        // Unlike started, this only saves the token and id, with no IM login and no login event;
        // the app picks them up when it next starts.
        Store.User user = store().newUser();
        SPUtils.setParam(SPUtils.TOKEN, store().issueToken(user));
        SPUtils.setParam(SPUtils.USER_ID, user.userId);
        return user;
    }

    /**
     * Singletons of the app that outlive each test's application: LocationUtils keeps the LocationManager of the first
     * test that used it, and OfficialInfoutils asks for the official accounts once, when first used after the app's
     * start. Each test is a new start, so each gets its own.
     */
    @Before
    public void freshSingletons() throws Exception {
        // Both classes keep their instance in a static field named instance; clearing it makes the
        // next use build a new one.
        for (Class<?> singleton : new Class<?>[]{com.gartatix.ml.util.LocationUtils.class,
                com.gartatix.ml.im.helper.OfficialInfoutils.class}) {
            java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            // A null receiver sets a static field.
            instance.set(null, null);
        }
    }

    /** Opens the 动态 tab of the main screen and answers the view of its fragment. */
    protected static View communityTab(MainActivity main) throws Exception {
        tab(main, TAB_COMMUNITY);
        NewCommunityFragment f = null;
        // Scans all fragments of the main activity; if several are NewCommunityFragment, the last
        // in the manager's list is used.
        for (Fragment each : main.getSupportFragmentManager().getFragments()) {
            if (each instanceof NewCommunityFragment) {
                f = (NewCommunityFragment) each;
            }
        }
        assertNotNull(f);
        View view = f.getView();
        assertNotNull(view);
        return view;
    }

    /** The list of a page of the feed: 0 all posts, 1 the followed users' posts. */
    protected static RecyclerView list(View tab, int page) throws Exception {
        ViewPager pager = tab.findViewById(R.id.viewpager);
        // Pages are the pager's children in order, so the wanted page must already be laid out.
        assertTrue(AppDriver.waitFor(() -> pager.getChildCount() > page, 5000));
        return pager.getChildAt(page).findViewById(R.id.rcy_dynamic);
    }

    /** The row of a list's item i, once the list holds it (not its empty view). */
    protected static View item(RecyclerView list, int i) throws Exception {
        // getItemCount may count an empty view or header; for BaseQuickAdapter the data size is
        // checked too, so i must be a real item.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i
                && (!(list.getAdapter() instanceof BaseQuickAdapter) || ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > i), 10000));
        list.scrollToPosition(i);
        // After scrolling, the list binds the row on a later layout pass, hence the wait for its
        // view holder.
        assertTrue(AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(i) != null, 5000));
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The text of a view of the screen, null while the screen has no such view. */
    protected static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    protected static Store.Post post(Store.User user, String text) {
        Store.Post p = new Store.Post();
        // The post takes the next id from the store and is added straight to its list, with no
        // request to the server.
        p.dynamicId = store().nextId();
        p.userId = user.userId;
        p.dynamicTextContent = text;
        store().posts.add(p);
        return p;
    }

    /** The gallery hands back the chosen picture, then the cropper its square crop, to the screen that asked for them. */
    protected static void pickAndCrop(Activity screen, File chosen) throws Exception {
        // The gallery's result carries the chosen path as a one-element "select_result" list.
        shadowOf(screen).receiveResult(startedForResult(screen), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(chosen.getPath()))));
        // Receiving the gallery result makes the screen start the cropper, again for a result.
        Intent crop = startedForResult(screen);
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Writes the crop by copying the chosen file to the output path the screen asked for;
        // Files.copy without options fails if that file already exists.
        java.nio.file.Files.copy(chosen.toPath(), new File(cropped.getPath()).toPath());
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
    }

    /**
     * A saved login as the app finds it when it starts (the test saves it after MyApplication was created): the
     * auto-login logs into IM and loads the user's info.
     */
    protected static Store.User started(Store.User user) throws Exception {
        String token = store().issueToken(user);
        SPUtils.setParam(SPUtils.TOKEN, token);
        SPUtils.setParam(SPUtils.USER_ID, user.userId);
        // Logs into IM with the same token, as the app's auto-login would.
        NIMClient.getService(AuthService.class).login(new LoginInfo(user.userId, token));
        // Sticky, so screens that subscribe later still receive the login event.
        EventBus.getDefault().postSticky(new UserLoginEvent());
        // The user info is loaded once UserUtils has this user's id.
        assertTrue(AppDriver.waitFor(() -> user.userId.equals(UserUtils.getUserInfo().getUserId()), 5000));
        return user;
    }
}
