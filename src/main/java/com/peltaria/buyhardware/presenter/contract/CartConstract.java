package com.peltaria.buyhardware.presenter.contract;

import com.chad.library.adapter.base.BaseViewHolder;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.model.bean.CartNumChangedData;
import com.peltaria.buyhardware.model.bean.SettleCartData;
import com.peltaria.buyhardware.model.bean.SkuGoods;
import com.peltaria.buyhardware.model.requestParam.CartNumChangeParam;
import com.peltaria.buyhardware.model.requestParam.DeleteCartParam;
import com.peltaria.buyhardware.model.requestParam.SettleCartParam;

import java.util.ArrayList;

/**
 * Cart screen contract; the presenter loads, edits, deletes and settles cart items and hands
 * results back to the view.
 */
public interface CartConstract {
    interface Presenter extends BasePresenter<View>{
        void getCartList();
        /**
         * The position and row holder travel with the request so the view can update that one row
         * when the result arrives.
         */
        void changeNum(CartNumChangeParam param, int position, BaseViewHolder holder);
        void delet(DeleteCartParam param);
        void settle(SettleCartParam param);
    }
    interface View extends BaseView{
        /**
         * Valid and invalid goods come as separate lists so the view can show them apart.
         */
        void showContent(String cartId, ArrayList<SkuGoods> item, ArrayList<SkuGoods> invalidItem);
        void onNetError();
        /**
         * Called with the same position and holder given to changeNum.
         */
        void onNumChanged(int position, CartNumChangedData result, BaseViewHolder holder);
        /**
         * Called instead of onNumChanged when the change request fails.
         */
        void onNumChangeFailed();

        /**
         * Receives the settlement data after a successful settle request.
         */
        void skip(SettleCartData result);
    }
}
