/*
 * An abstract home grid whose subclasses choose the column count and whether the header and footer
 * show. Each resume asks for the device list again. The 1005 result rebuilds the grid with one
 * cell per device, and tapping a cell routes to "app_device" with that device's id.
 */
package com.yunho.yunho.view;

import android.os.Message;
import android.view.*;
import android.widget.*;
import com.yunho.base.domain.Device;
import com.yunho.yunho.R;
import com.yunho.yunho.adapter.*;
import com.yunho.yunho.helper.IconHelper;

public abstract class HomeFragmentNew extends BaseFragment {
	private GridLayout deviceGrid;

	protected abstract int getColumnCount();

	protected abstract boolean isHeaderEnabled();

	protected abstract boolean isFooterEnabled();

	@Override
	protected View inflateView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_home, null);
	}

	@Override
	protected void findViews(View view) {
		// GONE also removes the space the view takes up, not just its drawing.
		view.findViewById(R.id.home_header).setVisibility(isHeaderEnabled() ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.home_footer).setVisibility(isFooterEnabled() ? View.VISIBLE : View.GONE);
		deviceGrid = view.findViewById(R.id.device_grid);
		deviceGrid.setColumnCount(getColumnCount());
	}

	@Override
	public void onResume() {
		super.onResume();
		// The handler is registered in onCreateView, which comes before onResume, so the queued
		// 1005 reaches this fragment after onResume returns.
		RequestSender.getDeviceList();
	}

	@Override
	protected void handleMsg(Message msg) {
		if (msg.what == 1005) {
			// Cleared first so that repeated resumes do not add duplicate cells.
			deviceGrid.removeAllViews();
			// Relies on obj for 1005 being DeviceManager's List<Device>.
			for (Device device : (Iterable<Device>) msg.obj) {
				TextView cell = new TextView(activity);
				cell.setText(device.getName());
				cell.setCompoundDrawablesWithIntrinsicBounds(null, IconHelper.getDeviceIcon(device.getIcon(), device.isOnline()), null, null);
				// Each lambda captures its own device, so a cell passes only its own id.
				cell.setOnClickListener(v -> startActivity(
						IntentRouter.createIntent("app_device").putExtra("deviceId", device.getDeviceId())));
				deviceGrid.addView(cell);
			}
		}
	}
}
