/*
 * Plain data holder with three string fields and no logic.
 */
package com.peltaria.buyhardware.model.bean;

/**
 * 银行卡信息实体类
 */
public class BankInfo {

    public String bankName;
    public String bankAccountName;
    public String bankAccountNumber;

}
