package com.zallenix;

import static com.zallenix.Screens.idle;
import static com.zallenix.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yunho.yunho.helper.AccountHelper;
import com.yunho.yunho.helper.LoginHelper;
import com.zallenix.view.LoginActivity;
import com.zallenix.view.MyAccountActivity;
import com.zcyun.machtalk.MachtalkSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private LoginActivity fillLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        login.<EditText>findViewById(R.id.account_input).setText("amy");
        EditText password = login.findViewById(R.id.password_input);
        password.requestFocus();
        password.setText("se cr中et");
        assertEquals("secret", password.getText().toString());
        return login;
    }

    @Test
    public void loginNeedsTheProtocolAndStoresTheAccount() {
        LoginActivity login = fillLogin();
        View button = login.findViewById(R.id.login_button);
        View protocol = login.findViewById(R.id.has_read_protocol_layout);
        assertFalse(button.isEnabled());
        protocol.performClick();
        assertTrue(button.isEnabled());
        assertEquals(R.drawable.icon_register_sel,
                shadowOf(login.<ImageView>findViewById(R.id.img_has_read_protocol).getDrawable()).getCreatedFromResId());
        protocol.performClick();
        assertFalse(button.isEnabled());
        protocol.performClick();
        button.performClick();
        idle();
        assertTrue(LoginHelper.isLogin());
        assertEquals("amy", AccountHelper.getAccount());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginFailureShowsTheError() {
        LoginActivity login = fillLogin();
        MachtalkSDK.disconnect();
        login.findViewById(R.id.has_read_protocol_layout).performClick();
        login.findViewById(R.id.login_button).performClick();
        idle();
        assertEquals("Not connected to the server", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginHelper.isLogin());
    }

    @Test
    public void myAccountSignsOutOrShowsTheError() {
        MachtalkSDK.login("amy", "secret");
        AccountHelper.setAccount("amy");
        MyAccountActivity account = open(MyAccountActivity.class, null);
        assertEquals("amy", account.<TextView>findViewById(R.id.account_text).getText().toString());
        account.findViewById(R.id.sign_out_button).performClick();
        idle();
        assertNull(AccountHelper.getAccount());
        assertTrue(account.isFinishing());

        AccountHelper.setAccount("amy");
        account = open(MyAccountActivity.class, null);
        account.findViewById(R.id.sign_out_button).performClick();
        idle();
        assertEquals("Nobody is signed in", ShadowToast.getTextOfLatestToast());
        assertEquals("amy", AccountHelper.getAccount());
    }
}
