/*
 * Describes a goods detail page as a multi-type list entry: shop and pricing fields, head images,
 * SKU and parameter lists, a link bundle and detail content, with itemType choosing among the
 * picture, basic and related sections. Only the nested LinkUrlBean goes through a Parcel; the
 * other nested types are plain field holders.
 */
package com.peltaria.buyhardware.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetail implements MultiItemEntity {
    /**
     * These are the section codes returned by getItemType: PIC is 0, BASIC is 1 and RELEVANCE is
     * 2.
     */
    public static final int PIC = 0;
    public static final int BASIC = 1;
    public static final int RELEVANCE = 2;


    public int count;
    public int disabled;
    public int shopId;
    public String shopStatus;
    public String goodsTitle;
    public String shopName;
    public String shopLogo;
    public String priceType;
    public String brandName;
    public int status;
    public String location;
    public String faceToPrice;
    public int loginId;
    public int availableSaleNum;
    public String mobilePhone;
    public LinkUrlBean linkUrl;
    public int pageNum;
    public int pageSize;
    public String mark;
    public int salesCount;
    public int startedWholesaleNum;
    public List<String> headImgs;
    /**
     * Both lists start empty, so iterating them before any assignment yields no entries instead of
     * a NullPointerException.
     */
    public List<SkuBean> sku = new ArrayList<>();
    public List<ParamsBean> params = new ArrayList<>();
    public GoodsDetailBean goodsDetail;
    public String unitName;
    public SkuBean skuBean;
    /**
     * Defaults to PIC, so an instance never given a type reports 0.
     */
    public int itemType = PIC;

    @Override
    public int getItemType() {
        return itemType;
    }


    public SkuCurrBean skuCurr;

    public static class LinkUrlBean implements Parcelable {
        public String specParameter;
        public String detailInfoView;
        public String afterSaleService;

        /**
         * Reads specParameter, detailInfoView and afterSaleService in the order that writeToParcel
         * writes them; both sides must change together.
         */
        protected LinkUrlBean(Parcel in) {
            specParameter = in.readString();
            detailInfoView = in.readString();
            afterSaleService = in.readString();
        }

        public static final Creator<LinkUrlBean> CREATOR = new Creator<LinkUrlBean>() {
            @Override
            public LinkUrlBean createFromParcel(Parcel in) {
                return new LinkUrlBean(in);
            }

            @Override
            public LinkUrlBean[] newArray(int size) {
                return new LinkUrlBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(specParameter);
            dest.writeString(detailInfoView);
            dest.writeString(afterSaleService);
        }
    }

    /**
     * Describes one SKU option, with its prices as Strings, a stock count, an alert threshold and
     * a list of per-spec entries.
     */
    public static class SkuBean {
        public String displayName;
        public String goodsCode;
        public String imageUrl;
        public int goodsId;
        public int skuId;
        public String skuPrice;
        public String promotionPrice;
        public int inventoryCount;
        public int stockAlertValue;
        public String param1;
        public String param2;
        public String specName;
        public String specValue;
        /**
         * Starts empty. Its entries use the nested SpecMsgListBeanX type, not SkuCurrBean's
         * SpecMsgListBean.
         */
        public List<SpecMsgListBeanX> specMsgList = new ArrayList<>();

        public static class SpecMsgListBeanX {
            public int skuId;
            public String specName;
            public String specValue;
        }
    }

    /**
     * The checked flag has no initializer, so it is false until set.
     */
    public static class ParamsBean {
        public String attrName;
        public String attrValues;
        public int attrType;
        public boolean checked;
    }

    /**
     * The goodsDetail and goodsAppDetail fields hold detail content as Strings, alongside the
     * goods id and the creation time.
     */
    public static class GoodsDetailBean {
        public long createDate;
        public int id;
        public int goodsId;
        public String goodsDetail;
        public String goodsAppDetail;
    }

    /**
     * Has every SkuBean field except imageUrl, but uses its own spec entry type, so one cannot be
     * assigned to the other without copying field by field.
     */
    public static class SkuCurrBean {
        public int skuId;
        public int goodsId;
        public String skuPrice;
        public String promotionPrice;
        public String displayName;
        public String goodsCode;
        public int inventoryCount;
        public int stockAlertValue;
        public String param1;
        public String param2;
        public String specName;
        public String specValue;
        public List<SpecMsgListBean> specMsgList = new ArrayList<>();

        public static class SpecMsgListBean {
            public int skuId;
            public String specName;
            public String specValue;
        }
    }
}
