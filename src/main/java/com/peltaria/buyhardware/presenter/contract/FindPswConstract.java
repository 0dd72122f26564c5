/*
 * Declares the password-recovery pair: the presenter requests an SMS code, checks a picture code
 * and commits a FindPswParam, and the view is told when a code is sent and when the whole flow
 * succeeds.
 */
package com.peltaria.buyhardware.presenter.contract;

import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.model.requestParam.FindPswParam;
import com.peltaria.buyhardware.model.requestParam.MessageCodeParam;
import com.peltaria.buyhardware.model.requestParam.PicCodeParam;

public interface FindPswConstract {
    interface View extends BaseView {
        void onSuccess();
        void onSendCodeSuccess();
    }
    interface Presenter extends BasePresenter<View> {
        void getMsgCode(MessageCodeParam param);
        /**
         * The phone number that gets the SMS code is passed beside the parameter object.
         */
        void checkPicCode(PicCodeParam param, String phone);
        /**
         * Takes its own FindPswParam, apart from the parameters used for the two code steps.
         */
        void commit(FindPswParam param);
    }
}
