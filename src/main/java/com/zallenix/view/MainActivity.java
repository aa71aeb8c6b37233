/*
 * Main screen with three tabs: home, find and me. The mall indicator is hidden and never added to
 * the indicator list. onCreate assigns the tab indices and icons before super.onCreate, so they
 * are already set when the base setup runs.
 */
package com.zallenix.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zallenix.R;
import com.yunho.view.custom.IconTextView;
import com.yunho.yunho.view.MeFragment;

public class MainActivity extends com.yunho.yunho.view.MainActivity {

    @Override
    protected void initFragments() {
        homeFragment = new HomeFragment();
        findFragment = new FindFragment();
        meFragment = new MeFragment();
        // Fragment order must match the indicator order and the 0, 1, 2 indices assigned in
        // onCreate.
        fragments.add(homeFragment);
        fragments.add(findFragment);
        fragments.add(meFragment);
        // The adapter returns the fragments list directly, so positions 0 to 2 map to home, find
        // and me.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        initIndicators();
    }

    @Override
    protected void initIndicators() {
        IconTextView indicatorHome = findViewById(R.id.indicator_home);
        IconTextView indicatorMall = findViewById(R.id.indicator_mall);
        IconTextView indicatorFind = findViewById(R.id.indicator_find);
        IconTextView indicatorMe = findViewById(R.id.indicator_me);

        // Only three indicators are added, so indicator positions line up with the fragment
        // positions. The mall view is hidden rather than removed.
        indicators.add(indicatorHome);
        indicators.add(indicatorFind);
        indicators.add(indicatorMe);

        indicatorHome.setOnClickListener(this);
        indicatorMall.setVisibility(View.GONE);
        indicatorFind.setOnClickListener(this);
        indicatorMe.setOnClickListener(this);

        // Home starts fully highlighted and is set as the current tab.
        indicatorHome.setIconAlpha(1.0f);

        currentIndex = HOME_INDEX;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        HOME_INDEX = 0;
        FIND_INDEX = 1;
        ME_INDEX = 2;

        // Icons follow the same home, find, me order as the indices above.
        tabIcons = new int[]{
                R.drawable.ic_menu_home, R.drawable.ic_menu_find, R.drawable.ic_menu_me};

        super.onCreate(savedInstanceState);
    }

}
