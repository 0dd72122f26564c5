/*
 * Holds a member's account, profile and session fields, including the login token that hasLogin
 * checks.
 */
package com.peltaria.buyhardware.model.bean;

import android.text.TextUtils;

public class UserInfo {
    public int id;
    public long createDate;
    public boolean freeze;
    public String freeReason;
    public int sex;
    public String email;
    public String mobilePhone;
    public String fullName;
    public long updateDate;
    public String loginPassword;
    public boolean enterprise;
    public String loginName;
    public int corpType;
    public String token;
    public int memberType;
    public long birthday;
    public String salt;
    public String nickName;
    public String isFreeze;//否 用户是否被冻结 1-是 0-否
    public String isRecommend;//否 是否推荐商铺 1-是 0-否

    /**
     * TextUtils.isEmpty treats both a null token and a zero-length token as logged out. A token
     * made only of spaces still counts as logged in.
     */
    public boolean hasLogin() {
        return !TextUtils.isEmpty(token);
    }
}
