/*
 * Sets up a screen for creating a generated-avatar task from the user's reference photos, a
 * category choice and a count choice. Loading fetches the categories, binds the photo grid and
 * fills three fixed count options, with failures shown through the LoadSir wrapper. On create, the
 * code requires at least five photos and a login, then asks for confirmation. It then fetches a
 * server data path once, and compresses and uploads each photo not yet sent under that path. Last
 * it creates the task and resets the path and upload cache. Those two fields survive a failed
 * attempt, so a retry reuses the path and only sends the photos that were not yet uploaded.
 */
package com.cysazo.chat.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.kingja.loadsir.core.LoadService
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.PictureFileUtils
import com.cysazo.chat.R
import com.cysazo.chat.api.core.FirmException
import com.cysazo.chat.api.core.launchUI
import com.cysazo.chat.api.core.toData
import com.cysazo.chat.api.getApi
import com.cysazo.chat.bean.CommonCheck
import com.cysazo.chat.cache.UserCache
import com.cysazo.chat.databinding.FragmentMagicBinding
import com.cysazo.chat.ui.AppCore
import com.cysazo.chat.ui.activity.account.LoginActivity
import com.cysazo.chat.ui.adapter.UserImageAdapter
import com.cysazo.chat.ui.api.ApiObserver
import com.cysazo.chat.ui.base.BaseFragment
import com.cysazo.chat.ui.dialog.showAlertDialog
import com.cysazo.chat.ui.ext.toastMessageLong
import com.cysazo.chat.ui.helper.localSendBroadcast
import com.cysazo.chat.ui.helper.loadsir.registerLoadSir
import com.cysazo.chat.ui.interceptor.ConvertInterceptor
import com.cysazo.chat.ui.tool.image.select.imageSelect
import com.cysazo.chat.ui.utils.FullyFlexboxLayoutManager
import com.cysazo.chat.ui.utils.FullyGridLayoutManager
import com.cysazo.chat.utils.BitmapUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import top.zibin.luban.Luban
import top.zibin.luban.io.ArrayPoolProvide

class MagicFragment : BaseFragment<FragmentMagicBinding>() {

    /**
     * Wraps the loadview in initView before onReload runs, because the ApiObserver in onReload
     * receives it.
     */
    private lateinit var mLoadService: LoadService<*>
    val mTypeSettingAdapter = TypeCheckAdapter()
    val mNumCheckAdapter = NumCheckAdapter()
    /**
     * Built in initView rather than at declaration because it needs this fragment's imageSelect.
     */
    lateinit var imageAdapter:UserImageAdapter
    /**
     * Paths of photos already uploaded under the current magicAvatarPath, so a retry after a
     * mid-loop failure skips them. It is cleared only after the task is created.
     */
    val cacheFileUpdate = mutableListOf<String>()
    /**
     * A null value means the next create fetches a fresh path from the server; a non-null value is
     * reused until submission succeeds.
     */
    var magicAvatarPath:String? = null
    override fun initView(rootView: View?, savedInstanceState: Bundle?) {

        imageAdapter = UserImageAdapter(defaultUpImage = R.mipmap.icon_add, imageSelect = this.imageSelect)
        imageAdapter.maxLength = 20

        // Passing onReload as the reload callback lets the LoadSir retry action run the whole load
        // again.
        mLoadService = vb.loadview.registerLoadSir(::onReload)
        setMView(mLoadService.loadLayout)
        bindViewClick(vb.buttonCreate)
        onReload()
    }

    private fun onReload(){
        // Captured once so the same possibly-null context reaches the ApiObserver that handles
        // failures of the block.
        val context = context
        launchUI({
            vb.rvTypeSetting.apply{
                this.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
                (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                mTypeSettingAdapter.apply {
                    // A null response becomes an empty list.
                    val data = getApi().yjMagicCategory().toData() ?: mutableListOf()
                    // Preselects the first category so that getCheck() has a selection at submit
                    // time.
                    data[0].check = true
                    setDatas(data.toMutableList())
                }
                adapter = mTypeSettingAdapter
            }

            vb.rvImage.apply {
                adapter = imageAdapter
                layoutManager = FullyGridLayoutManager(requireContext(), 3)
            }

            vb.rvNum.apply {
                layoutManager = FullyFlexboxLayoutManager(requireContext())
                (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                val list = mutableListOf<CommonCheck>()
                // The second argument is the param sent with the task. For example, picking the
                // middle option sends "0". The first option starts checked.
                list.add(CommonCheck(true, "-2", "15个"))
                list.add(CommonCheck(false, "0", "30个"))
                list.add(CommonCheck(false, "1", "60个"))
                mNumCheckAdapter.setDatas(list)
                adapter = mNumCheckAdapter
            }
        },ApiObserver(context,mLoadService = mLoadService))
    }

    override fun onClick(v: View?) {
        when(v){
            vb.buttonCreate->{
                val datas = imageAdapter.getGalleryAlbums()
                // Stops before the login check when fewer than five photos are chosen.
                if(datas.size < 5){
                    toastMessageLong("最少选择5张参考图")
                    return
                }
                val context = context
                if(context != null){
                    if(UserCache.isLogin){
                        showAlertDialog{
                            message("确定生成吗？")
                            negativeButton{}
                            positiveButton {
                                launchUI({
                                    //获取路径,缓存
                                    if(magicAvatarPath == null){
                                        // Throwing here aborts the block before any upload, and
                                        // the ApiObserver reports the error.
                                        magicAvatarPath = getApi().yjMagicAvatarPath().toData()?.dataPath ?: throw FirmException("路径获取失败！")
                                    }
                                    datas.forEach {localMedia->
                                        val path = localMedia.path
                                        // Content URIs are resolved to a file path first, and any
                                        // other path is used as a plain file path.
                                        if(!cacheFileUpdate.contains(path)){
                                            val file = when{
                                                PictureMimeType.isContent(path) -> File(PictureFileUtils.getPath(AppCore.app,Uri.parse(path)))
                                                else -> File(path)
                                            }

                                            BitmapUtils.whMinMaxCheck(file,128,4096)
                                            //压缩
                                            val luFile = withContext(Dispatchers.IO){
                                                // Runs on the IO dispatcher. With ignoreBy(100),
                                                // Luban leaves files under 100 KB uncompressed, and
                                                // get() returns a list whose only entry is used.
                                                Luban.with(AppCore.app).load(file).ignoreBy(100).get()[0]
                                            }
                                            val builder = MultipartBody.Builder()
                                            builder.setType(MultipartBody.FORM)
                                            // The form fields are dataPath plus the common params
                                            // added by ConvertInterceptor, and a null value is
                                            // sent as an empty string.
                                            val json = JSONObject()
                                            json["dataPath"] = magicAvatarPath
                                            ConvertInterceptor.appendCommonParam(json)
                                            json.forEach {
                                                builder.addFormDataPart(it.key,it.value?.toString() ?: "")
                                            }

                                            // The part is always labelled image/jpeg, whatever the
                                            // source format.
                                            builder.addFormDataPart("file",luFile.name,luFile.asRequestBody("image/jpeg".toMediaType()))
                                            val resultInfo = getApi().yjMagicAvatarUpload(builder.build())
                                            // Code 1018 only flags the photo for display instead
                                            // of stopping the loop. The path is still cached
                                            // below, so it is not re-sent under this data path.
                                            if(resultInfo.code == 1018){
                                                localMedia.isShowError = true
                                            }else{
                                                localMedia.isShowError = false
                                                // The call's return value is discarded.
                                                resultInfo.toData()
                                            }
                                            // The path is recorded only after its upload call
                                            // returns, so photos after a failing one stay pending
                                            // for the next attempt.
                                            cacheFileUpdate.add(path)
                                        }
                                    }
                                    // Refreshes the grid so that the error flags set above are
                                    // shown.
                                    imageAdapter.notifyDataSetChanged()
                                    //提交
                                    getApi().yjMagicCreateTask(mTypeSettingAdapter.getCheck().param,magicAvatarPath,mNumCheckAdapter.getCheck().param).toData()
                                    toastMessageLong("提交成功请等待20-60分钟在个人中心查看结果。。。")
                                    localSendBroadcast("ACTION_MAGIC_RECORD")
                                    // The reset makes the next create fetch a new path and upload
                                    // every photo again.
                                    magicAvatarPath = null
                                    cacheFileUpdate.clear()
                                },ApiObserver(this@showAlertDialog.context, validationListener = vb.buttonCreate, finish = {
                                    // 请求结束后释放一次池里积攒的 byte[]
                                    ArrayPoolProvide.getInstance().clearMemory()
                                }))
                            }
                        }
                    }else{
                        toastMessageLong("请先登录")
                        context.startActivity(Intent(context, LoginActivity::class.java))
                    }
                }
            }
        }
    }


}
