/*
 * An abstract tab host built on a ViewPager. Subclasses fill fragments, pagerAdapter, indicators
 * and tabIcons in initFragments. processLogic then sets the adapter and icons and selects
 * currentIndex. Page changes update currentIndex and fade the indicators, and indicator clicks
 * jump pages.
 */
package com.yunho.yunho.view;

import android.view.View;
import androidx.fragment.app.*;
import androidx.viewpager.widget.ViewPager;
import com.yunho.view.custom.IconTextView;
import com.yunho.yunho.R;
import java.util.*;

public abstract class MainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so shared across instances. Each is 0 unless assigned.
	 */
	public static int HOME_INDEX, FIND_INDEX, ME_INDEX;
	protected Fragment homeFragment, findFragment, meFragment;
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
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentIndex = position;
				for (int i = 0; i < indicators.size(); i++) {
					// The selected tab gets alpha 1, so setAlpha(1.0). The others get 0, so 0.4.
					indicators.get(i).setIconAlpha(i == position ? 1 : 0);
				}
			}
		});
	}

	@Override
	protected void processLogic() {
		initFragments();
		// pagerAdapter must be assigned by initFragments, which runs just before.
		viewPager.setAdapter(pagerAdapter);
		for (int i = 0; i < indicators.size(); i++) {
			// tabIcons needs at least one entry per indicator, or the loop throws
			// ArrayIndexOutOfBoundsException.
			indicators.get(i).setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[i], 0, 0);
		}
		viewPager.setCurrentItem(currentIndex);
	}

	@Override
	public void onClick(View v) {
		// A view that is not an indicator gives -1, which ViewPager clamps to 0. The value false
		// jumps without the scroll animation.
		viewPager.setCurrentItem(indicators.indexOf(v), false);
	}
}
