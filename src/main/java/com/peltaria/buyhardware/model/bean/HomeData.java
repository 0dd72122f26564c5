/*
 * Groups home-screen content into four lists of part beans. The nested types share id, floor,
 * module, content type, sort and timestamp fields, and the third type also carries a nested goods
 * summary.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeData {
    /**
     * Every list starts empty, so a caller can iterate any part before it is filled without a null
     * check.
     */
    public List<PartThreeBean> partThree = new ArrayList<>();
    public List<PartTwoBean> partTwo = new ArrayList<>();
    public List<PartFourBean> partFour = new ArrayList<>();
    public List<PartOneBean> partOne = new ArrayList<>();

    /**
     * Has content and picPath but, unlike PartTwoBean and PartFourBean, no contentTitle.
     */
    public static class PartOneBean {
        public int id;
        public String contentType;
        public String contentPartition;
        public String content;
        public String picPath;
        public int sortNo;
        public int floorId;
        public int moduleId;
        public long createDate;
        public long updateDate;
    }

    /**
     * Has the same fields as PartTwoBean, plus paramId.
     */
    public static class PartFourBean {
        public int id;
        public int floorId;
        public int moduleId;
        public String contentType;
        public String contentPartition;
        public String contentTitle;
        public String content;
        public String picPath;
        public int paramId;
        public int sortNo;
        public long createDate;
        public long updateDate;
    }

    public static class PartTwoBean {
        public int id;
        public int floorId;
        public int moduleId;
        public String contentType;
        public String contentPartition;
        public int sortNo;
        public String contentTitle;
        public String content;
        public String picPath;
        public long createDate;
        public long updateDate;
    }

    /**
     * Has no content or contentTitle. Instead it adds floorName, paramId and a goodsMain summary
     * that stays null until assigned.
     */
    public static class PartThreeBean {
        public int id;
        public int floorId;
        public int moduleId;
        public String contentType;
        public String contentPartition;
        public int sortNo;
        public String floorName;
        public String picPath;
        public int paramId;
        public long createDate;
        public long updateDate;
        public GoodsMainBean goodsMain;

        /**
         * A goods summary with a double price and an int faceToPrice, whereas GoodsDetail keeps
         * faceToPrice as a String.
         */
        public static class GoodsMainBean {
            public double goodsPrice;
            public int goodsId;
            public String brandName;
            public String goodsName;
            public String supplyName;
            public int faceToPrice;
            public int salesCount;
            public int availableSaleNum;
            public int shopId;
            public int categoryId;
            public int startedWholesaleNum;
            public long updateDate;//更新时间
            public long publishDate;//发布日期
            public String url;
            public String priceType;
            public String unitName;
            public String thirdName;
            public int status;
            public String offShelfType;
        }
    }
}
