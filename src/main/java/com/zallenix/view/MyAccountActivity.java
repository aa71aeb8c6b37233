/*
 * On success the stored account is cleared by setting it to null. On failure the error carried in
 * msg.obj is shown.
 */
package com.zallenix.view;

import android.os.Message;

import com.yunho.yunho.helper.AccountHelper;

public class MyAccountActivity extends com.yunho.yunho.view.MyAccountActivity {

    @Override
    protected void handleResult(Message msg, boolean success) {
        if (success) {
            AccountHelper.setAccount(null);
        } else {
            showErrorMsg(msg.obj);
        }
    }
}
