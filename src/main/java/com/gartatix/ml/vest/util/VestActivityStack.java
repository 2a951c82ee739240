package com.gartatix.ml.vest.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.gartatix.ml.vest.ui.VLoginActivity;
import com.gartatix.ml.vest.ui.VMainActivity;

import java.util.LinkedList;

/**
 * activity stack set
 */
public class VestActivityStack {
    /**
     * Index 0 is the most recently registered activity, the top of the stack.
     */
    private static LinkedList<Activity> activities = new LinkedList<>();

    /**
     * stack top activity
     *
     * @return stack top
     */
    public static Activity currentActivity() {
        if (activities.size() > 0) {
            return activities.getFirst();
        } else {
            return null;
        }
    }

    /**
     * register a activity
     *
     * @param act activity
     */
    public static void registerActivity(Activity act) {
        // Duplicates are ignored, so re-registering does not move an activity back to the top.
        if (!activities.contains(act)) {
            activities.addFirst(act);
        }
    }

    /**
     * finish all activities above the first one of the specified type
     *
     * @param cls activity class
     */
    public static void moveFirst(Class cls) {
        if (activities != null) {
            for (Activity act : activities) {
                if (act.getClass().equals(cls)) {
                    // Entries before this index are newer, so those are finished; the list itself
                    // is not changed here and entries remain until unregistered.
                    int index = activities.indexOf(act);
                    for (int i = 0; i < index; i++) {
                        activities.get(i).finish();
                    }
                    return;
                }
            }
        }
    }

    /**
     * finish all activities below the first one of the specified type
     *
     * @param cls activity class
     */
    public static void moveBefore(Class cls) {
        if (activities != null) {
            for (Activity act : activities) {
                if (act.getClass().equals(cls)) {
                    int index = activities.indexOf(act);
                    // Finishes everything older than the first match, skipping the match itself.
                    for (int i = index; i < activities.size(); i++) {
                        if (i != index)
                            activities.get(i).finish();
                    }
                    return;
                }
            }
        }
    }

    /**
     * remove the specified activity
     *
     * @param cls specified activity
     */
    public static void remove(Class cls) {
        if (activities != null) {
            for (Activity act : activities) {
                if (act.getClass().equals(cls)) {
                    int index = activities.indexOf(act);
                    activities.get(index).finish();
                    // Removing inside the for-each is only safe because the method returns right
                    // after.
                    activities.remove(index);
                    return;
                }
            }
        }
    }

    /**
     * contains the specified type activity
     *
     * @param cls activity class
     * @return true - contains; otherwise returns false
     */
    public static boolean contain(Class cls) {
        if (activities != null) {
            for (Activity act : activities) {
                if (act.getClass().equals(cls)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * finish and remove the activities below the top one until the main activity
     */
    public static void remove() {
        if (activities != null) {
            // Index 0 stays; older entries are finished and removed until a VMainActivity is
            // reached or only the top remains.
            while (1 < activities.size() && !activities.get(1).getClass().equals(VMainActivity.class)) {
                activities.get(1).finish();
                activities.remove(1);
            }
        }
    }

    /**
     * remove the specified activity
     *
     * @param act activity
     */
    public static void unRegisterActivity(Activity act) {
        if (activities.contains(act)) {
            activities.remove(act);
        }
    }

    /**
     * release the all activity
     */
    public static void release() {
        if (activities != null) {
            activities.clear();
        }
    }

    /**
     * return Main Activity
     */
    public static void returnToMain() {
        if (activities != null) {
            for (Activity activity : activities) {
                // Finishes every other activity but leaves the list untouched; unRegisterActivity
                // must clear them.
                if (!(activity instanceof VMainActivity)) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * return login Activity
     */
    public static void returnToLogin(Context context) {
        if (activities != null) {
            int index = 0;
            for (Activity activity : activities) {
                // If the oldest entry is already VLoginActivity, it is kept and no new login
                // screen is started.
                if (index == activities.size() - 1 && activity instanceof VLoginActivity) {
                    return;
                }
                activity.finish();
                index++;
            }
        }

        Intent intent = new Intent(context, VLoginActivity.class);
        // NEW_TASK is needed because the context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * exit the app
     */
    public static void finishActivity() {
        try {
            for (Activity activity : activities) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
        }
        // Kills the process after finishing activities, so any code after this call never runs.
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
        System.exit(0);
    }

    /**
     * exit the app
     *
     * @param context context
     */
    public static void appExit(Context context) {
        try {
            finishActivity();
            // Unreachable in practice: finishActivity() already ends the process.
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
