/*
 * Hosts two tabbed pages, an install page and a repair page, in a ViewPager linked to an
 * XTabLayout whose selected tab text becomes the screen title. onCreate binds the layout and
 * status bar, then registers the tab listener before initData builds the pages. Because of that
 * order, tab selections made while initData links the tabs already reach the listener and set the
 * title. The intent extras serviceTypeIndex, category and orderDate choose the opening tab and
 * feed the install page. Activity results are passed on to every fragment the manager holds.
 */
package com.tw.lordevo.module.service.type.ui

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.androidkun.xtablayout.XTabLayout
import com.tw.lordevo.R
import com.tw.lordevo.databinding.ActivityRepairInstallBinding
import com.tw.lordevo.ui.BaseActivity

class RepairAndInstallActivity : BaseActivity() {
    private lateinit var repairInstallBinding: ActivityRepairInstallBinding
    /**
     * Tab to open on start. It is 0, the install page, unless the intent's serviceTypeIndex extra
     * gives another value.
     */
    private var serviceTypeIndex: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        repairInstallBinding = DataBindingUtil.setContentView(this, R.layout.activity_repair_install)
        setStatusBar(repairInstallBinding.myDeliveryStatusBarView)
        initListening()
        initData()
    }

    private fun initListening() {
        repairInstallBinding.tabLayout.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: XTabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {
            }

            // Copies the chosen tab's text into the title bar. For example, selecting the second
            // tab shows 维修服务, and a null tab clears the title.
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                repairInstallBinding.layoutTitle.findViewById<TextView>(R.id.tv_title).text = tab?.text
            }
        })
    }

    private fun initData() {
        serviceTypeIndex = intent.getIntExtra(typeIndex, 0)
        val orderDate: String? = intent.getStringExtra("orderDate")
        val category: String? = intent.getStringExtra("category")
        // Page order matters: index 0 is the install page built with category and orderDate, and
        // index 1 is the repair page. This matches the order of the titles below and the meaning
        // of serviceTypeIndex.
        val serviceTypeFragment = mutableListOf<Fragment>(InstallFragment.newInstance(category, orderDate), RepairFragment.newInstance())
        val serviceType = mutableListOf("安装服务", "维修服务")
        repairInstallBinding.layoutTitle.findViewById<FrameLayout>(R.id.back).setOnClickListener {
            finish()
        }
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; the other page is
        // held no further than started.
        repairInstallBinding.viewPager.adapter = MyFragmentPagerAdapter(serviceTypeFragment, serviceType, supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        repairInstallBinding.tabLayout.setupWithViewPager(repairInstallBinding.viewPager)
        // An index outside 0..1 returns no tab, so the ?. call does nothing and no tab is selected
        // here.
        repairInstallBinding.tabLayout.getTabAt(serviceTypeIndex)?.select()
    }

    /**
     * getItem and getPageTitle read the two lists at the same position, so both lists need equal
     * length. getCount counts the fragment list only.
     */
    class MyFragmentPagerAdapter(private val serviceTypeFragment: List<Fragment>, private val serviceType: List<String>, fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {
        override fun getItem(position: Int): Fragment {
            return serviceTypeFragment[position]
        }

        override fun getCount(): Int {
            return serviceTypeFragment.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return serviceType[position]
        }
    }

    companion object {
        /**
         * Intent extra key holding the starting tab index, read in initData.
         */
        const val typeIndex = "serviceTypeIndex"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every fragment the manager holds gets the same requestCode, resultCode and data. Each
        // page must therefore check requestCode itself to pick out its own results.
        supportFragmentManager.fragments?.apply {
            this.forEach {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
