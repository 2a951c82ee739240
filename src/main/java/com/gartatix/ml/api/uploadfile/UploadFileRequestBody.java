/*
 * Request body that streams a file to the sink in reads of at most 2048 bytes, flushing after each
 * one and reporting cumulative bytes against the file length to an optional FileUploadObserver.
 */
package com.gartatix.ml.api.uploadfile;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 上传文件的请求体，写出时把进度报给 FileUploadObserver
 */
public class UploadFileRequestBody extends RequestBody {

    private static final int SEGMENT_SIZE = 2048;

    private final File file;
    private final FileUploadObserver<ResponseBody> fileUploadObserver;

    public UploadFileRequestBody(File file, FileUploadObserver<ResponseBody> fileUploadObserver) {
        this.file = file;
        this.fileUploadObserver = fileUploadObserver;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("multipart/form-data");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once. A zero-length file reports no progress because of the
        // contentLength > 0 check.
        long contentLength = contentLength();
        long written = 0;
        try (Source source = Okio.source(file)) {
            long read;
            // Each read moves at most SEGMENT_SIZE bytes into the sink's buffer, and the flush
            // right after it keeps progress in step with the bytes handed on. With full reads, a
            // 5000-byte file reports 2048, 4096 and then 5000.
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                written += read;
                sink.flush();
                if (fileUploadObserver != null && contentLength > 0) {
                    fileUploadObserver.onProgressChange(written, contentLength);
                }
            }
        }
    }
}
