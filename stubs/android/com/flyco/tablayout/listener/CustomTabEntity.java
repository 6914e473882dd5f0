// Stand-in for FlycoTabLayout's CustomTabEntity.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();
}
