/*
 * Fragment version of the data-bound base. onCreateView inflates the binding, and onViewCreated
 * finds the ViewModel from the second generic argument, wires its one-shot events and then calls
 * initView, sets up the status bar and calls observeData. Unlike the activity, a missing service
 * config makes onViewCreated return early without a relaunch, which leaves viewModel null. In
 * onResume, a key listener on the root view makes back cancel a showing loading dialog.
 */
package com.tw.lordevo.anew.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.tw.lordevo.BR;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.EventBean;
import com.tw.lordevo.anew.utils.EventBusUtils;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.service.TWService;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全局Fragment基类
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment {
    protected Activity activity;
    protected MyLoadingDialog loadingDialog;
    protected V binding;//DataBinding
    protected VM viewModel;//DataBinding的viewModel
    protected View rootView;

    protected TextView tvTitle;
    protected ImageView ivBack;//返回键
    protected TextView tvGoto;//跳转键
    protected LinearLayout llTitle;
    protected boolean isWhiteStatusBarTextColor = false;//是否白色状态栏文字

    public void setWhiteStatusBarTextColor(boolean whiteStatusBarTextColor) {
        isWhiteStatusBarTextColor = whiteStatusBarTextColor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //DataBinding
        binding = DataBindingUtil.inflate(inflater, initContentView(), container, false);
        //DataBinding设置生命周期拥有者，需要用到LiveData特性时要加上
        binding.setLifecycleOwner(this);
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning here skips ViewModel creation, EventBus registration and initView, so this
        // fragment's page stays empty.
        if(TWService.getInstance().getConfig()==null)
        {
            return;
        }
        //创建viewModel
        Type type = getClass().getGenericSuperclass();
        Class modelClass;
        if (type instanceof ParameterizedType) {
            // Uses the same rule as BaseActivity: argument 1 of the direct superclass is the
            // ViewModel class, and BaseViewModel is used when there is none. The ViewModel is
            // scoped to this fragment, not to the host activity.
            modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
        } else {
            //如果没有指定泛型参数，则默认使用BaseViewModel
            modelClass = BaseViewModel.class;
        }
        viewModel = (VM) new ViewModelProvider(this).get(modelClass);
        //将viewModel作为BR表的变量，目的：是为了让xml布局文件中能够方便的获取到viewModel的实例，并访问其可观察的数据
        binding.setVariable(BR.viewModel, viewModel);
        //activity
        activity = getActivity();

        EventBusUtils.register(this);

        tvTitle = rootView.findViewById(R.id.tvTitle);
        ivBack = rootView.findViewById(R.id.ivBack);
        tvGoto=rootView.findViewById(R.id.tvGoto);
        llTitle=rootView.findViewById(R.id.llTitle);

        //ViewModel的生命周期监听
        viewModel.showLoadingData.observe(
                getViewLifecycleOwner(), integer ->
                        showLoading());

        viewModel.hideLoadingData.observe(
                getViewLifecycleOwner(), integer ->
                        hideLoading());

        viewModel.finishData.observe(
                getViewLifecycleOwner(), integer ->
                        activity.finish());

        // This one observes with the fragment itself rather than the view lifecycle owner, so it
        // stays active for as long as the fragment exists.
        viewModel.closeAllData.observe(
                this, aVoid -> closeAll());

        //页面数据初始化方法
        initView(savedInstanceState);
        initImmersionBar();
        //注册订阅者
        observeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events; otherwise the
        // listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key down event is handled, so one back press acts once. Returning true
                // consumes back only while the loading dialog is showing, and any other key passes
                // through.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && loadingDialog != null && loadingDialog.isShowing()) {
                        closeAll();
                        viewModel.disAll();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
        hideLoading();
        EventBusUtils.unRegister(this);
        if (viewModel != null)
            viewModel.disAll();
    }

    /**
     * 关闭所有操作
     */
    public void closeAll() {
        hideLoading();
    }

    /**
     * 初始化页面视图的方法
     */
    public abstract int initContentView();

    /**
     * 初始化页面数据的方法
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 订阅数据的方法
     */
    public abstract void observeData();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {

    }


    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    private void initImmersionBar() {
        if (isWhiteStatusBarTextColor) {
            if (llTitle != null)
                MyImmersionBarUtil.initBar(this, llTitle, false);
            else
                MyImmersionBarUtil.initBar(this, false);
        } else {
            if (llTitle != null)
                MyImmersionBarUtil.initBar(this, llTitle, true);
            else
                MyImmersionBarUtil.initBar(this, true);
        }
    }

    public void setTitle(String title) {
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    public void setShowBackBtn(boolean showBackBtn) {
        if (ivBack != null && showBackBtn) {
            ivBack.setVisibility(View.VISIBLE);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes the whole host activity, not just this fragment.
                    activity.finish();
                }
            });
        }
    }

    public void showLoading() {
        // Assumes the fragment is still attached, because getActivity is used without a null
        // check.
        if (!getActivity().isFinishing()&&loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
