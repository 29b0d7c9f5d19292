/*
 * Hosts the main screen's bottom tab bar. The tabs and their fragments are built only after the
 * app config loads: a session tab always comes first, a magic tab and an AI tab appear only when
 * their config flags are set, and the Mine tab always comes last. A tab's index also picks its
 * fragment. Selecting the Mine tab requires a login. A logout broadcast sends the user back to the
 * first tab. Keyboard height changes are pushed into MainViewModel.softLD.
 */
package com.cysazo.chat.ui.activity.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cysazo.chat.R
import com.cysazo.chat.cache.UserCache
import com.cysazo.chat.databinding.ActivityMainBinding
import com.cysazo.chat.ui.activity.account.LoginActivity
import com.cysazo.chat.ui.activity.commom.FeedbackActivity
import com.cysazo.chat.ui.base.BaseActivity
import com.cysazo.chat.ui.ext.tabData
import com.cysazo.chat.ui.fragment.AiFragment
import com.cysazo.chat.ui.fragment.DrawFragment
import com.cysazo.chat.ui.fragment.MagicFragment
import com.cysazo.chat.ui.fragment.MineFragment
import com.cysazo.chat.ui.helper.AppConfigHelper
import com.cysazo.chat.ui.helper.AppUpdateHelper
import com.cysazo.chat.ui.helper.localRegisterReceiver
import com.cysazo.chat.ui.utils.FragmentChangeManager
import com.cysazo.chat.ui.viewmodel.MainViewModel
import com.cysazo.chat.ui.widget.KeyboardHeightObserver
import com.cysazo.chat.ui.widget.KeyboardHeightProvider

class MainActivity : BaseActivity<ActivityMainBinding>(),OnTabSelectListener{

    /**
     * Index of the tab whose fragment is showing. The tab bar reverts to it when a login is
     * required.
     */
    private var lastPosition = 0
    private var mFragmentChangeManager: FragmentChangeManager? = null
    /**
     * Depends on the config. With both flags on there are four tabs and this is 3. With both off
     * there are two tabs and this is 1.
     */
    var minePosition = 0
    internal val mMainViewModel: MainViewModel by viewModels()


    override fun initView() {
        vb.tabLayout.setOnTabSelectListener(this)
        bindViewClick(vb.tvComplaint)

        AppConfigHelper.loadAppConfig(this) {config ->
            val isOpen = config?.isOpen ?: false
            val openMagic =  config?.openMagic ?: false
            // The tab order here must match the order of mFragments below, because the selected
            // tab index is passed to setFragments.
            vb.tabLayout.tabData{
                    tab("",R.mipmap.icon_huihua_sel,R.mipmap.icon_huihua_nor)
                    if(openMagic) {
                        tab("",R.mipmap.icon_mofa_sel,R.mipmap.icon_mofa_nor)
                    }
                    if(isOpen) {
                        tab("",R.mipmap.icon_ai_sel, R.mipmap.icon_ai_nor)
                    }
                    tab("",R.mipmap.icon_my_sel, R.mipmap.icon_my_nor)
                }
            val mFragments: MutableList<Fragment> = ArrayList()
            mFragments.add(DrawFragment())

            if(openMagic) {
                mFragments.add(MagicFragment())
            }

            if(isOpen) {
                mFragments.add(AiFragment())
            }

            mFragments.add(MineFragment().apply {
                this.arguments = Bundle().apply {
                    // MineFragment gets the openMagic flag through its arguments.
                    this.putBoolean("openMagic",openMagic)
                }
            })

            minePosition = mFragments.size - 1
            // This stays null until the config callback runs, so the safe calls in onTabSelect do
            // nothing before then.
            mFragmentChangeManager = FragmentChangeManager(supportFragmentManager, com.cysazo.chat.ui.R.id.frameLayout, mFragments)

            KeyboardHeightProvider(mThis, object : KeyboardHeightObserver() {
                override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
                    // The virtual bottom bar height is added only while the keyboard is open. For
                    // example, 600 becomes 600 + mVirtualBottomHeight, and 0 stays 0.
                    mMainViewModel.softLD.value = if(height > 0) height + mVirtualBottomHeight else height
                }
            })

            AppUpdateHelper.initUpdate(this)

            // This receiver is registered only after the config loads, so minePosition is already
            // set when it fires.
            localRegisterReceiver("ACTION_LOGOUT") {
                if (vb.tabLayout.currentTab == minePosition) {
                    vb.tabLayout.currentTab = 0
                    // onTabSelect is called directly so that the fragment changes along with the
                    // tab bar.
                    onTabSelect(0)
                }
            }
        }
    }

    override fun onTabSelect(position: Int) {
        if(position == minePosition) {
            // A logged-out user is sent to LoginActivity. The block passed here selects the Mine
            // tab when it runs.
            if(!UserCache.isLogin) {
                launchStartActivityForResult(LoginActivity::class.java) {
                    lastPosition = position
                    vb.tabLayout.currentTab = position
                    mFragmentChangeManager?.setFragments(lastPosition)
                }
                // This runs right away, before the login screen returns, so the bar keeps showing
                // the current fragment's tab.
                vb.tabLayout.currentTab = lastPosition
                return
            }
        }
        lastPosition = position
        mFragmentChangeManager?.setFragments(lastPosition)
    }

    override fun onTabReselect(position: Int) {

    }

    override fun onClick(v: View?) {
        // tvComplaint is the only view bound for clicks. It opens FeedbackActivity with the
        // complaint flag set.
        if(v == vb.tvComplaint) {
            startActivity(Intent(this,FeedbackActivity::class.java).apply {
                this.putExtra("complaint", true)
            })
        }
    }
}
