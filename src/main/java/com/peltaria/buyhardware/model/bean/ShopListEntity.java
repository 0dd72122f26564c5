/*
 * Models a list of shops with a total record count, where each shop carries its own goods in
 * shopGoodsList.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;
import java.util.List;

public class ShopListEntity {

    public int totalRecord;
    public List<DataListBean> dataList;

    public static class DataListBean {

        public String fullName;
        public int id;
        public int memberId;
        public String mobilePhone;
        public String shopLogo;
        /**
         * Held as a String here, while ShopBean and ShopIntroduce store shopManageType as an int.
         */
        public String shopManageType;
        public String shopName;
        /**
         * Starts as an empty list, so code that iterates it needs no null check unless null is
         * assigned later.
         */
        public List<ShopGoodsListBean> shopGoodsList = new ArrayList<>();

        public static class ShopGoodsListBean {

            public String cachPath;
            public String goodsFlag;
            public int goodsId;
            public String goodsName;
            public String goodsPrice;
            public String goodsType;
            public String url;
        }
    }
}
