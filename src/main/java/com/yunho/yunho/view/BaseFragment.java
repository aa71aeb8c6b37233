/*
 * A template for fragments tied to the view's lifetime. onCreateView registers a handler, then
 * runs inflateView, findViews, initTitle, setListener and processLogic in turn. onDestroyView
 * removes the handler, so a recreated view registers a fresh one.
 */
package com.yunho.yunho.view;

import android.app.Activity;
import android.os.*;
import android.view.*;
import androidx.fragment.app.Fragment;
import com.gyf.barlibrary.ImmersionBar;
import static com.yunho.base.CloudWindowApp.app;

public abstract class BaseFragment extends Fragment {
	protected Activity activity;
	protected ImmersionBar immersionBar;
	private Handler handler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		// Created for the host activity but not applied here. Nothing takes effect until init() is
		// called.
		immersionBar = ImmersionBar.with(activity);
		handler = app.register(this::handleMsg);
		// Passes only the inflater. Subclasses inflate without a parent, so layout parameters come
		// from the fragment container.
		View view = inflateView(inflater);
		findViews(view);
		initTitle();
		setListener();
		processLogic();
		return view;
	}

	@Override
	public void onDestroyView() {
		app.handlers.remove(handler);
		super.onDestroyView();
	}

	protected abstract View inflateView(LayoutInflater inflater);

	protected abstract void findViews(View view);

	protected void initTitle() {
	}

	protected void setListener() {
	}

	protected void processLogic() {
	}

	protected void handleMsg(Message msg) {
	}
}
