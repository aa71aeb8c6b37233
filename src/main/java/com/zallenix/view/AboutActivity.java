/*
 * Reuses the base About screen, then hides its version row once the base logic has run.
 */
package com.zallenix.view;

import android.view.View;

public class AboutActivity extends com.yunho.yunho.view.AboutActivity {
    @Override
    protected void processLogic() throws Exception {
        super.processLogic();
        versionLayout.setVisibility(View.GONE);
    }
}
