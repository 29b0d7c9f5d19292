/*
 * Shows the signed-in user's profile header, a collapsing app bar and a pager of record tabs.
 * Avatar, nickname and VIP text are always drawn from UserCache by changeUserInfo. loadUserInfo
 * refreshes that cache from the server and then redraws, so the cache is updated before the views
 * are. The header is drawn from the cache at start, again when the login broadcast arrives, and
 * again whenever the fragment is shown after being hidden.
 */
package com.cysazo.chat.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cysazo.chat.R
import com.cysazo.chat.api.getApi
import com.cysazo.chat.api.core.launchUI
import com.cysazo.chat.cache.UserCache
import com.cysazo.chat.ui.activity.commom.SettingActivity
import com.cysazo.chat.ui.activity.main.VipOpenActivity
import com.cysazo.chat.ui.api.ApiObserver
import com.cysazo.chat.ui.base.BaseFragment
import com.cysazo.chat.ui.ext.getDrawable
import com.cysazo.chat.ui.ext.toColor
import com.cysazo.chat.ui.helper.AppConfigHelper
import com.cysazo.chat.ui.helper.FixedFragmentData
import com.cysazo.chat.ui.helper.FixedViewPagerAdapter
import com.cysazo.chat.ui.helper.InjectBundle
import com.cysazo.chat.ui.helper.localRegisterReceiver
import com.cysazo.chat.databinding.FragmentMineBinding
import com.cysazo.chat.ui.utils.GlideUtils
import com.cysazo.chat.ui.utils.Logger

class MineFragment : BaseFragment<FragmentMineBinding>() {

    /**
     * Read from the fragment arguments; when true, a second tab is added after the drawing tab.
     */
    private val openMagic: Boolean by InjectBundle()
    /**
     * Holds the toolbar style last applied. It starts true to match the expanded layout, so the
     * first callback restyles nothing unless the bar is already fully collapsed.
     */
    private var isExpanded = true

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        bindViewClick(vb.ivSetting, vb.llVip)
        Logger.e(JSON.toJSONString(UserCache.userInfoBean))
        vb.aplAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val percent: Float = Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            if (percent >= 1f) {
                // isExpanded makes the restyle run only on a state change, not on every offset callback.
                if (isExpanded) {
                    isExpanded = false
                    // Fully collapsed: tabs and toolbar get a solid main color, and the nickname
                    // moves into the toolbar title.
                    vb.tabLayout.setBackgroundColor(R.color.main_color.toColor())
                    vb.tbToolbar.setBackgroundColor(R.color.main_color.toColor())
                    vb.toolbarTitle.text = vb.tvNickName.text
                }
            } else {
                if (!isExpanded) {
                    isExpanded = true
                    // Any amount of expansion restores the rounded tab background, a transparent
                    // toolbar and an empty title.
                    vb.tabLayout.background = getDrawable(R.drawable.bg_mine_radius_20)
                    vb.tbToolbar.setBackgroundColor(android.R.color.transparent.toColor())
                    vb.toolbarTitle.text = ""
                }
            }
        })

        // Draws cached data at once so the header is filled before the network refresh returns.
        changeUserInfo()
        // Redraws on a local login broadcast; the optional Intent parameter lets the method be
        // passed as the receiver callback.
        localRegisterReceiver("ACTION_USER_LOGIN", this::changeUserInfo)

        val fragments = mutableListOf<FixedFragmentData>()
        fragments.add(FixedFragmentData("绘画", DrawRecordFragment()))
        if (openMagic) {
            fragments.add(FixedFragmentData("魔法头像", MagicRecordFragment()))
        }

        // A limit equal to the page count (1 or 2) keeps every record page alive off screen.
        vb.viewPager.offscreenPageLimit = fragments.size
        vb.viewPager.adapter = FixedViewPagerAdapter(this, fragments)
        // Titles are looked up by position in the same list, so the order of the add calls is the
        // tab order.
        TabLayoutMediator(vb.tabLayout, vb.viewPager) { tab, position ->
            tab.text = fragments[position].tab
        }.attach()

        loadUserInfo()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshes on each show after a hide, so changes made elsewhere appear.
        if (!hidden) {
            loadUserInfo()
        }
    }

    private fun loadUserInfo() {
        val context = context
        // Refreshes the cached user info through the API, then redraws from the updated cache.
        launchUI({
            AppConfigHelper.refreshUserInfo(getApi())
            changeUserInfo()
        }, ApiObserver(context, null, false, false, false))
    }

    fun changeUserInfo(intent: Intent? = null) {
        val userInfoBean = UserCache.userInfoBean
        val headUrl = userInfoBean.headUrl
        GlideUtils.intoCircle(mThis, headUrl, vb.ivHead)
        vb.tvNickName.text = userInfoBean.nickName
        // An identity of zero or less counts as no membership, showing an open prompt and hiding
        // renew. Positive values show the expiry time and renew.
        if (userInfoBean.identity <= 0) {
            vb.tvVip.text = "开通会员"
            vb.tvRenew.visibility = View.GONE
        } else {
            vb.tvVip.text = "VIP到期：" + userInfoBean.expireTime
            vb.tvRenew.visibility = View.VISIBLE
        }
    }

    /**
     * Handles the two views registered by bindViewClick in initView.
     */
    override fun onClick(v: View) {
        if (v == vb.llVip) {
            startActivity(Intent(requireContext(), VipOpenActivity::class.java))
        } else if (v == vb.ivSetting) {
            startActivity(Intent(requireContext(), SettingActivity::class.java))
        }
    }

}
