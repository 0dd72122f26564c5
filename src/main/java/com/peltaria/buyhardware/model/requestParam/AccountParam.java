/*
 * Holds account fields for a request: the login name, a type, the current and new passwords, and a
 * mobile registration code.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class AccountParam implements RequestParams{

    public String loginName;
    public String type;
    public String loginPassword;
    public String loginPasswordNew;
    public String mobileRegCode;

}
