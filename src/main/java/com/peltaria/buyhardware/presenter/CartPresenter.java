/*
 * Drives the cart screen. It loads the cart, turns each shop's goods into per-SKU rows split into
 * a valid list and an invalid list, and sends quantity changes, deletions and settlement requests.
 * Each request goes through RxTransformers.applySchedulers and unwrapRootResult and is registered
 * with addSubscrebe. getCartList hands its result to transform, which builds the rows with
 * toSkuRows and copyInfo. A successful delet calls getCartList again, so the view is rebuilt from
 * a fresh server response.
 */
package com.peltaria.buyhardware.presenter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.peltaria.buyhardware.base.BasePresenter2;
import com.peltaria.buyhardware.model.bean.CartData;
import com.peltaria.buyhardware.model.bean.CartGoods;
import com.peltaria.buyhardware.model.bean.CartNumChangedData;
import com.peltaria.buyhardware.model.bean.CartShop;
import com.peltaria.buyhardware.model.bean.SettleCartData;
import com.peltaria.buyhardware.model.bean.Sku;
import com.peltaria.buyhardware.model.bean.SkuGoods;
import com.peltaria.buyhardware.model.http.ErrorCallback;
import com.peltaria.buyhardware.model.http.RetrofitHelper;
import com.peltaria.buyhardware.model.requestParam.CartNumChangeParam;
import com.peltaria.buyhardware.model.requestParam.DeleteCartParam;
import com.peltaria.buyhardware.model.requestParam.SettleCartParam;
import com.peltaria.buyhardware.presenter.contract.CartConstract;
import com.peltaria.buyhardware.util.RxTransformers;
import com.peltaria.library.util.CollectionUtils;

import java.util.ArrayList;

import rx.functions.Action1;

public class CartPresenter extends BasePresenter2<CartConstract.View> implements CartConstract.Presenter {

    public CartPresenter(CartConstract.View view) {
        super(view);
    }

    /**
     * Loads the cart and passes it to transform. Both error paths call showError and hideLoading,
     * and a network failure also calls onNetError.
     */
    @Override
    public void getCartList() {
        mView.showEmpty();
        addSubscrebe(mRetrofitHelper.getCartList(null)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.<CartData>unwrapRootResult())
                .subscribe(new Action1<CartData>(){

                    @Override public void call(CartData cartData) {
                        transform(cartData);
                    }
                }, new ErrorCallback(mView.getContext()){

                    @Override
                    protected void errorMsg(String code) {
                        super.errorMsg(code);
                        mView.showError();
                        mView.hideLoading();
                    }

                    @Override
                    protected void netError() {
                        super.netError();
                        mView.showError();
                        mView.hideLoading();
                        mView.onNetError();
                    }


                }));
    }

    /**
     * Sorts rows by shop status and then by goods state. A shop with shopStatus 2 sends both
     * goodsList and unValidGoodsList to the invalid list; any other shop sends goodsList to the
     * valid list and unValidGoodsList to the invalid list. For example, a status-1 shop with 2
     * goods and 1 invalid good, plus a status-2 shop with 3 goods, gives 2 valid goods and 4
     * invalid goods before they are expanded into SKU rows. Shop order is kept, and shopList must
     * be non-null because it is read without a check.
     */
    private void transform(CartData cartData) {
        ArrayList<SkuGoods> listValidGoods = new ArrayList<>();
        ArrayList<SkuGoods> listInValidGoods = new ArrayList<>();
        for(int i=0;i<cartData.shopList.size();i++){
            CartShop cartShop = cartData.shopList.get(i);
            //店铺状态为2时，所有商品都归入失效列表
            if(cartShop.shopStatus == 2){
                if(!CollectionUtils.isEmpty(cartShop.goodsList)){
                    listInValidGoods.addAll(toSkuRows(cartShop,cartShop.goodsList));
                }
                if(!CollectionUtils.isEmpty(cartShop.unValidGoodsList)){
                    listInValidGoods.addAll(toSkuRows(cartShop,cartShop.unValidGoodsList));
                }
                // Skips the branch below, so the goodsList of a status-2 shop never reaches the
                // valid list.
                continue;
            }
            //有效店铺
            if(!CollectionUtils.isEmpty(cartShop.goodsList)){
                listValidGoods.addAll(toSkuRows(cartShop,cartShop.goodsList));
            }
            if(!CollectionUtils.isEmpty(cartShop.unValidGoodsList)){
                listInValidGoods.addAll(toSkuRows(cartShop,cartShop.unValidGoodsList));
            }
        }
        // The view is updated only after every shop has been sorted, so showContent gets the cart
        // id together with both finished lists.
        mView.showError();
        mView.hideLoading();
        mView.showContent(cartData.cartId,listValidGoods,listInValidGoods);
    }

    /**
     * Produces one row per SKU, or a single row for a goods entry without SKUs. goodsKinds records
     * how many rows came from that goods entry: 1 when skuList is empty, otherwise skuList.size().
     * A goods entry with 3 SKUs therefore yields 3 rows, each with goodsKinds 3. For SKU goods,
     * the rows are the SkuGoods objects taken from cartGoods.skuList and updated in place by
     * copyInfo.
     */
    private ArrayList<SkuGoods> toSkuRows(CartShop cartShop,
            ArrayList<CartGoods> goodsList) {
        ArrayList<SkuGoods> list = new ArrayList<>();
        for(int i = 0;i<goodsList.size();i++){
            CartGoods cartGoods = goodsList.get(i);
            SkuGoods skuGoods;
            if(CollectionUtils.isEmpty(cartGoods.skuList)){
                skuGoods = copyInfo(cartShop, cartGoods, null);
                skuGoods.goodsKinds = 1;
                list.add(skuGoods);
            }else{
                for(int y = 0; y<cartGoods.skuList.size();y++){
                    skuGoods = copyInfo(cartShop, cartGoods, cartGoods.skuList.get(y));
                    skuGoods.goodsKinds = cartGoods.skuList.size();
                    list.add(skuGoods);
                }
            }

        }
        return list;
    }

    /**
     * Fills one row with shop and goods data. With a null skuGoods it builds a new row from the
     * goods' own stock, price, count and name and adds one new Sku to specMsgList. With a given
     * SKU it keeps that object and derives its unit price. In both cases the shop and goods fields
     * below are copied onto the row, and the same object is returned.
     */
    private SkuGoods copyInfo(CartShop cartShop,CartGoods cartGoods,SkuGoods skuGoods){
        if(skuGoods == null){
            skuGoods = new SkuGoods();
            Sku sku = new Sku();
            skuGoods.inventoryCount = cartGoods.availableSaleNum;
            skuGoods.specMsgList.add(sku);
            skuGoods.promotionPrice = cartGoods.currentGoodsPrice;
            skuGoods.amount = cartGoods.noSkuGoodsNum;
            skuGoods.displayName = cartGoods.goodsName;

            skuGoods.id = "";
        }else{
            //todo 会出现小数点太多的情况
            skuGoods.promotionPrice =  String.valueOf(Double.parseDouble(skuGoods.skuPriceSum)/skuGoods.amount);
        }
        // These copies run for both kinds of row, so every row carries its shop's status and its
        // goods' status, which the valid and invalid lists depend on.
        skuGoods.shopId = cartShop.shopId;
        skuGoods.shopStatus = cartShop.shopStatus;
        skuGoods.shopName = cartShop.shopName;
        skuGoods.phone = cartShop.phone;
        skuGoods.goodsId = cartGoods.id;
        skuGoods.status = cartGoods.status;
        skuGoods.goodsName = cartGoods.goodsName;
        skuGoods.url = cartGoods.url;
        skuGoods.goodsNum = cartGoods.goodsNum;
        skuGoods.noSkuGoodsNum = cartGoods.noSkuGoodsNum;
        skuGoods.currentGoodsPrice = cartGoods.currentGoodsPrice;
        skuGoods.unitName = cartGoods.unitName;
        skuGoods.startedWholesaleNum = cartGoods.startedWholesaleNum;
        skuGoods.priceRange = cartGoods.priceRangeList;
        return skuGoods;
    }


    /**
     * Sends a quantity change and passes position and helper unchanged to onNumChanged, so the
     * view receives the exact row that started the change.
     */
    @Override
    public void changeNum(CartNumChangeParam param,final int position,final
    BaseViewHolder helper) {
        mView.showLoading();
        addSubscrebe(mRetrofitHelper.changeCartNum(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.<CartNumChangedData>unwrapRootResult())
                .subscribe(new Action1<CartNumChangedData>(){

                    @Override public void call(CartNumChangedData cartNumChangedData) {
                        mView.hideLoading();
                        mView.onNumChanged(position,cartNumChangedData,helper);
                    }
                }, new ErrorCallback(mView.getContext()){
                    // Overrides call itself instead of errorMsg or netError. After the default
                    // handling, every failure hides loading and reports onNumChangeFailed.
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        mView.hideLoading();
                        mView.onNumChangeFailed();
                    }

                    @Override
                    protected void errorMsg(String code) {
                        super.errorMsg(code);
                    }
                }));
    }

    /**
     * Deletes the listed cart rows and, on success, reloads the whole cart through getCartList
     * instead of editing the current lists. Both failure paths call showError after the default
     * handling.
     */
    @Override
    public void delet(DeleteCartParam param) {
        mView.showEmpty();
        addSubscrebe(RetrofitHelper.get().deleteCart(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapRootResult())
                .subscribe(new Action1<Object>(){

                    @Override public void call(Object o) {
                       getCartList();
                    }
                }, new ErrorCallback(mView.getContext()){
                    @Override
                    protected void errorMsg(String code) {
                        super.errorMsg(code);
                        mView.showError();
                    }

                    @Override
                    protected void netError() {
                        super.netError();
                        mView.showError();
                    }
                }));
    }

    /**
     * Submits the chosen rows for settlement and hands the returned SettleCartData to skip after
     * calling showError. Failures call showError after the default handling.
     */
    @Override
    public void settle(SettleCartParam param) {
        mView.showEmpty();
        addSubscrebe(RetrofitHelper.get().settleCart(param)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.<SettleCartData>unwrapRootResult())
                .subscribe(new Action1<SettleCartData>(){

                    @Override public void call(SettleCartData data) {
                        mView.showError();
                        mView.skip(data);
                    }
                }, new ErrorCallback(mView.getContext()){
                    @Override
                    protected void errorMsg(String code) {
                        super.errorMsg(code);
                        mView.showError();
                    }

                    @Override
                    protected void netError() {
                        super.netError();
                        mView.showError();
                    }
                }));
    }
}
