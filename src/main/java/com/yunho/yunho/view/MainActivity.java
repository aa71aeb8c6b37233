package com.yunho.yunho.view;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yunho.view.custom.IconTextView;
import com.yunho.yunho.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager over the tabs' fragments; only the shown tab's indicator is highlighted.
 */
public abstract class MainActivity extends BaseActivity implements View.OnClickListener {

    public static int HOME_INDEX;
    public static int FIND_INDEX;
    public static int ME_INDEX;

    protected Fragment homeFragment;
    protected Fragment findFragment;
    protected Fragment meFragment;
    protected final List<Fragment> fragments = new ArrayList<>();
    protected FragmentPagerAdapter pagerAdapter;
    protected final List<IconTextView> indicators = new ArrayList<>();
    protected int currentIndex;
    protected int[] tabIcons;

    private ViewPager viewPager;

    protected abstract void initFragments();

    protected abstract void initIndicators();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void findViewById() {
        viewPager = findViewById(R.id.pager);
    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    protected void processLogic() {
        initFragments();
        viewPager.setAdapter(pagerAdapter);
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[i], 0, 0);
        }
        selectTab(currentIndex);
    }

    @Override
    public void onClick(View v) {
        viewPager.setCurrentItem(indicators.indexOf(v), false);
    }

    private void selectTab(int index) {
        currentIndex = index;
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setIconAlpha(i == index ? 1.0f : 0f);
        }
    }
}
