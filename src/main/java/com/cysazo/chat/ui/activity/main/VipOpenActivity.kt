/*
 * Shows a VIP subscription screen: two hardcoded plans fill a two-column grid, a banner cycles
 * five images, and a checkbox carries two clickable agreement links. Tapping a plan puts that
 * plan's tips text under the grid. The pay button needs the checkbox ticked; it saves that state,
 * then on an IO thread fetches a signed order for the adapter's checked plan and hands it to
 * Alipay's PayTask.payV2. A non-success status becomes a FirmException, while success is followed
 * by a pause, a user-info refresh, a toast, a login broadcast and a price report.
 */
package com.cysazo.chat.ui.activity.main

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import com.alipay.sdk.app.PayTask
import com.itxca.spannablex.spannable
import com.cysazo.chat.R
import com.cysazo.chat.api.core.FirmException
import com.cysazo.chat.api.core.launchUI
import com.cysazo.chat.api.core.toData
import com.cysazo.chat.api.getApi
import com.cysazo.chat.bean.VipTypeBean
import com.cysazo.chat.common.AGREEMENT
import com.cysazo.chat.databinding.ActivityVipOpenBinding
import com.cysazo.chat.ui.activity.commom.openUrl
import com.cysazo.chat.ui.adapter.TqyBannerImageAdapter
import com.cysazo.chat.ui.api.ApiObserver
import com.cysazo.chat.ui.base.BaseActivity
import com.cysazo.chat.ui.ext.toastMessageLong
import com.cysazo.chat.ui.helper.AppConfigHelper
import com.cysazo.chat.ui.helper.localSendBroadcast
import com.cysazo.chat.ui.helper.payReport
import com.cysazo.chat.ui.utils.FullyGridLayoutManager
import com.cysazo.chat.ui.utils.Logger
import com.cysazo.chat.ui.utils.SPUtils
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class VipOpenActivity : BaseActivity<ActivityVipOpenBinding>() {

    /**
     * Shared by the grid, the tips text and the pay flow, which reads its check property for the
     * product id and the reported price.
     */
    private val mVipTypeAdapter = VipTypeAdapter()

    override fun initView() {
        // List order fixes the positions: position 0 is the weekly plan, the one whose tips are
        // shown at startup.
        mVipTypeAdapter.setDatas(arrayListOf<VipTypeBean>().apply {
            this.add(
                VipTypeBean(
                    true, "com.tqy.chat.week.s", null, "连续包周", "38",
                    """自动续费VIP套餐说明：
        38元/周,自动续期可 随时取消,确认购买后，将向您的支付宝账户收款，购买连续包周、包年项目，将自动续订。
        订阅续费：您的会员到期前24小时，支付宝公司会自动为您个人支付宝从账户扣费，成功后有效期自动延长一个周期，如您未取消订阅，支付宝公司会在扣费期内不定期
        尝试扣款，请及时关注订阅及扣款情况。
        *取消续费：若需取消自动续费，请在当前订阅周期到期前24小时进行取消操作。
        *取消方法：您可以在支付宝>我的>设置>支付设置>免密支付/自动扣款页面进行解
        约里进行退订。
    """.trimIndent()

                )
            )
            this.add(
                VipTypeBean(
                    false, "com.tqy.chat.year.s", null, "连续包年", "398",
                    """自动续费VIP套餐说明：
        398元/年，自动续期可随时取消，确认购买后，将向您的支付宝账户收款，购买连续包周、包年项目，将自动续订。
        订阅续费：您的会员到期前24小时，支付宝公司会自动为您个人支付宝从账户扣费，成功后有效期自动延长一个周期，如您未取消订阅，支付宝公司会在扣费期内不定期
        尝试扣款，请及时关注订阅及扣款情况。
        *取消续费：若需取消自动续费，请在当前订阅周期到期前24小时进行取消操作。
        *取消方法：您可以在支付宝>我的>设置>支付设置>免密支付/自动扣款页面进行解
        约里进行退订。
    """.trimIndent()
                )
            )
        })

        // Runs after setDatas so that getItem(0) has data; the listener below only reacts to later
        // taps.
        onClick(position = 0)
        mVipTypeAdapter.setOnClickAdapterListenter { itemView, position ->
            onClick(itemView, position)
        }


        vb.rvPrice.layoutManager = FullyGridLayoutManager(mThis, 2)
        (vb.rvPrice.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        vb.rvPrice.adapter = mVipTypeAdapter

        vb.banner.setAdapter(TqyBannerImageAdapter())
        vb.banner.indicator = CircleIndicator(mThis)
        // Ties the banner's playback to this activity's lifecycle.
        vb.banner.addBannerLifecycleObserver(this)
        vb.banner.setDatas(
            arrayListOf(
                R.mipmap.banne1,
                R.mipmap.banne2,
                R.mipmap.banne3,
                R.mipmap.banne4,
                R.mipmap.banne5
            )
        )

        bindViewClick(vb.buttonPay, vb.ivClose)

        vb.cbXy.text = spannable {
            "同意".text()
            "《自动续费协议》".span {
                color(getColor(com.cysazo.chat.ui.R.color.ps_color_blue))
                clickable { _, _ ->
                    this@VipOpenActivity.openUrl("http://h5.app-vendor.example/protocol/chat-gpt/subscribe.html")
                }
            }
            "和".text()
            "《会员服务协议》".span {
                color(getColor(com.cysazo.chat.ui.R.color.ps_color_blue))
                clickable { _, _ ->
                    this@VipOpenActivity.openUrl(AGREEMENT)
                }
            }
        }

        // Without a link movement method, the clickable spans above would not receive taps.
        vb.cbXy.movementMethod = LinkMovementMethod.getInstance()
        // Restores the box as it was last saved on a pay tap, unchecked by default.
        vb.cbXy.isChecked = SPUtils.getBoolean("cb_xy", false)
    }

    /**
     * Target of the adapter callback; itemView is not used, and only the tips text changes.
     */
    fun onClick(itemView: View? = null, position: Int) {
        vb.tvTips.text = mVipTypeAdapter.getItem(position).tips
    }

    override fun onClick(v: View?) {
        when (v) {
            vb.ivClose -> finish()
            vb.buttonPay -> {
                if (vb.cbXy.isChecked == false) {
                    toastMessageLong("请先同意《自动续费协议》和《会员服务协议》")
                    return
                }
                // Stored only once the check above has passed, so the saved value is true whenever
                // this line runs.
                SPUtils.put("cb_xy", vb.cbXy.isChecked)


                launchUI({
                    val product = mVipTypeAdapter.check
                    // Both the order request and payV2 block, so they run off the main thread and
                    // return the result map to the UI coroutine.
                    val result = withContext(Dispatchers.IO) {
                        val aliPay = PayTask(mThis)
                        val orderSign = getApi().aliAgreementPay(productId = product.productId)
                            .toData<String>()
                        aliPay.payV2(orderSign, true)//获取支付结果
                    }
                    Logger.e("result=========>" + result)
                    // "9000" is the Alipay success status
                    if ("9000" != result["resultStatus"]) {
                        // Throwing leaves the block before the delay and refresh, with Alipay's
                        // memo as the message.
                        throw FirmException(result["memo"])
                    }
                    Logger.e("pay=========>true")
                    // Waits two seconds after a success status before reloading the user's info.
                    delay(2000)
                    AppConfigHelper.refreshUserInfo(getApi())
                }, ApiObserver(this) {
                    toastMessageLong("开通成功")
                    localSendBroadcast("ACTION_USER_LOGIN")
                    payReport(this@VipOpenActivity, mVipTypeAdapter.check.price)
                })
            }
        }
    }


}
