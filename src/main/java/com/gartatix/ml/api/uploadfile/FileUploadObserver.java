package com.gartatix.ml.api.uploadfile;

import io.reactivex.Observer;

/**
 * 实现onNext方法，处理上传结果，继承此类可不用处理上传进度，
 */

public abstract class FileUploadObserver<T> implements Observer<T> {

    /**
     * 上传进度回调
     *
     * @param percent 文件上传百分比 0-100
     */
    public abstract void onProgress(int percent);

    /**
     * 上传成功
     *
     * @param result 上传结果
     */
    public abstract void onUploadSuccess(T result);

    /**
     * 上传失败
     *
     * @param e throwable
     */
    public abstract void onUploadFail(Throwable e);

    /**
     * Each emitted item is treated as a finished upload, and onComplete adds nothing further.
     */
    @Override
    public void onNext(T result) {
        onUploadSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        onUploadFail(e);
    }

    @Override
    public void onComplete() {

    }

    /**
     * 可使用此方法设置上传进度
     *
     * @param bytesWritten  已写入的字节数
     * @param contentLength 总字节数
     */
    public void onProgressChange(long bytesWritten, long contentLength) {
        // Percent is computed as 100 * written / total in long arithmetic before the int cast, so
        // 512 of 2048 bytes gives 25. A contentLength of 0 throws ArithmeticException.
        onProgress((int)((100 * bytesWritten) / contentLength));
    }
}
