/*
 * Base class for fragments. initViews builds the view, initData runs once that view exists, and
 * onStart registers the fragment with a host activity that implements BackHandledInterface.
 * onResume marks the fragment visible to the user. Subclasses supply these three steps and report
 * through onBackPressed whether they used the back key.
 */
package com.tw.lordevo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.callback.BackHandledInterface;

/**
 * 旧页面的 Fragment 基类：返回键先交给当前 Fragment 处理
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Null until onAttach; because it is set before onCreateView, initViews and initData can rely
     * on it.
     */
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initViews(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initViews has returned the view, so subclasses can touch their views here.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 告诉宿主当前显示的 Fragment
        if (getActivity() instanceof BackHandledInterface) {
            ((BackHandledInterface) getActivity()).setSelectedFragment(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // ViewPager2 只恢复当前页，当前页即对用户可见
        setUserVisibleHint(true);
    }

    public void setStatusBar(View statusBarView) {
        if (statusBarView != null) {
            // A null view is skipped, so callers whose layout has no status bar view can pass
            // null.
            MyImmersionBarUtil.initStatusBarView(this, statusBarView, true);
        }
    }

    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * @return 是否消耗了返回键
     */
    public abstract boolean onBackPressed();
}
