/*
 * Carries the id of one address; the constructor sets it directly.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class DeleteAddressParam implements RequestParams {
    public String id;

    public DeleteAddressParam(String id) {
        this.id = id;
    }
}
