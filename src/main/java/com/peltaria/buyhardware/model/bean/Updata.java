/*
 * Holds version-check data: a version number as a string and as an int, download URL, size,
 * description, and isForce and isUpdate as strings.
 */
package com.peltaria.buyhardware.model.bean;

public class Updata {
    public String outVersionNumber;
    public String downloadUrl;
    public String isForce;
    public int id;
    public String type;
    public String versionDesc;
    public String size;
    public String isUpdate;
    public int intVersionNumber;
}
