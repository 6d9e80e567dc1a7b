/*
 * Shows the cart by hosting one CartFragment, created with true, inside a ViewPager with swiping
 * disabled, so observeData has nothing to watch. When the activity is destroyed, it posts an
 * EventBean built with 2 through EventBusUtils.
 */
package com.tw.lordevo.anew.activity.cart;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.main.CartFragment;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.entity.EventBean;
import com.tw.lordevo.anew.utils.EventBusUtils;
import com.tw.lordevo.anew.widget.MyFragmentStateAdapter;
import com.tw.lordevo.databinding.ActivityShoppingCartNewBinding;

import java.util.ArrayList;
import java.util.List;

public class CartNewActivity extends BaseActivity<ActivityShoppingCartNewBinding, CartNewViewModel> {


    @Override
    public void observeData() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_shopping_cart_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {


        List<Fragment> list = new ArrayList<>();
        list.add(CartFragment.newInstance(true));
        MyFragmentStateAdapter myFragmentStateAdapter = new MyFragmentStateAdapter(this, list);
        binding.viewPager.setAdapter(myFragmentStateAdapter);
        // With only a single page, turning off user input keeps swipes from reaching the pager.
        binding.viewPager.setUserInputEnabled(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.postEvent(new EventBean(2));

    }
}
