/*
 * Holds only returnStr and has no logic.
 */
package com.peltaria.buyhardware.model.bean;

/**
 *
 * 支付宝生成的支付签名
 *
 */
public class AliPaySignStr {

    public String returnStr;
}
