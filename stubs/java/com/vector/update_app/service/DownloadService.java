// Stand-in for UpdateAppUtils (com.vector.update_app, not served by any registry):
// the library runs its download in this service; the stand-in downloads straight through the
// app's HttpManager (UpdateAppManager.download), so only the callback type is used.
package com.vector.update_app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;

public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public interface DownloadCallback {
        void onStart();

        /**
         * @param progress 0..1
         */
        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /**
         * @return true to have the download installed (see onInstallAppAndAppOnForeground)
         */
        boolean onFinish(File file);

        void onError(String msg);

        /**
         * @return true when the app handles the file itself; false to have it installed now
         */
        boolean onInstallAppAndAppOnForeground(File file);
    }
}
