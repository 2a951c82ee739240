// Stand-in for HelloDaemon (com.xdandroid.hellodaemon, not served by any registry): keeps the app
// context and starts the work service (plainly; no keep-alive tricks).
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public final class DaemonEnv {

    private static Context context;

    /**
     * @param wakeUpInterval kept by the real library for its keep-alive timer; unused here
     */
    public static void initialize(Context app, Class<? extends AbsWorkService> serviceClass, Integer wakeUpInterval) {
        context = app.getApplicationContext();
    }

    /**
     * This only starts the service, and it throws before initialize because the context is still
     * null; HelloDaemon also binds to the service, and does nothing before initialize.
     */
    public static void startServiceMayBind(Class<? extends Service> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }

    public static void startServiceSafely(Intent intent) {
        context.startService(intent);
    }
}
