/*
 * Declares the registration pair, with the same code steps as password recovery: the presenter
 * requests an SMS code, checks a picture code, then registers with a RegisterParam; the view is
 * told when a code is sent and when registration succeeds.
 */
package com.peltaria.buyhardware.presenter.contract;

import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.model.requestParam.MessageCodeParam;
import com.peltaria.buyhardware.model.requestParam.PicCodeParam;
import com.peltaria.buyhardware.model.requestParam.RegisterParam;

public interface RegisterConstract {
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
        void register(RegisterParam param);
    }
}
