// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served by any registry): the parsed
// file. It keeps the raw bytes; the stand-in shows the file's first embedded PNG as a still frame
// (SVGA 1.x files are zip archives, 2.x files are zlib-deflated and embed PNG images).
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAVideoEntity {

    private final byte[] bytes;
    private Bitmap frame;

    SVGAVideoEntity(byte[] bytes) {
        this.bytes = bytes;
    }

    Bitmap getFrame() {
        if (frame == null) {
            frame = firstImage();
        }
        return frame;
    }

    private Bitmap firstImage() {
        try {
            if (bytes.length > 1 && bytes[0] == 'P' && bytes[1] == 'K') {
                ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes));
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (entry.getName().endsWith(".png")) {
                        return BitmapFactory.decodeStream(zip);
                    }
                }
                return null;
            }
            byte[] data = inflate(bytes);
            for (int i = 0; i + 3 < data.length; i++) {
                if ((data[i] & 0xff) == 0x89 && data[i + 1] == 'P' && data[i + 2] == 'N' && data[i + 3] == 'G') {
                    return BitmapFactory.decodeByteArray(data, i, data.length - i);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] inflate(byte[] input) {
        Inflater inflater = new Inflater();
        inflater.setInput(input);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            return input;
        } finally {
            inflater.end();
        }
        return out.size() == 0 ? input : out.toByteArray();
    }
}
