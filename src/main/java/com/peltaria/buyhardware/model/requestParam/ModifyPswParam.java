/*
 * Carries the current password and the new password for a password change.
 */
package com.peltaria.buyhardware.model.requestParam;

import com.peltaria.buyhardware.model.http.RequestParams;

public class ModifyPswParam implements RequestParams{
    public String loginPassword;
    public String loginPasswordNew;
}
