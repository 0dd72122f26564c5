/*
 * Declares an add-to-cart pair: the presenter takes an AddCartParam and the view's addCartSuccess
 * receives an int count.
 */
package com.peltaria.buyhardware.presenter.contract;

import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.model.requestParam.AddCartParam;

public interface GoodsContract {
    interface View extends BaseView {
        void addCartSuccess(int num);
    }
    interface Presenter extends BasePresenter<View> {
        void addCart(AddCartParam param);
    }
}
