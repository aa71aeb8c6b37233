/*
 * Service tab fragment with three rows. Help opens a web page. Feedback opens the feedback screen
 * when the user is logged in, and login otherwise. The sales row opens the dialer with the hotline
 * number. initTitle and setListener use the views bound in findViews, so they depend on findViews
 * having run first.
 */
package com.zallenix.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.zallenix.R;
import com.yunho.yunho.adapter.IntentRouter;
import com.yunho.yunho.helper.LoginHelper;
import com.yunho.yunho.view.BaseFragment;

public class FindFragment extends BaseFragment implements
        View.OnClickListener {

    private View titleBar;
    private TextView titleText;
    private View backButton;

    private View helpLayout;// 帮助
    private View feedbackLayout;// 意见反馈
    private View sailLayout;// 销售热线


    @Override
    protected View inflateView(LayoutInflater inflater) {
        // Inflated with a null parent, so layout params on the root of fragment_find are not
        // resolved against a container.
        return inflater.inflate(R.layout.fragment_find, null);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Applied to the inherited immersionBar after the base logic: light status bar text,
        // layout that adjusts for the keyboard, and no navigation bar handling on KitKat.
        immersionBar.statusBarDarkFont(false).keyboardEnable(true)
                .navigationBarWithKitkatEnable(false).init();
    }

    @Override
    protected void initTitle() {
        // Pads the title bar below the status bar so the title is not drawn under it.
        ImmersionBar.setTitleBar(activity, titleBar);
        titleText.setText(R.string.tab_service);
        // INVISIBLE rather than GONE keeps the back button's space, so the title stays in the same
        // place.
        backButton.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void setListener() {
        helpLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        sailLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_help:
                // 帮助
                Intent webIntent = IntentRouter.createIntent("app_web");
                // The question page address and title travel as the url and title extras of the
                // app_web route.
                webIntent.putExtra("url", getString(R.string.url_question));
                webIntent.putExtra("title", getString(R.string.common_problem));
                startActivity(webIntent);
                break;
            case R.id.layout_feedback:
                // 意见反馈
                // A user who is not logged in is sent to login. This code does not reopen feedback
                // afterwards.
                if (LoginHelper.isLogin()) {
                    startActivity(IntentRouter.createIntent("app_feedback"));
                } else {
                    startActivity(IntentRouter.createIntent("app_login"));
                }
                break;
            case R.id.layout_sail:
                // ACTION_DIAL only fills the number into the dialer and places no call, so no call
                // permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.service_hotline_num))));
                break;
        }
    }

    @Override
    protected void findViews(View view) {
        titleBar = view.findViewById(R.id.top);
        titleText = view.findViewById(R.id.title);
        backButton = view.findViewById(R.id.back_img);
        helpLayout = view.findViewById(R.id.layout_help);
        feedbackLayout = view.findViewById(R.id.layout_feedback);
        sailLayout = view.findViewById(R.id.layout_sail);
    }

    @Override
    protected void handleMsg(Message msg) {
    }
}
