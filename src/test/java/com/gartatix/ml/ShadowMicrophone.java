/*
 * Replaces MediaRecorder under Robolectric. setOutputFile remembers the path it gets. After the
 * parent's stop, stop writes a fixed seven-byte file at that path. Code that reads or uploads the
 * recording after stopping therefore finds a non-empty file.
 */
package com.gartatix.ml;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/** The device's microphone for the tests: Robolectric's MediaRecorder writes nothing; this one leaves a recording file, as a phone does. */
@Implements(MediaRecorder.class)
public class ShadowMicrophone extends ShadowMediaRecorder {

    /**
     * Only setOutputFile sets this path, so setOutputFile must run before stop can write the file.
     */
    private String path;

    @Override
    @Implementation
    protected void setOutputFile(String path) {
        super.setOutputFile(path);
        this.path = path;
    }

    @Override
    @Implementation
    protected void stop() {
        super.stop();
        // The file is written with the recorder already stopped, and it replaces any earlier
        // content at the path.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x01, (byte) 0xFF, (byte) 0xFC});
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
