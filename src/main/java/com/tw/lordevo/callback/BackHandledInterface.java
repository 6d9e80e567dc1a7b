package com.tw.lordevo.callback;

import com.tw.lordevo.fragment.BaseFragment;

/**
 * @Description: 自定义的一个接口， 实现此接口的就可以把操作往下传递的
 */
public interface BackHandledInterface {
    /**
     * 说明当前选中的是哪个item的fragment。
     */
    void setSelectedFragment(BaseFragment selectedFragment);
}
