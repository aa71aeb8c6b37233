package com.zallenix;

import static com.zallenix.Screens.idle;
import static com.zallenix.Screens.next;
import static com.zallenix.Screens.screenOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yunho.yunho.helper.AccountHelper;
import com.yunho.yunho.view.MeFragment;
import com.zallenix.view.AboutActivity;
import com.zallenix.view.DeviceActivity;
import com.zallenix.view.FindFragment;
import com.zallenix.view.HomeFragment;
import com.zallenix.view.LoginActivity;
import com.zallenix.view.MainActivity;
import com.zallenix.view.MyAccountActivity;
import com.zcyun.machtalk.MachtalkSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);

    private void assertOnlyHighlighted(int tab) {
        int[] ids = {R.id.indicator_home, R.id.indicator_find, R.id.indicator_me};
        for (int i = 0; i < ids.length; i++) {
            TextView indicator = main.get().findViewById(ids[i]);
            assertNotNull(indicator.getCompoundDrawables()[1]);
            assertEquals(i == tab, Color.alpha(indicator.getCurrentTextColor()) == 255);
        }
    }

    @Test
    public void tabsSwitchByTapAndSwipe() {
        main.setup();
        ViewPager pager = main.get().findViewById(R.id.pager);
        PagerAdapter adapter = pager.getAdapter();
        assertEquals(3, adapter.getCount());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) adapter).getItem(0) instanceof HomeFragment);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) adapter).getItem(1) instanceof FindFragment);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) adapter).getItem(2) instanceof MeFragment);
        assertEquals(View.GONE, main.get().findViewById(R.id.indicator_mall).getVisibility());
        assertOnlyHighlighted(0);
        main.get().findViewById(R.id.indicator_me).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertOnlyHighlighted(2);
        pager.setCurrentItem(1);
        assertOnlyHighlighted(1);
    }

    @Test
    public void homeGridShowsTheAccountsDevicesAndOpensOne() {
        MachtalkSDK.bindDevice("d2", "Heater");
        Screens.signInWithLamp();
        main.setup();
        idle();
        GridView grid = main.get().findViewById(R.id.device_grid);
        assertEquals(3, grid.getNumColumns());
        assertEquals(View.GONE, main.get().findViewById(R.id.home_header).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.home_footer).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        TextView cell = (TextView) grid.getAdapter().getView(1, null, grid);
        assertEquals("Lamp", cell.getText().toString());
        assertNotNull(cell.getCompoundDrawables()[1]);
        grid.performItemClick(cell, 1, 1);
        Intent device = next();
        assertEquals(DeviceActivity.class.getName(), screenOf(device));
        assertEquals("d1", device.getStringExtra("deviceId"));

        MachtalkSDK.logout();
        main.pause().resume();
        idle();
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void meTabOpensLoginOrMyAccountAndAbout() {
        main.setup();
        main.get().findViewById(R.id.indicator_me).performClick();
        TextView account = main.get().findViewById(R.id.account_layout);
        assertEquals("Sign in", account.getText().toString());
        account.performClick();
        assertEquals(LoginActivity.class.getName(), screenOf(next()));
        main.get().findViewById(R.id.about_layout).performClick();
        assertEquals(AboutActivity.class.getName(), screenOf(next()));

        AccountHelper.setAccount("amy");
        main.pause().resume();
        assertEquals("amy", account.getText().toString());
        account.performClick();
        assertEquals(MyAccountActivity.class.getName(), screenOf(next()));
    }
}
