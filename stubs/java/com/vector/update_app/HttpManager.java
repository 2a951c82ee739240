// Stand-in for UpdateAppUtils (com.vector.update_app, not served by any registry):
// the HTTP client the app supplies (util.uptate.OkGoUpdateHttpUtil implements it). The download
// writes the file to path/fileName and answers with it.
package com.vector.update_app;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

public interface HttpManager extends Serializable {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        /**
         * @param progress 0..1
         * @param total    file size in bytes
         */
        void onProgress(float progress, long total);

        void onBefore();

        void onResponse(File file);

        void onError(String error);
    }
}
