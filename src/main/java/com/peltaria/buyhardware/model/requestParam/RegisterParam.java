/*
 * Carries the login name, password and mobile registration code for registration, all set through
 * the constructor.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class RegisterParam implements RequestParams{

    public String loginName;
    public String loginPassword;
    public String mobileRegCode;

    /**
     * The arguments are assigned in the same order as the fields: login name, then password, then
     * the registration code.
     */
    public RegisterParam(String loginName,String loginPassword,String mobileRegCode) {
        this.loginName = loginName;
        this.loginPassword = loginPassword;
        this.mobileRegCode = mobileRegCode;
    }
}
