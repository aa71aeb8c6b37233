/*
 * Login screen that adds a protocol checkbox to the base login. The login button is enabled only
 * when the account is non-empty, the password is non-empty, and the protocol has been ticked.
 * Tapping the protocol row flips the flag and its icon. Each text change filters the password and
 * rechecks the button.
 */
package com.zallenix.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zallenix.R;
import com.yunho.base.util.CommonUtil;

public class LoginActivity extends com.yunho.yunho.view.LoginActivity {

    private View protocolLayout;
    private ImageView protocolImage;
    /**
     * Starts false, so login stays disabled until the user ticks the protocol.
     */
    private boolean isHasRead = false;

    private void toggleProtocol() {
        // The icon is picked from the old state before flipping. For example, false shows the
        // selected icon, then the flag becomes true.
        if (isHasRead) {
            protocolImage.setImageResource(R.drawable.icon_register_unsel);
        } else {
            protocolImage.setImageResource(R.drawable.icon_register_sel);
        }
        isHasRead = !isHasRead;
        updateLoginButton();
    }

    private void updateLoginButton() {
        if (!TextUtils.isEmpty(CommonUtil.getText(accountInput))
                && !TextUtils.isEmpty(CommonUtil.getText(passwordInput))
                && isHasRead) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }


    @Override
    protected void findViewById() {
        super.findViewById();
        // Runs after the base lookup, so the inherited inputs and login button are bound before
        // these two are.
        protocolLayout = findViewById(R.id.has_read_protocol_layout);
        protocolImage = findViewById(R.id.img_has_read_protocol);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.has_read_protocol_layout) {
            toggleProtocol();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering applies only while the password field has focus. The edited text is replaced
        // only when filtering changed it, and the cursor is moved to its end.
        if (passwordInput.hasFocus() && !TextUtils.isEmpty(s.toString())) {
            String str = CommonUtil.filterInput(s.toString(), 1);
            if (!s.toString().equals(str)) {
                passwordInput.setText(str);
                passwordInput.setSelection(str.length());
            }
        }

        // Runs for every change, including changes to the account field, so the button always
        // reflects the current inputs.
        updateLoginButton();
    }

    @Override
    protected void setListener() {
        super.setListener();
        protocolLayout.setOnClickListener(this);
    }
}
