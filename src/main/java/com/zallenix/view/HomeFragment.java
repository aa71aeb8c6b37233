/*
 * Home tab that uses the base grid with three columns and with both header and footer turned off.
 */
package com.zallenix.view;

import com.yunho.yunho.view.HomeFragmentNew;

public class HomeFragment extends HomeFragmentNew {

    @Override
    protected int getColumnCount() {
        return 3;
    }

    @Override
    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected boolean isFooterEnabled() {
        return false;
    }
}
