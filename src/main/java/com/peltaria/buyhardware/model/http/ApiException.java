/*
 * Checked exception that carries a server error message, which ErrorCallback shows or matches.
 */
package com.peltaria.buyhardware.model.http;

public class ApiException extends Exception {
    public ApiException(String msg) {
        super(msg);
    }
}
