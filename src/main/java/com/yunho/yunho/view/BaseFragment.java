package com.yunho.yunho.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gyf.barlibrary.ImmersionBar;
import com.yunho.base.CloudWindowApp;

/**
 * Cloud messages reach handleMsg while the tab's view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected ImmersionBar immersionBar;

    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        handleMsg(msg);
        return true;
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        immersionBar = ImmersionBar.with(activity);
        CloudWindowApp.getInstance().handlers.add(handler);
        View view = inflateView(inflater);
        findViews(view);
        initTitle();
        setListener();
        processLogic();
        return view;
    }

    @Override
    public void onDestroyView() {
        CloudWindowApp.getInstance().handlers.remove(handler);
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    protected abstract View inflateView(LayoutInflater inflater);

    protected abstract void findViews(View view);

    protected void initTitle() {
    }

    protected abstract void setListener();

    protected void processLogic() {
    }

    protected void handleMsg(Message msg) {
    }
}
