/*
 * Carries the fields for resetting a forgotten password: the login name, the new password, the
 * mobile registration code and the kaptcha value, all set through the constructor.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class FindPswParam implements RequestParams {

    public String loginName;
    public String loginPasswordNew;
    public String mobileRegCode;
    public String kaptcha;

    public FindPswParam(String loginName, String loginPasswordNew,
            String mobileRegCode, String kaptcha) {
        this.loginName = loginName;
        this.loginPasswordNew = loginPasswordNew;
        this.mobileRegCode = mobileRegCode;
        this.kaptcha = kaptcha;
    }


}
