/*
 * Two-level category tree: each CategoryListBean holds its own fields plus a twoClassCategory list
 * of TwoClassCategoryBean entries, which repeat those fields but have no child list, so nesting
 * stops at the second level.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.List;

public class CategoryEntity {

    public List<CategoryListBean> categoryList;

    public static class CategoryListBean {

        public int id;
        public int parentId;
        public String categoryName;
        public int categoryOrder;
        public int createUserId;
        public int shopId;
        public String isDisplay;
        public long createDate;
        public long updateDate;
        public List<TwoClassCategoryBean> twoClassCategory;

        public static class TwoClassCategoryBean {
            public int id;
            public int parentId;
            public String categoryName;
            public int categoryOrder;
            public int createUserId;
            public int shopId;
            public String isDisplay;
            public long createDate;
            public long updateDate;
        }
    }
}
