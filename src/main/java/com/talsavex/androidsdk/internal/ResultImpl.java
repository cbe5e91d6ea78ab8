/*
 * Holds the data and error of one SDK call and builds results for success and for each kind of
 * failure. A result counts as successful exactly when its error is null, so each error factory
 * makes sure an error is set.
 */
package com.talsavex.androidsdk.internal;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.talsavex.androidsdk.CompletionHandler;
import com.talsavex.androidsdk.Result;
import com.talsavex.androidsdk.WebexError;

/**
 * The Result that the SDK hands to its callers.
 */
public class ResultImpl<T> implements Result<T> {
    private final T data;
    private final WebexError error;

    /**
     * The constructor accepts any combination of data and error; only the error decides
     * isSuccessful.
     */
    public ResultImpl(@Nullable T data, @Nullable WebexError error) {
        this.data = data;
        this.error = error;
    }

    public static <T> Result<T> success(@Nullable T data) {
        return new ResultImpl<>(data, null);
    }

    public static <T> Result<T> success() {
        return new ResultImpl<>(null, null);
    }

    public static <T> Result<T> error(@Nullable String message) {
        return new ResultImpl<>(null, new WebexError(WebexError.ErrorCode.UNEXPECTED_ERROR, message));
    }

    public static <T> Result<T> error(Throwable t) {
        // Falls back to toString when the throwable has no message. For example, a bare
        // NullPointerException gives its class name as the error text.
        return error(t.getMessage() != null ? t.getMessage() : t.toString());
    }

    public static <T> Result<T> error(@Nullable WebexError error) {
        // A null error becomes the default WebexError (UNEXPECTED_ERROR, no message), so the
        // result still reads as failed.
        return new ResultImpl<>(null, error != null ? error : new WebexError());
    }

    public static <T> void errorInMain(CompletionHandler<T> handler, WebexError error) {
        // Posts to the main looper, so the handler runs later on the main thread and not on the
        // caller's stack.
        new Handler(Looper.getMainLooper()).post(() -> handler.onComplete(error(error)));
    }

    @Override
    public boolean isSuccessful() {
        return error == null;
    }

    @Nullable
    @Override
    public T getData() {
        return data;
    }

    @Nullable
    @Override
    public WebexError getError() {
        return error;
    }

    @Override
    public String toString() {
        return isSuccessful() ? "success: " + data : "error: " + error;
    }
}
