package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

/**
 * Request body carrying one picture captcha answer.
 */
public class PicCodeParam implements RequestParams{
    public String kaptcha;

    public PicCodeParam(String kaptcha) {
        this.kaptcha = kaptcha;
    }

}
