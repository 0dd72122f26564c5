/*
 * A SAX handler that turns the address document into a list of Province objects with nested cities
 * and districts. Only element starts are handled: each province is appended to the list, each city
 * is attached to the province most recently started, and each district to the city most recently
 * started. The nesting order of the document therefore decides which parent owns each entry; other
 * element names are ignored.
 */
package com.peltaria.buyhardware.view.widget.address.parser;

import com.peltaria.buyhardware.view.widget.address.model.City;
import com.peltaria.buyhardware.view.widget.address.model.District;
import com.peltaria.buyhardware.view.widget.address.model.Province;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads assets/province_data.xml: province elements holding city elements holding district
 * elements, each with a name attribute; districts also carry a code attribute.
 */
public class AddressXmlHandler extends DefaultHandler {

    /**
     * Filled while parsing; read it with getProvinces() after the parse ends.
     */
    private List<Province> provinces = new ArrayList<>();
    private Province province;
    private City city;

    public List<Province> getProvinces() {
        return provinces;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String name = attributes.getValue("name");
        if ("province".equals(qName)) {
            province = new Province(name);
            provinces.add(province);
        } else if ("city".equals(qName)) {
            city = new City(name);
            province.getCities().add(city);
        } else if ("district".equals(qName)) {
            city.getDistricts().add(new District(name, attributes.getValue("code")));
        }
    }
}
