// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served by any registry): reads an .svga
// file from the app's assets or from a URL on a worker thread and reports on the main thread.
// Downloaded files are kept in memory by URL unless setNoCache(true).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {

    private static final ExecutorService WORKER = Executors.newCachedThreadPool();
    private static final Map<String, byte[]> CACHE = new HashMap<>();
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final FileDownloader fileDownloader = new FileDownloader();

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext();
    }

    public FileDownloader getFileDownloader() {
        return fileDownloader;
    }

    public void parse(final String assetName, final ParseCompletion callback) {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    report(readAll(context.getAssets().open(assetName)), callback);
                } catch (IOException e) {
                    report(null, callback);
                }
            }
        });
    }

    public void parse(final URL url, final ParseCompletion callback) {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                String key = url.toString();
                byte[] bytes;
                synchronized (CACHE) {
                    bytes = fileDownloader.noCache ? null : CACHE.get(key);
                }
                try {
                    if (bytes == null) {
                        bytes = readAll(url.openStream());
                        if (!fileDownloader.noCache) {
                            synchronized (CACHE) {
                                CACHE.put(key, bytes);
                            }
                        }
                    }
                    report(bytes, callback);
                } catch (IOException e) {
                    report(null, callback);
                }
            }
        });
    }

    private void report(final byte[] bytes, final ParseCompletion callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (bytes == null) {
                    callback.onError();
                } else {
                    // The entity gets the raw file bytes with nothing decoded, so onComplete comes
                    // as soon as the file is read. SVGAPlayer instead decodes the movie and its
                    // images into the entity before it calls onComplete.
                    callback.onComplete(new SVGAVideoEntity(bytes));
                }
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static class FileDownloader {
        private volatile boolean noCache;

        public void setNoCache(boolean noCache) {
            this.noCache = noCache;
        }
    }
}
