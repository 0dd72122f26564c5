/*
 * A named district with its code, the innermost level of the province, city and district tree.
 */
package com.peltaria.buyhardware.view.widget.address.model;

public class District {

    private String name;
    private String code; // 行政区划代码

    public District(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
