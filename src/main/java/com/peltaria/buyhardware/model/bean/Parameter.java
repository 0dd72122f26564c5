/*
 * A key and value pair, both kept as strings.
 */
package com.peltaria.buyhardware.model.bean;

public class Parameter {

    /**
     * key : 46
     * value : 普通
     */

    public String key;
    public String value;
}
