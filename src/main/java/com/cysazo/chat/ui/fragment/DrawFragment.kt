/*
 * Builds an AI image-generation form: it loads style groups, styles and artists from the server,
 * shows them with fixed aspect ratios and an optional reference image in horizontal lists, and
 * posts the user's choices as a multipart form. initData creates the image adapter and LoadSir
 * wrapper and then calls onReload, which must finish filling the adapters before the create button
 * can read their checked items. The style-group list drives the style list through a click
 * listener that swaps its data. onClick checks the keyword and login state, shows confirmation
 * dialogs as suspending steps, then builds and sends the request.
 */
package com.cysazo.chat.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.kingja.loadsir.core.LoadService
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.PictureFileUtils
import com.cysazo.chat.R
import com.cysazo.chat.api.api
import com.cysazo.chat.api.core.FirmException
import com.cysazo.chat.api.core.launchUI
import com.cysazo.chat.api.core.toData
import com.cysazo.chat.bean.RatioCheck
import com.cysazo.chat.bean.StyleDetail
import com.cysazo.chat.cache.UserCache
import com.cysazo.chat.databinding.FragmentDrawBinding
import com.cysazo.chat.ui.AppCore
import com.cysazo.chat.ui.activity.account.LoginActivity
import com.cysazo.chat.ui.adapter.UserImageAdapter
import com.cysazo.chat.ui.api.ApiObserver
import com.cysazo.chat.ui.base.BaseFragment
import com.cysazo.chat.ui.dialog.showAlertDialog
import com.cysazo.chat.ui.ext.toastMessageLong
import com.cysazo.chat.ui.ext.value
import com.cysazo.chat.ui.helper.AppConfigHelper
import com.cysazo.chat.ui.helper.localSendBroadcast
import com.cysazo.chat.ui.helper.loadsir.registerLoadSir
import com.cysazo.chat.ui.interceptor.ConvertInterceptor
import com.cysazo.chat.ui.tool.image.select.imageSelect
import com.cysazo.chat.ui.utils.FullyGridLayoutManager
import com.cysazo.chat.ui.utils.SPUtils
import com.cysazo.chat.ui.viewmodel.MainViewModel
import com.cysazo.chat.utils.BitmapUtils
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import me.jessyan.autosize.utils.ScreenUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import top.zibin.luban.io.ArrayPoolProvide

class DrawFragment :BaseFragment<FragmentDrawBinding>() {
    /**
     * Set in initData before onReload runs, because onReload hands it to ApiObserver.
     */
    private lateinit var mLoadService: LoadService<*>
    private val mMainViewModel: MainViewModel by activityViewModels()
    private val mTypeSettingAdapter = TypeCheckAdapter()
    private val mStyleTypeAdapter = StyleCheckAdapter()
    /**
     * Reuses the style adapter type for artists; its checked item's param is appended to the
     * prompt text.
     */
    private val mPainterAdapter = StyleCheckAdapter()
    private val mSizeAdapter = WhCheckAdapter()
    private lateinit var imageAdapter: UserImageAdapter

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        // Keeps the keyword box visible when the value from softLD, treated as a pixel height,
        // changes.
        mMainViewModel.softLD.observe(this) {
            if (isHidden) return@observe
            val currentFocus =
                activity?.currentFocus ?: return@observe
            if (vb.etKeyword == currentFocus) {
                val location = IntArray(2)
                currentFocus.getLocationOnScreen(location)
                // Gap between the input's bottom edge and the screen's bottom: a 2000 px screen,
                // input top at 1500 and 100 px tall gives 400.
                val now = ScreenUtils.getScreenSize(currentFocus.context)[1] - location[1] - currentFocus.measuredHeight
                if (now > 0) {
                    // scroll the input above the soft keyboard when it would be covered
                    vb.loadview.post {
                        // Scrolls only when the gap is smaller than the emitted height, by the
                        // difference: height 800 and gap 400 scroll by 400.
                        if (now in 1 until it) vb.loadview.scrollBy(0, it - now)
                    }
                }
            }
        }
        launchUI {
            // The free-tier label is set only after the user info refresh returns, so it reads the
            // updated cache.
            AppConfigHelper.refreshUserInfo(api)
            val userInfo = UserCache.userInfoBean
            vb.tvMianfei.visibility = if(userInfo.identity==1&&userInfo.grade==1) View.VISIBLE else View.GONE
        }
    }

    override fun initData(rootView: View, savedInstanceState: Bundle?) {
        // maxLength of 1 keeps a single reference image, which is why onClick reads only index 0.
        imageAdapter = UserImageAdapter(0, R.mipmap.icon_add, imageSelect).apply { maxLength = 1;}
        // Failures inside onReload go to this LoadSir wrapper, and its reload callback runs
        // onReload again.
        mLoadService = vb.loadview.registerLoadSir{onReload()}.apply {
            mView = loadLayout
        }
        bindViewClick(vb.buttonCreate)
        onReload()
    }

   private fun onReload(){
        launchUI({
           // A null response body becomes a FirmException, so none of the lists below is built.
           val aiOption = api.yjAiOption().toData() ?: throw FirmException("获取选项失败")
            // groupBy keeps keys in first-seen order, so the first group in the response becomes
            // the initially checked tab.
            val typeMap = aiOption.styleDetails.groupBy { it.groupName }
            val typeStrings = typeMap.keys
            val typeList = typeStrings.mapIndexed { index, it ->
                StyleDetail(text = it, check = index == 0).apply {
                    when (it) {
                        "通用设计"->image=R.mipmap.icon_universal_design
                        "现实设计"->image=R.mipmap.icon_realistic_design
                        "动漫设计"->image=R.mipmap.icon_animation
                    }
                }
            }
            // groupBy never yields an empty list, so index 0 always exists and every group starts
            // with its first style checked.
            typeMap.values.forEach {
                it[0].check = true
            }

            vb.rvTypeSetting.run {
                layoutManager = LinearLayoutManager(this@DrawFragment.context, LinearLayoutManager.HORIZONTAL, false)
                (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                mTypeSettingAdapter.apply {
                    setDatas(typeList.toMutableList())
                    adapter = this

                }
            }
            vb.rvStyleType.run {
                layoutManager = LinearLayoutManager(this@DrawFragment.context, LinearLayoutManager.HORIZONTAL, false)
                (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                mStyleTypeAdapter.apply {
                    // Shows the styles of the first group, the one checked above, falling back to
                    // an empty list.
                    setDatas(typeMap[typeList[0].text]?.toMutableList()?: mutableListOf())
                    adapter = this
                }
            }
            // Switching groups replaces the style list with the clicked item's group, looked up by
            // its showName; checked flags set earlier stay on those style objects.
            mTypeSettingAdapter.setOnClickAdapterListenter { _, it ->
                val group = mTypeSettingAdapter.getItem(it)
                (typeMap[group.showName]?.toMutableList()?:mutableListOf<StyleDetail>()).let {
                    mStyleTypeAdapter.setDatas(it)
                    mStyleTypeAdapter.notifyDataSetChanged()
                }
            }
            vb.rvPainter.run {
                layoutManager = LinearLayoutManager(this@DrawFragment.context, LinearLayoutManager.HORIZONTAL, false)
                (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                mPainterAdapter.apply {
                    // Marks the first artist checked in the response list itself; an empty artist
                    // list throws here inside the launchUI block.
                    setDatas(aiOption.stableArtists.apply { this[0].check = true }.toMutableList())
                    adapter = this
                }
            }

            vb.rvImage.run {
                adapter=imageAdapter
                layoutManager= FullyGridLayoutManager(
                    requireContext(),
                    3
                )
            }

            vb.rvSize.run {
                layoutManager = LinearLayoutManager(this@DrawFragment.context, LinearLayoutManager.HORIZONTAL, false)
                (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                // Each ratio's last field ("0" to "4") is what onClick sends as ratio; 4:3 starts
                // checked.
                val sizeList = mutableListOf(
                    RatioCheck(true, R.mipmap.icon_wh_4_3, R.mipmap.icon_wh_4_3_un, "0",),
                    RatioCheck(false, R.mipmap.icon_wh_3_4, R.mipmap.icon_wh_3_4_un, "1",),
                    RatioCheck(false, R.mipmap.icon_wh_1_1, R.mipmap.icon_wh_1_1_un, "2",),
                    RatioCheck(false, R.mipmap.icon_wh_16_9, R.mipmap.icon_wh_16_9_un, "3",),
                    RatioCheck(false, R.mipmap.icon_wh_9_16, R.mipmap.icon_wh_9_16_un, "4",)
                )
                mSizeAdapter.apply {
                    setDatas(sizeList)
                    adapter = this
                }
            }

        }, ApiObserver(context, mLoadService = mLoadService))
    }

    override fun onClick(v: View) {
        when(v){
            vb.buttonCreate->{
                // Stops before the login check, so an empty keyword never opens the login screen.
                if (vb.etKeyword.length()==0){
                    toastMessageLong("请输入关键词")
                    return
                }
                val context=context?:return
                if (UserCache.isLogin)
                // The observer receives the button as validationListener and, through finish,
                // clears Luban's array pool memory.
                launchUI({
                    val userInfo = UserCache.userInfoBean
                    // free-tier notice, shown until the user chooses not to see it again
                    if (SPUtils.getBoolean("key_mainfei",false)==false&&userInfo.identity==1&&userInfo.grade==1)suspendCancellableCoroutine<Unit> { cont ->
                        showAlertDialog {
                           message(vb.tvMianfei.value)
                            negativeButton( "知道了"){cont.resume(Unit)}
                            positiveButton( "不再提示"){SPUtils.put("key_mainfei",true);cont.resume(Unit)}
                        }
                    }

                    suspendCancellableCoroutine<Unit> { cont ->
                        showAlertDialog {
                            message("确定生成吗？")
                            // Cancelling resumes with a FirmException, ending the coroutine before
                            // any request is built.
                            negativeButton {cont.resumeWithException(FirmException())}
                            positiveButton {cont.resume(Unit)}
                        }
                    }
                   // Reads the checked items of the adapters filled by onReload.
                   val painter = mPainterAdapter.check.param
                   val body=MultipartBody.Builder();
                   body.setType(MultipartBody.FORM);
                   val jsonObj= JSONObject()
                    jsonObj.put("ratio",mSizeAdapter.check.param)
                   (mStyleTypeAdapter.check as StyleDetail).let {
                       jsonObj.put("engine",it.engine)
                       jsonObj.put("style",it.text)
                   }
                   // Keyword "cat" with painter "Monet" sends "cat,Monet"; a null or blank painter
                   // sends just "cat".
                   jsonObj.put("text",vb.etKeyword.value+(if (painter.isNullOrBlank()) "" else ",$painter"))
                    ConvertInterceptor.appendCommonParam(jsonObj)
                    // Every JSON entry, common parameters included, becomes a text form part, with
                    // null values sent as empty strings.
                    jsonObj.forEach{ body.addFormDataPart(it.key, it.value?.toString()?:"") }

                    if (imageAdapter.getGalleryAlbums().isNotEmpty()){
                        val image = imageAdapter.getGalleryAlbums()[0]
                        val sourceFile =
                            if (PictureMimeType.isContent(image.path)){
                                val path = PictureFileUtils.getPath(AppCore.app, Uri.parse(image.path))
                                File(path)
                            }else File( image.path);
                        // whCompress receives the source file and the bounds 1000 and 1000, and
                        // its returned file is uploaded as JPEG.
                        val file = BitmapUtils.whCompress(sourceFile,1000,1000)

                        body.addFormDataPart("file", file.name
  , file.asRequestBody("image/jpeg".toMediaType()));
                    }
                    // Only success matters here; the response content is discarded.
                    api.yjAiImg(body.build()).toData<Any>()
                    toastMessageLong("提交成功请耐心等待结果。。。")
                    // Sent only after the upload succeeds, so listeners for ACTION_DRAW_RECORD
                    // hear of it only after a successful submission.
                    localSendBroadcast("ACTION_DRAW_RECORD")
                }, ApiObserver(context, validationListener = vb.buttonCreate, finish = {
                    ArrayPoolProvide.getInstance().clearMemory()
                }))else{
                    // The not-logged-in branch shows a toast and opens LoginActivity with no
                    // request made.
                    toastMessageLong("请先登录")
                    context.startActivity(Intent(context,LoginActivity::class.java))
                }
            }
        }

    }
}
