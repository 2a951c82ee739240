/*
 * Builds OkHttp multipart/form-data bodies for file uploads, putting each file under the form
 * field "uploadFile" with its file name. One method wraps a single file around a request body the
 * caller already made; the other wraps each file in an UploadFileRequestBody bound to one
 * FileUploadObserver, so progress and results reach that observer.
 */
package com.gartatix.ml.api.uploadfile;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class MultipartBuilder {

    /**
     * uploadFile 真实的文件与请求体
     *
     * @param file        文件
     * @param requestBody 文件请求体
     * @return MultipartBody
     */
    public static MultipartBody fileToMultipartBody(File file, RequestBody requestBody) {
        // The single part goes under the "uploadFile" field, and setType(FORM) makes the body
        // multipart/form-data rather than OkHttp's default mixed type.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //多类型参数 .addFormDataPart()
        builder.addFormDataPart("uploadFile", file.getName(), requestBody);
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    /**
     * 含有进度监听的RequestBody需要自己构建
     *
     * @param files    要上传的文件
     * @param observer 上传进度与结果监听
     * @return MultipartBody
     */
    public static MultipartBody filesToMultipartBody(List<File> files, FileUploadObserver<ResponseBody> observer) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        // Every file gets the same "uploadFile" field name, so the server sees repeated parts, and
        // all of them report to the one observer. An empty list adds no parts, and OkHttp's
        // build() throws IllegalStateException on an empty multipart body.
        for (File file : files) {
            UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, observer);
            multipartBuilder.addFormDataPart("uploadFile", file.getName(), fileRequestBody);
        }
        multipartBuilder.setType(MultipartBody.FORM);
        return multipartBuilder.build();
    }

}
