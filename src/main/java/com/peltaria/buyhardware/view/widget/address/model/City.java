/*
 * A named city whose districts are added by callers through the mutable list from getDistricts(),
 * as AddressXmlHandler does.
 */
package com.peltaria.buyhardware.view.widget.address.model;

import java.util.ArrayList;
import java.util.List;

public class City {

    private String name;
    private List<District> districts = new ArrayList<>();

    public City(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<District> getDistricts() {
        return districts;
    }
}
