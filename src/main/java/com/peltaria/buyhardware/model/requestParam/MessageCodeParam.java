/*
 * Carries the login name, a type and the kaptcha value for requesting a message code; all three
 * are set in the constructor.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class MessageCodeParam implements RequestParams{

    public String loginName;
    public String type;
    public String kaptcha;

    public MessageCodeParam(String loginName, String type, String kaptcha) {
        this.loginName = loginName;
        this.type = type;
        this.kaptcha = kaptcha;
    }


}
