/*
 * Generic response wrapper. Because code starts at -2, responseError() returns true until a code
 * of exactly 0 is set.
 */
package com.peltaria.buyhardware.model.bean;

public class RootResult<T> {
    public int code = -2;
    public String message;

    public T data;

    public boolean responseError() {
        return this.code != 0;
    }

    public T getResults() {
        return data;
    }

    public String getMsg() {
        return message;
    }
}
