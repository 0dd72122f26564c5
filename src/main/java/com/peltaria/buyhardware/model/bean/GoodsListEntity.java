/*
 * Wraps a list of DataListBean rows that a multi-type adapter tells apart through getItemType,
 * with a banner as 1 and ordinary goods as 2.
 */
package com.peltaria.buyhardware.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GoodsListEntity {

    public List<DataListBean> dataList;

    public static class DataListBean implements MultiItemEntity {
        public static final int BANNER = 1;
        public static final int ITEM = 2;

        public long createDate;
        public String goodsName;
        public String goodsFlag;
        public String url;
        /**
         * Stock is a String here, unlike the int availableSaleNum in GoodsBean.
         */
        public String availableSaleNum;
        public int goodsId;
        public String status;
        public long updateDate;
        public String goodsType;
        public String goodsPrice;
        public String priceRegion;
        public String priceType;
        public String cachPath;
        /**
         * Defaults to ITEM, so rows report 2 unless set to BANNER.
         */
        public int itemType = ITEM;//2 item 1 banner ,

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
