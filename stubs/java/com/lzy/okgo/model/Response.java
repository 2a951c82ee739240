// Stand-in for the OkGo 3 HTTP library (com.lzy.okgo, not served by any registry): the answer handed
// to callbacks (HTTP code and converted body; code -1 with the exception when no answer came).
package com.lzy.okgo.model;

public class Response<T> {

    private final int code;
    private final T body;
    private final Throwable exception;

    public Response(int code, T body, Throwable exception) {
        this.code = code;
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    /**
     * A non-2xx code also counts as failure in this stub, unlike OkGo, where only the absence of
     * an exception decides.
     */
    public boolean isSuccessful() {
        return exception == null && code >= 200 && code < 300;
    }

    public Throwable getException() {
        return exception;
    }
}
