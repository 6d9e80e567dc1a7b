/*
 * Shows two tabbed pages, installation and repair, each an OrderQueryFragment, in a ViewPager
 * linked to an XTabLayout. onCreate binds the layout and sets the status bar. It then registers
 * the tab listener before initData builds the pages and selects the starting tab.
 */
package com.tw.lordevo.module.service.order.ui

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.androidkun.xtablayout.XTabLayout
import com.tw.lordevo.R
import com.tw.lordevo.databinding.ActivityOrderQueryctivityBinding
import com.tw.lordevo.module.service.type.ui.RepairAndInstallActivity
import com.tw.lordevo.ui.BaseActivity

class OrderQueryActivity : BaseActivity() {
    private lateinit var dataBinding: ActivityOrderQueryctivityBinding
    private var serviceTypeIndex = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_queryctivity)
        setStatusBar(dataBinding.myDeliveryStatusBarView)
        initListening()
        initData()
    }

    private fun initData() {
        // The starting tab comes from the intent and is 0 (installation) when the extra is absent.
        // An index with no tab makes getTabAt return null, so the safe call leaves the default
        // selection.
        serviceTypeIndex = intent.getIntExtra("serviceTypeIndex", 0)
        val fragments = mutableListOf<Fragment>()
        fragments.add(OrderQueryFragment.newInstance("安装"))
        fragments.add(OrderQueryFragment.newInstance("维修"))
        val titleNames = mutableListOf<String>()
        titleNames.add("安装")
        titleNames.add("维修")
        dataBinding.layoutTitle.findViewById<FrameLayout>(R.id.back).setOnClickListener { finish() }
        // The fragment order must match titleNames so that each tab label names its own page.
        dataBinding.viewPager.adapter =
            RepairAndInstallActivity.MyFragmentPagerAdapter(fragments, titleNames, supportFragmentManager,1)
        dataBinding.tabLayout.setupWithViewPager(dataBinding.viewPager)
        dataBinding.tabLayout.getTabAt(serviceTypeIndex)?.select()
    }

    private fun initListening() {
        dataBinding.tabLayout.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                // The title bar text follows the selected tab's label; a null tab clears it.
                dataBinding.layoutTitle.findViewById<TextView>(R.id.tv_title).text = tab?.text
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {
            }

            override fun onTabReselected(tab: XTabLayout.Tab?) {
            }
        })
    }
}
