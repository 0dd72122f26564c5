/*
 * Implements RequestParams with no fields, so an instance carries nothing.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class UpdateParam implements RequestParams{
}
