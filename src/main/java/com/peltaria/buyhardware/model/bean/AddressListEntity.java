/*
 * Wrapper for a list of addresses that starts empty rather than null.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;

public class AddressListEntity {

    public ArrayList<Address> adressList = new ArrayList<>();
}
