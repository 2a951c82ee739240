/*
 * Hosts the app under Robolectric the way Android would: a BackendServer in the same JVM, found by
 * the app through the ml.backend system property, the launcher intent delivered to VSpActivity,
 * and each activity or service the app starts brought up in turn. Time advances only through
 * step(), which starts pending services, runs the main looper's clock by 100 ms and sleeps 20 ms
 * of real time; follow and waitFor loop over it. The activity chain and the service map are the
 * state kept between calls, and render draws the current window with any showing dialog.
 */
package com.gartatix.ml;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app as Android would, with Robolectric as the host: the backend stand-in on 127.0.0.1 (the app finds it
 * through the ml.backend setting), the launcher intent delivered to VSpActivity, the main looper run, and each activity
 * and service that the app starts brought up in turn.
 */
public class AppDriver {

    public static final String LAUNCHER = "com.gartatix.ml.vest.ui.VSpActivity";

    /**
     * Shared by every test in the JVM; set by startBackend and read by tests for its url.
     */
    public static BackendServer backend;

    /**
     * EventBus's default instance is static and outlives each Robolectric test: subscribers of earlier tests (their
     * application, activities never destroyed) and sticky events would reach this test's app. Call before each test
     * with this test's application (only it stays subscribed) and after it with null; no sticky event stays.
     */
    public static void resetEventBus(Object keep) {
        try {
            // The subscribers are read from the default instance's private map keyed by
            // subscriber.
            Field f = EventBus.class.getDeclaredField("typesBySubscriber");
            f.setAccessible(true);
            // Keys are copied first, as unregister changes that map during the loop.
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) f.get(EventBus.getDefault())).keySet())) {
                // Compared by identity, so only the very object passed in stays registered; with
                // null every subscriber goes.
                if (subscriber != keep) {
                    EventBus.getDefault().unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The activities brought up, in order. */
    public final List<Activity> chain = new ArrayList<>();

    /** When set, a PNG of each screen is written here as it comes up. */
    public File screens;

    /**
     * Starts the backend stand-in once per JVM and points the app at it, or empties its state when it runs already,
     * so that each test starts from a server that knows nothing.
     */
    public static BackendServer startBackend(boolean audit) throws Exception {
        if (backend == null) {
            backend = new BackendServer(audit);
            backend.start(0);
            // Set only at the first start; later tests reuse the same server and address.
            System.setProperty("ml.backend", backend.url());
        } else {
            backend.reset(audit);
        }
        return backend;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The permissions the start asks for, granted as by a user who allows them. */
    public static void grantStartPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Delivers the launcher intent and follows the screens the app opens until it stops opening new ones. */
    public Activity launch() throws Exception {
        // Each wait for a next screen lasts up to 10 s, so launch returns no sooner than 10 s
        // after the last screen came up.
        bringUp(launcherIntent());
        return follow(10000);
    }

    /** The intent Android delivers when the user taps the app's icon. */
    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app(), LAUNCHER);
    }

    /** Runs the main looper while waiting for the app to start an activity, and brings each one up; returns the last. */
    public Activity follow(long timeoutMillis) throws Exception {
        Intent next;
        // Ends at the first wait that sees no new activity; with a splash that opens login, that
        // is two bring-ups, then one full timeout, and login is returned.
        while ((next = waitForStartedActivity(timeoutMillis)) != null) {
            bringUp(next);
        }
        return current();
    }

    public Activity current() {
        return chain.isEmpty() ? null : chain.get(chain.size() - 1);
    }

    /** Creates, starts and resumes the activity of the intent, as Android does for a started activity. */
    @SuppressWarnings("unchecked")
    public Activity bringUp(Intent intent) throws Exception {
        // The intent must name its component; the launcher intent does so through setClassName.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives create, start, post-create and resume, and makes the activity visible.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        chain.add(activity);
        // Work posted while the activity came up runs now, before any screenshot.
        idle();
        if (screens != null) {
            // Files are numbered by chain position, such as 03-LoginActivity for the third screen.
            File png = screenshot(activity, screens, String.format("%02d-%s", chain.size(), cls.getSimpleName()));
            System.out.println("screen: " + cls.getName() + " -> " + png);
        }
        return activity;
    }

    /** Runs the main looper and lets real time pass for background I/O, until the app starts an activity or time runs out. */
    public Intent waitForStartedActivity(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            // Checked before each step, so an activity already started returns without advancing
            // time.
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            step();
        }
        return null;
    }

    /** Runs the main looper until the condition holds; false when time runs out. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        // A condition already true returns at once; otherwise each failed check costs a step, and
        // the last check may come just after the deadline.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            step();
        }
        return true;
    }

    private static void step() throws InterruptedException {
        // Services go first, so one started by the last step runs before the looper moves on.
        startServices();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The real sleep lets other threads, such as those waiting on the backend, make progress
        // between looper runs.
        Thread.sleep(20);
    }

    /** The services the app started, by class: created at their first start, as Android does. */
    private static final Map<String, ServiceController<?>> services = new HashMap<>();
    /**
     * The Application whose services the map holds; a new test's application empties the map, so
     * its services are created afresh.
     */
    private static Application servicesOf;
    /**
     * Start ids only increase, across all services and tests.
     */
    private static int startId;

    /** Creates and starts each service the app has asked to start since the last look. */
    @SuppressWarnings("unchecked")
    private static void startServices() {
        if (servicesOf != app()) {
            services.clear();
            servicesOf = app();
        }
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            String cls = intent.getComponent().getClassName();
            ServiceController<?> service = services.get(cls);
            if (service == null) {
                try {
                    // A service is created at its first start only; later starts of the same class
                    // reuse it.
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(cls), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(cls, service);
            }
            // Each start hands the new intent to the existing controller with a fresh start id.
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean ownedBy(Dialog dialog, Activity activity) {
        android.content.Context c = dialog.getContext();
        // A dialog's context may wrap the activity, for example in a theme wrapper; base contexts
        // are unwrapped until the activity or a non-wrapper is reached.
        while (c instanceof android.content.ContextWrapper && c != activity) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c == activity;
    }

    private static void layout(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                h > 0 ? View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** Writes a PNG of the activity's window, with the dialog on top when one is showing. */
    public static File screenshot(Activity activity, File dir, String name) throws Exception {
        Bitmap bitmap = render(activity);
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The activity's window as the screen shows it, with the dialog on top when one is showing. */
    public static Bitmap render(Activity activity) {
        // Lets 100 ms of looper time pass first so pending drawing work is done.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        View decor = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        layout(decor, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // Only the latest dialog is looked at, and only if it is showing and belongs to this
        // activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && ownedBy(dialog, activity)) {
            View d = dialog.getWindow().getDecorView();
            // The dialog gets 90% of the screen width and is centred: on a 1080-pixel screen it is
            // 972 wide and shifted 54 pixels right.
            layout(d, w * 9 / 10, 0);
            // A translucent black wash dims the window under the dialog.
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
