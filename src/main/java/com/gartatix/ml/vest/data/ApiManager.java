/*
 * Serves list data from bundled asset files instead of the network. getFindHotList reads a JSON
 * asset on a background thread and posts the text or a failure to the main looper. setApplication
 * must run first, because it sets both the Application used to open assets and the Handler used to
 * deliver callbacks; without it both stay null.
 */
package com.gartatix.ml.vest.data;

import android.app.Application;
import android.os.Handler;

import com.gartatix.ml.api.SimpleCallback;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ApiManager{

    private static Application application;
    /**
     * Builds the Handler on the application's main looper, so every posted callback runs on the UI
     * thread.
     */
    public static void setApplication(Application applications) {
        application = applications;
        mHander = new Handler(application.getMainLooper());
    }

    public static void getFindHotList(final int type, final int page, final int pageSize, final SimpleCallback simpleCallback){
        // Only page 1 has data. A request for page 2 or higher calls onSuccess("") at once on the
        // caller's thread and skips the file read entirely.
        if(page > 1){
            simpleCallback.onSuccess("");
            return;
        }
        Thread thread = new Thread(){

            @Override
            public void run() {
                String stringDataFromFile = null;
                // Types 1 to 4 each pick one asset file. Any other type leaves the string null,
                // which leads to onFailed below.
                switch (type){
                    case 1:
                         stringDataFromFile = getStringDataFromFile("main_one.json");
                        break;
                    case 2:
                         stringDataFromFile = getStringDataFromFile("mian_new.json");

                        break;
                    case 3:
                        stringDataFromFile = getStringDataFromFile("main_hot.json");
                        break;
                    case 4:
                        stringDataFromFile = getStringDataFromFile("fujin.json");
                        break;
                }
                final String content = stringDataFromFile;
                // A null result covers both an unknown type and a read error from
                // getStringDataFromFile; both are reported as onFailed(0, "failed ...").
                if(content!=null)
                mHander.post(new Runnable() {
                    @Override
                    public void run() {
                        simpleCallback.onSuccess(content);
                    }
                });
                else{
                    mHander.post(new Runnable() {
                        @Override
                        public void run() {
                            simpleCallback.onFailed(0,"failed ...");
                        }
                    });
                }
            }
        };
        thread.start();

    }

    private static Handler mHander;
    /**
     * Reads the whole asset as text in chunks of 2048 chars, using the platform default charset.
     * It returns null on any exception, such as a missing file.
     */
    public static String getStringDataFromFile(String fileName){

        try {
            InputStream inputStream = application.getAssets().open(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            int len = 0;
            char[] bytes = new char[1024*2];
            StringBuffer result = new StringBuffer();
            // read returns -1 at end of stream, so the loop stops there. A 5000-char file is read
            // as 2048 + 2048 + 904 chars.
            while((len = bufferedReader.read(bytes,0,bytes.length)) > 0){
                result.append(bytes,0,len);
            }
            return result.toString();
        }catch (Exception e){e.printStackTrace();return  null;}

    }
}
