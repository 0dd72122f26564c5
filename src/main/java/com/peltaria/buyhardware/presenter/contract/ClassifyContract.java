/*
 * Declares the category screen pair: the presenter loads categories from the network or from a
 * JSON file, and the view shows a CategoryResult or reports a network error.
 */
package com.peltaria.buyhardware.presenter.contract;

import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseView;
import com.peltaria.buyhardware.model.bean.CategoryResult;

public interface ClassifyContract {
    interface Presenter extends BasePresenter<ClassifyContract.View>{
        void getCategoryFromNet();
        void getCategoryFromJsonFile();
    }
    interface View extends BaseView{
        void showContent(CategoryResult result);
        void onNetError();
    }

}
