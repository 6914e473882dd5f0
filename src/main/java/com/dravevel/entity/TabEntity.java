// One tab of a FlycoTabLayout: its title (the stand-in draws no icons).
package com.dravevel.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    private final String title;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
