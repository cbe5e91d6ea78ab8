package com.talsavex.androidsdk;

import androidx.annotation.Nullable;

/**
 * The outcome of an SDK call: the data on success, the error otherwise.
 */
public interface Result<T> {
    boolean isSuccessful();

    /**
     * This can be null even on success, for example for Void results.
     */
    @Nullable
    T getData();

    @Nullable
    WebexError getError();
}
