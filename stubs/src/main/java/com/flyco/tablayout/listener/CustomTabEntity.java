// Stand-in for FlycoTabLayout's tab entry (com.flyco.tablayout.listener.CustomTabEntity).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
