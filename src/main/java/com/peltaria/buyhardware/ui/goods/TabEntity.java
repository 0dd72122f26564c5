/*
 * Wraps one title string as a tab entry for the tab layout library, returning 0 for both the
 * selected and unselected icon resource.
 */
package com.peltaria.buyhardware.ui.goods;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    public String title;

    public TabEntity(String title){
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
