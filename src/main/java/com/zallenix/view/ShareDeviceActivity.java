/*
 * Shows a QR code for sharing one device. processLogic looks up the device from the deviceId
 * extra, requests a share key, and shows the loading state. handleMsg turns the key reply into a
 * QR image or the failure panel, and closes the screen when the device is unbound or reset.
 * Tapping the failure panel retries after checking the network and the server connection. Three
 * flags drive refreshViews and decide whether failures are toasted.
 */
package com.zallenix.view;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bertsir.zbar.utils.QRUtils;

import com.zallenix.R;
import com.yunho.base.domain.Device;
import com.yunho.base.domain.Msg;
import com.yunho.base.util.CommonUtil;
import com.yunho.base.util.JsonUtil;
import com.yunho.base.util.LogUtil;
import com.yunho.base.util.NetworkUtil;
import com.yunho.yunho.adapter.RequestSender;
import com.yunho.yunho.helper.AnimHelper;
import com.yunho.yunho.helper.IconHelper;
import com.yunho.yunho.service.DeviceManager;
import com.yunho.yunho.view.BaseActivity;
import com.zcyun.machtalk.MachtalkSDK;

import org.json.JSONObject;

public class ShareDeviceActivity extends BaseActivity implements
        View.OnClickListener {

    private static final String TAG = ShareDeviceActivity.class.getSimpleName();
    private TextView deviceNameText;
    private ImageView deviceIconImage;
    private TextView codeTimeText;
    private ImageView qrCodeImage;
    private View loadFailLayout;
    private View loadingLayout;
    private View exceptionLayout;

    private TextView loadFailTitle;

    private View backButton;

    protected Device device;

    /**
     * True once a QR image has been drawn. While false, refreshViews shows the exception panel
     * instead of the code.
     */
    private boolean isGetCodeSuccess = false;
    /**
     * Chooses between the spinner and the failure panel while no code is shown.
     */
    private boolean isShowProgress = false;
    /**
     * False for the first request made in processLogic, so that request's failure is not toasted.
     * A retry sets it true, and later failures are toasted.
     */
    private boolean isNeedRefresh = false;

    /**
     * The spinner is always stopped first and restarted only in the loading case. With a code,
     * only the QR image shows. Without one, the exception panel shows either the spinner (progress
     * on) or the failure panel (progress off).
     */
    private void refreshViews() {
        AnimHelper.stopLoading(loadingLayout);
        if (!isGetCodeSuccess) {
            if (isShowProgress) {
                AnimHelper.startLoading(loadingLayout);
                loadingLayout.setVisibility(View.VISIBLE);
                loadFailLayout.setVisibility(View.GONE);
            } else {
                loadingLayout.setVisibility(View.GONE);
                loadFailLayout.setVisibility(View.VISIBLE);
            }

            exceptionLayout.setVisibility(View.VISIBLE);
            qrCodeImage.setVisibility(View.GONE);
        } else {
            exceptionLayout.setVisibility(View.GONE);
            qrCodeImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void findViewById() {
        deviceNameText = findViewById(R.id.device_name_code_share);
        deviceIconImage = findViewById(R.id.icon_device_code_share);
        codeTimeText = findViewById(R.id.code_time);
        qrCodeImage = findViewById(R.id.code);
        loadFailLayout = findViewById(R.id.loading_fail);
        loadingLayout = findViewById(R.id.loading_progress);
        exceptionLayout = findViewById(R.id.exception_layout);

        loadFailTitle = findViewById(R.id.tv_loading_fail_title);

        backButton = findViewById(R.id.back_img);
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 2015: {
                // share key received
                isShowProgress = false;
                JSONObject jo = (JSONObject) msg.obj;
                String shareKey = jo.optString("sk");
                // An empty sk only clears isShowProgress and does not refresh the views, so the
                // spinner stays visible.
                if (!TextUtils.isEmpty(shareKey)) {
                    // 250 dp converted to pixels for both sides, so the bitmap is square. At
                    // density 2 it is about 500 by 500 pixels.
                    int size = CommonUtil.dip2px(this, 250);
                    qrCodeImage.setImageBitmap(QRUtils.getInstance().createQRCode(shareKey,
                            size, size));
                    isGetCodeSuccess = true;
                    // Replaces the placeholder time from processLogic with the time the key
                    // arrived.
                    codeTimeText.setText(CommonUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
                    refreshViews();
                }
                break;
            }
            case 2016: {
                // share key request failed
                isGetCodeSuccess = false;
                isShowProgress = false;
                if (isNeedRefresh) {
                    // Expects msg.obj to be a String message when toasting.
                    CommonUtil.showToast((String) msg.obj);
                }
                refreshViews();
                break;
            }

            case 9017:
                // device notice: close when the device was unbound or reset
                if (msg.obj instanceof String) {
                    Msg notice = JsonUtil.parseMsg((String) msg.obj);
                    // device is null when the id was not found, so no notice closes the screen in
                    // that case. Notices for other devices or other officialId values are ignored.
                    if (device != null && notice != null
                            && device.getDeviceId().equals(notice.getDeviceId())
                            && ("unbind".equals(notice.getOfficialId()) || "reset"
                            .equals(notice.getOfficialId()))) {
                        LogUtil.info(TAG, "device has been deleted, finish");
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_share_device);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;

            case R.id.loading_fail:
                // The network is checked before the server connection, and a new key is requested
                // only when both checks pass.
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    CommonUtil.showToast(R.string.tip_network_unavailable);
                } else if (!MachtalkSDK.getMessageManager().isServerConnected()) {
                    CommonUtil.showToast(R.string.tip_server_unconnect);
                } else {
                    // Clearing success first makes refreshViews show the exception panel even if a
                    // code was on screen.
                    isGetCodeSuccess = false;
                    // Without a device no request is sent and isShowProgress keeps its old value,
                    // so refreshViews shows whichever panel that value selects.
                    if (device != null) {
                        isNeedRefresh = true;
                        RequestSender.getShareKey(device.getDeviceId());
                        isShowProgress = true;
                    }
                    refreshViews();
                }
                break;
        }
    }

    @Override
    protected void processLogic() throws Exception {

        String deviceId = getIntent().getStringExtra("deviceId");
        // May return null. Name and icon are then left unset, but the request below still uses the
        // raw id.
        device = DeviceManager.getInstance().getDevice(deviceId);

        isNeedRefresh = false;
        // The reply is handled by the 2015 and 2016 cases of handleMsg.
        RequestSender.getShareKey(deviceId);
        if (device != null) {
            deviceNameText.setText(device.getName());
            Drawable drawable = IconHelper.getDeviceIcon(device
                    .getIcon(), true);
            // A null icon keeps the layout's default image.
            if (drawable != null) {
                deviceIconImage.setImageDrawable(drawable);
            }
        }
        // Set so that the first refreshViews shows the spinner until a reply arrives.
        isShowProgress = true;

        loadFailTitle.setText(R.string.title_get_code_error);

        // Placeholder time, shown until a share key arrives.
        codeTimeText.setText(CommonUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        refreshViews();
    }

    @Override
    protected void setListener() {
        loadFailLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }
}
