/*
 * Runs a question-and-answer chat screen. On send, the typed question is added as a right-side
 * message, followed by a left-side loading placeholder. A background API call then fills in the
 * placeholder and refreshes only that row. Keyboard height comes from the activity-shared
 * MainViewModel and drives a spacer view so the list stays visible above the keyboard. Row clicks
 * from the adapter retry a failed answer, copy its text, or share it to a WeChat chat.
 */
package com.cysazo.chat.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.cysazo.chat.R
import com.cysazo.chat.api.api
import com.cysazo.chat.api.core.launchUI
import com.cysazo.chat.api.core.toData
import com.cysazo.chat.bean.ChatMessage
import com.cysazo.chat.cache.UserCache
import com.cysazo.chat.common.WX_APP_ID
import com.cysazo.chat.databinding.FragmentAiBinding
import com.cysazo.chat.ui.activity.account.LoginActivity
import com.cysazo.chat.ui.api.ApiObserver
import com.cysazo.chat.ui.base.BaseFragment
import com.cysazo.chat.ui.ext.clipboard
import com.cysazo.chat.ui.ext.getDp
import com.cysazo.chat.ui.ext.value
import com.cysazo.chat.ui.ext.toastMessageLong
import com.cysazo.chat.ui.helper.startMLAsrCapture
import com.cysazo.chat.ui.viewmodel.MainViewModel
import kotlin.math.max

class AiFragment : BaseFragment<FragmentAiBinding>() {

    private val mMainViewModel by activityViewModels<MainViewModel>()

    private val mChatMessageAdapter: ChatMessageAdapter = ChatMessageAdapter()

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        bindViewClick(vb.ivVoice, vb.ivSend)
        // Computed once and subtracted from the keyboard height. For example, a keyboard of 800
        // and a getDp result of 150 gives a spacer bottom margin of 650.
        val dp = getDp(50)
        mMainViewModel.softLD.observe(this) { keyboard ->
            if (isHidden) return@observe
            if (keyboard > 0) {
                vb.viewMargin.isVisible = true
                val layoutParams = vb.viewMargin.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, 0, 0, keyboard - dp)
                vb.viewMargin.requestLayout()
                // Posting runs the scroll after the requested layout pass, so it uses the new
                // spacer height.
                vb.viewMargin.post { scrollToBottom() }
            } else {
                vb.viewMargin.isVisible = false
            }
        }
        mChatMessageAdapter.setOnClickAdapterListenter(::onClick)
        vb.rvChar.layoutManager = LinearLayoutManager(context)
        (vb.rvChar.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false //防止item刷新闪屏的一种方式
        vb.rvChar.adapter = mChatMessageAdapter
    }


    override fun onClick(v: View?) {
        if (v == vb.ivVoice) {
            startMLAsrCapture {
                vb.etQuestion.append(it)
            }
        } else if (v == vb.ivSend) {
            context?.let {
                if (UserCache.isLogin) {
                    // The question row is added before the placeholder, so index points at the
                    // placeholder. For example, with two earlier rows the size becomes 4 and index
                    // is 3.
                    mChatMessageAdapter.add(ChatMessage(isLeft = false, message = vb.etQuestion.value))
                    val newMessage = ChatMessage(isLeft = true, isLoading = true)
                    mChatMessageAdapter.add(newMessage)
                    val index = mChatMessageAdapter.getDatas().size - 1
                    scrollToBottom()
                    // The text is read before the field is cleared on the next line; reversing the
                    // two lines would send an empty question.
                    val message = vb.etQuestion.value
                    vb.etQuestion.setText("")
                    chatGptOpenAi(index, message, newMessage)
                } else {
                    toastMessageLong("请先登录")
                    it.startActivity(Intent(it, LoginActivity::class.java))
                }
            }
        }
    }

    /**
     * index 新消息在列表的位置
     * message 提问的内容
     * newMessage 新消息体
     */
    private fun chatGptOpenAi(index: Int, message: String, newMessage: ChatMessage) {
        launchUI({
            // The same object the adapter holds is updated in place. sourceText keeps the question
            // so the retry click can resend it, and a null answer becomes an empty string.
            newMessage.apply {
                sourceText = message
                this.message = api.chatGptOpenAi(message).toData() ?: ""
                isLoading = false
                success = true
            }
            mChatMessageAdapter.notifyItemChanged(index)
            scrollToBottom()
        }, ApiObserver(context, showLoading = false, showToast = false, errBlock = {
            newMessage.apply {
                isLoading = false
                success = false
                this.message = it?.message ?: ""
            }
            mChatMessageAdapter.notifyItemChanged(index)
            scrollToBottom()
        }))
    }


    private fun scrollToBottom() {
        // The empty-list tip is shown only while the adapter has no rows.
        vb.tvEmptyTips.visibility = if (mChatMessageAdapter.itemCount > 0) View.GONE else View.VISIBLE
        vb.rvChar.post {
            // max keeps the target at 0 when the list is empty, since a count of 0 would otherwise
            // give position -1.
            vb.rvChar.scrollToPosition(max((vb.rvChar.adapter?.itemCount ?: 0) - 1, 0))
        }
    }

    /**
     * 点击
     */
    private fun onClick(view: View, position: Int) {
        val chatMessage = mChatMessageAdapter.getItem(position)
        when (view.id) {
            //失败重试
            R.id.iv_error -> {
                // Retry reuses the same message object and position, resending its stored
                // sourceText as the question.
                chatMessage.isLoading = true
                mChatMessageAdapter.notifyItemChanged(position)
                scrollToBottom()
                chatGptOpenAi(position, chatMessage.sourceText, chatMessage)
            }
            //复制
            R.id.iv_copy -> chatMessage.message.clipboard()

            //分享
            R.id.iv_share -> {
                val iwxapi = WXAPIFactory.createWXAPI(context, WX_APP_ID)
                val textObject = WXTextObject()
                textObject.text = chatMessage.message
                val mediaMessage = WXMediaMessage()
                mediaMessage.mediaObject = textObject
                mediaMessage.description = chatMessage.message
                val req = SendMessageToWX.Req()
                // The transaction tag joins the current time in milliseconds with the message
                // text.
                req.transaction = System.currentTimeMillis().toString() + chatMessage.message
                req.message = mediaMessage
                // WXSceneSession sends the text to a chat session rather than to another sharing
                // target.
                req.scene = SendMessageToWX.Req.WXSceneSession
                iwxapi.sendReq(req)
            }
        }
    }

}
