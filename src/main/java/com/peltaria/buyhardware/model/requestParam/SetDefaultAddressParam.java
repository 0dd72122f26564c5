/*
 * Carries the id of the address to mark as the default.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class SetDefaultAddressParam implements RequestParams{
    public String id;
}
