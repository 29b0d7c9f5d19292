/*
 * Declares the server endpoints as suspend Retrofit calls that each answer with an ApiResult
 * envelope, and builds the single lazily created service behind api and getApi. Each request
 * passes through ConvertInterceptor in OkHttp, and each response body is parsed with the shared
 * MOSHI instance. Form-encoded endpoints send their arguments as form fields, while the drawing
 * and avatar-upload endpoints take a prebuilt multipart body.
 */
package com.cysazo.chat.api

import com.cysazo.chat.R
import com.cysazo.chat.api.core.moshi.MOSHI
import com.cysazo.chat.bean.AiOption
import com.cysazo.chat.bean.AppConfig
import com.cysazo.chat.bean.DrawRecord
import com.cysazo.chat.bean.MagicAvatar
import com.cysazo.chat.bean.MagicAvatarPath
import com.cysazo.chat.bean.MagicRecord
import com.cysazo.chat.bean.MybatisPage
import com.cysazo.chat.bean.UserContactBean
import com.cysazo.chat.bean.UserInfoBean
import com.cysazo.chat.ui.AppCore
import com.cysazo.chat.ui.interceptor.ConvertInterceptor

import kotlinx.coroutines.CoroutineScope
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every call is POST {base}api/{name}; token and version are added by ConvertInterceptor.
 */
interface ApiService {

    /** 获取验证码 */
    @FormUrlEncoded
    @POST("api/numberCaptcha")
    suspend fun numberCaptcha(@Field("numberTel") numberTel: String): ApiResult<String>

    /** 手机号登录 */
    @FormUrlEncoded
    @POST("api/phoneLogin")
    suspend fun phoneLogin(
        @Field("numberTel") numberTel: String,
        @Field("pwd") pwd: String,
        @Field("numberCode") numberCode: String
    ): ApiResult<UserInfoBean>

    /** 微信授权登录 */
    @FormUrlEncoded
    @POST("api/wxOauthCode")
    suspend fun wxOauthCode(@Field("code") code: String): ApiResult<UserInfoBean>

    /**
     * Returns the current user's profile; AppConfigHelper.refreshUserInfo unwraps it and stores it
     * in UserCache.
     */
    @POST("api/userInfo")
    suspend fun userInfo(): ApiResult<UserInfoBean>

    /**
     * Feeds AppConfigHelper.loadAppConfig, whose result AppUpdateHelper reads for version,
     * forceDesc and forceUrl.
     */
    @POST("api/appConfig")
    suspend fun appConfig(): ApiResult<AppConfig>

    /** 联系我们 */
    @POST("api/userContact")
    suspend fun userContact(): ApiResult<UserContactBean>

    /** 意见反馈 */
    @FormUrlEncoded
    @POST("api/chatGptFeedbackAdd")
    suspend fun chatGptFeedbackAdd(@Field("content") content: String): ApiResult<Any>

    /** 注销账号 */
    @POST("api/userCancel")
    suspend fun userCancel(): ApiResult<Any>

    /** 支付宝签约支付，返回订单串 */
    @FormUrlEncoded
    @POST("api/aliAgreementPay")
    suspend fun aliAgreementPay(@Field("productId") productId: String): ApiResult<String>

    /** 绘画选项 */
    @POST("api/yjAiOption")
    suspend fun yjAiOption(): ApiResult<AiOption>

    /** 提交绘画 */
    @POST("api/yjAiImg")
    suspend fun yjAiImg(@Body body: MultipartBody): ApiResult<Any>

    /** 绘画记录，page 从 1 开始 */
    @FormUrlEncoded
    @POST("api/chatGptDrawRecord")
    suspend fun chatGptDrawRecord(
        @Field("mode") mode: String,
        @Field("page") page: Int
    ): ApiResult<MybatisPage<DrawRecord>>

    /** AI 问答 */
    @FormUrlEncoded
    @POST("api/chatGptOpenAi")
    suspend fun chatGptOpenAi(@Field("message") message: String): ApiResult<String>

    /** 魔法头像记录 */
    @FormUrlEncoded
    @POST("api/chatGptMagicRecord")
    suspend fun chatGptMagicRecord(@Field("page") page: Int): ApiResult<MybatisPage<MagicRecord>>

    /** 魔法头像分类 */
    @POST("api/yjMagicCategory")
    suspend fun yjMagicCategory(): ApiResult<List<MagicAvatar>>

    /** 上传目录 */
    @POST("api/yjMagicAvatarPath")
    suspend fun yjMagicAvatarPath(): ApiResult<MagicAvatarPath>

    /** 上传头像图片，图片不可用时 code 1018 */
    @POST("api/yjMagicAvatarUpload")
    suspend fun yjMagicAvatarUpload(@Body body: MultipartBody): ApiResult<Any>

    /** 创建魔法头像任务 */
    @FormUrlEncoded
    @POST("api/yjMagicCreateTask")
    suspend fun yjMagicCreateTask(
        @Field("category") category: String?,
        @Field("dataPath") dataPath: String?,
        @Field("num") num: String?
    ): ApiResult<Any>
}

/** 唯一实例；服务器地址取系统属性 server_url，否则取 R.string.server_url */
val api: ApiService by lazy {
    // One OkHttpClient with ConvertInterceptor as its only application interceptor; timeouts and
    // other settings keep OkHttp defaults.
    val client = OkHttpClient.Builder()
        .addInterceptor(ConvertInterceptor())
        .build()
    // The fallback reads through AppCore.app, so App.onCreate must have assigned it before api is
    // first touched. Retrofit rejects a base URL whose path does not end in '/', and every
    // relative api/... path depends on that slash.
    Retrofit.Builder()
        .baseUrl(System.getProperty("server_url") ?: AppCore.app.getString(R.string.server_url))
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(MOSHI))
        .build()
        .create(ApiService::class.java)
}

/** Same instance as [api]; the scope argument is accepted for callers inside launchUI. */
fun getApi(scope: CoroutineScope? = null): ApiService = api
