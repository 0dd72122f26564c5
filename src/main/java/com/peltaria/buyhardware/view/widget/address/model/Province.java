/*
 * A named province whose cities are added by callers through the mutable list from getCities(), as
 * AddressXmlHandler does.
 */
package com.peltaria.buyhardware.view.widget.address.model;

import java.util.ArrayList;
import java.util.List;

public class Province {

    private String name;
    private List<City> cities = new ArrayList<>();

    public Province(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<City> getCities() {
        return cities;
    }
}
