/*
 * Holds an upload response's numeric code, string data and message.
 */
package com.peltaria.buyhardware.model.bean;

public class UploadResult {
    public int code;
    public String data;
    public String message;
}
