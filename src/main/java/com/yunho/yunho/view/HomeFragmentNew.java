package com.yunho.yunho.view;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.yunho.base.domain.Device;
import com.yunho.yunho.R;
import com.yunho.yunho.adapter.IntentRouter;
import com.yunho.yunho.adapter.RequestSender;
import com.yunho.yunho.helper.IconHelper;

import java.util.List;

public abstract class HomeFragmentNew extends BaseFragment {

    private View header;
    private View footer;
    private GridView deviceGrid;
    private ArrayAdapter<Device> adapter;

    protected abstract int getColumnCount();

    protected abstract boolean isHeaderEnabled();

    protected abstract boolean isFooterEnabled();

    @Override
    protected View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    protected void findViews(View view) {
        header = view.findViewById(R.id.home_header);
        footer = view.findViewById(R.id.home_footer);
        deviceGrid = view.findViewById(R.id.device_grid);
    }

    @Override
    protected void setListener() {
        deviceGrid.setOnItemClickListener((parent, view, position, id) -> startActivity(
                IntentRouter.createIntent("app_device").putExtra("deviceId", adapter.getItem(position).getDeviceId())));
    }

    @Override
    protected void processLogic() {
        header.setVisibility(isHeaderEnabled() ? View.VISIBLE : View.GONE);
        footer.setVisibility(isFooterEnabled() ? View.VISIBLE : View.GONE);
        deviceGrid.setNumColumns(getColumnCount());
        adapter = new ArrayAdapter<Device>(activity, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                Device device = getItem(position);
                view.setText(device.getName());
                view.setCompoundDrawablesWithIntrinsicBounds(null,
                        IconHelper.getDeviceIcon(device.getIcon(), device.isOnline()), null, null);
                return view;
            }
        };
        deviceGrid.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        RequestSender.getDeviceList();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void handleMsg(Message msg) {
        if (msg.what == 1005) {
            adapter.clear();
            adapter.addAll((List<Device>) msg.obj);
        }
    }
}
