/*
 * Generic response envelope holding a result of type T, an error message and a success flag,
 * accepting capitalised keys too.
 */
package com.seltavel.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {

    @SerializedName(value = "result", alternate = "Result")
    private T result;

    @Expose
    @SerializedName(value = "error", alternate = "Error")
    private BaseMessage error;

    @Expose
    private Boolean success;

    public BaseMessage getError() {
        return this.error;
    }

    /**
     * Declared as Object, so callers cast back to T.
     */
    public Object getResult() {
        return this.result;
    }
}
