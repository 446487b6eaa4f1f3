/*
 * Declares the client's HTTP endpoints as a Retrofit service, plus static helpers that fill in
 * default argument values before forwarding to it. Each endpoint method takes a Kotlin
 * Continuation as its last parameter, so it runs as a suspending call. Its result is the type
 * bound by that Continuation: either a BaseResponse wrapping a model or a bare CommonResponse.
 * Annotations on each method decide how arguments travel: as query strings, form fields, a
 * multipart part or a serialized body. Each nested helper checks its mask, replaces the flagged
 * arguments and delegates to the matching interface method; only the getAppConfig helper reads
 * outside state, from AppRestoreConfig.
 */
package com.easy.abroad.http;

import com.easy.abroad.ad.AdEntity;
import com.easy.abroad.common.check.bean.CheckIpResult;
import com.easy.abroad.conf.AppRestoreConfig;
import com.easy.abroad.model.AppConfigCard;
import com.easy.abroad.model.AppConfigH5Bean;
import com.easy.abroad.model.AppDetailPageBean;
import com.easy.abroad.model.AppInitConfig;
import com.easy.abroad.model.AppSearchEntity;
import com.easy.abroad.model.AppZoneEntity;
import com.easy.abroad.model.BannerCard;
import com.easy.abroad.model.BasicAppInfoCard;
import com.easy.abroad.model.CjyAppCard;
import com.easy.abroad.model.CloudSolutionBean;
import com.easy.abroad.model.CollectQuestionnaireFeedback;
import com.easy.abroad.model.CountryCard;
import com.easy.abroad.model.DeskConfigInfo;
import com.easy.abroad.model.ExchangeRateCard;
import com.easy.abroad.model.FaqConfigCard;
import com.easy.abroad.model.FeedbackBean;
import com.easy.abroad.model.FeedbackQrCodeBean;
import com.easy.abroad.model.GpAccount;
import com.easy.abroad.model.GpAppCard;
import com.easy.abroad.model.GpConfig;
import com.easy.abroad.model.GuideAdCard;
import com.easy.abroad.model.LocalRecommendBean;
import com.easy.abroad.model.MinePageUri;
import com.easy.abroad.model.NewsBean;
import com.easy.abroad.model.NewsTab;
import com.easy.abroad.model.OneKeyLoginIDCard;
import com.easy.abroad.model.OwnerAndAppInfoEntity;
import com.easy.abroad.model.QuestionData;
import com.easy.abroad.model.SeachAssociationBean;
import com.easy.abroad.model.ServiceCard;
import com.easy.abroad.model.UnreadStatus;
import com.easy.abroad.model.UserInfoCard;
import com.easy.abroad.model.launchPageInfo;
import com.easy.abroad.model.request.DictConfigRequest;
import com.easy.abroad.model.request.DiscoveryAdBody;
import com.easy.abroad.model.request.FeedbackAppListRequest;
import com.easy.abroad.model.request.HwLoginRequest;
import com.easy.abroad.model.request.OwnerAppListBody;
import com.easy.abroad.model.request.ReqRequestUpdate;
import com.easy.abroad.model.response.DiscoveryAdBean;
import com.easy.abroad.model.response.OwnerAppListBase;
import com.easy.abroad.model.response.TimeZoneLetterBean;
import com.easy.abroad.pulgin.PluginInfoDataBean;
import com.easy.abroad.response.BaseResponse;
import com.easy.abroad.response.CommonConfigResponse;
import com.easy.abroad.response.CommonResponse;
import com.easy.abroad.response.FeedbackAppListResponse;
import com.easy.abroad.response.VirtualDeviceInfo;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface OocAssistantApi {
    // 登录
    @FormUrlEncoded
    @POST("ooc_assistant/api/user/login")
    Object login(@Field("phone_num") @NotNull String account, @Field("password") @NotNull String password, @Field("prefix") @NotNull String prefix, @NotNull Continuation<? super BaseResponse<UserInfoCard>> $completion);

    // 登出
    @POST("ooc_assistant/api/user/logout")
    Object logout(@NotNull Continuation<? super CommonResponse> $completion);

    //获取应用内推荐列表
    @POST("ooc_assistant/api/app/appInnerRecommendList")
    Object getAppInnerRecommendList(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResponse<List<BasicAppInfoCard>>> $completion);

    //按地区分类获取应用列表
    @POST("ooc_assistant/api/app/districtAppClassifyList")
    Object getDistrictAppClassifyList(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResponse<List<BasicAppInfoCard>>> $completion);

    //查询该国家是否还有更多GP应用
    @GET("ooc_assistant/api/app/hasOneMoreGpAppByCountry")
    Object hasOneMoreGpAppByCountry(@Query("country_id") int countryId, @NotNull Continuation<? super BaseResponse<Boolean>> $completion);

    //获取海外短信区号前缀
    @GET("ooc_assistant/api/sms/getOverseasSMScodePrefix")
    Object getOverseasSmsCodePrefixes(@NotNull Continuation<? super BaseResponse<List<TimeZoneLetterBean>>> $completion);

    //校验验证码
    @FormUrlEncoded
    @POST("ooc_assistant/api/sms/checkVerifyCode")
    Object checkVerifyCode(@Field("phone_num") @NotNull String account, @Field("verify_code") @NotNull String code, @Field("prefix") @NotNull String prefix, @NotNull Continuation<? super CommonResponse> $completion);

    // 获取国家列表
    @GET("ooc_assistant/api/country/list")
    Object getCountryList(@Query("keyword") @NotNull String keyword, @NotNull Continuation<? super BaseResponse<List<CountryCard>>> $completion);

    // 获取应用国家列表
    @GET("ooc_assistant/api/country/appCountryList")
    Object getAppCountryList(@Query("keyword") @NotNull String keyword, @NotNull Continuation<? super BaseResponse<List<CountryCard>>> $completion);

    //获取随机设备信息
    @GET("ooc_assistant/api/device/randomInfo")
    Object getRandomDeviceInfo(@Query("awaysRandom") boolean awaysRandom, @NotNull Continuation<? super BaseResponse<VirtualDeviceInfo>> $completion) throws Exception;

    //获取地区信息列表
    @GET("ooc_assistant/api/app/districtInfoList")
    Object getDistrictInfoList(@Query("country_id") int countryId, @NotNull Continuation<? super BaseResponse<List<AppZoneEntity>>> $completion);

    // 按类型获取app引导广告
    @GET("ooc_assistant/api/appAdvertising/getAppAdvertisingByType")
    Object getAppAdvertisingByType(@Query("type") int type, @NotNull Continuation<? super BaseResponse<List<GuideAdCard>>> $completion);

    //广告获取
    @GET("/ooc_assistant/api/advertising/advertisingListByType")
    Object getAdvertisingListByType(@Query("advertising_location") int advertisingLocation, @NotNull Continuation<? super BaseResponse<AdEntity>> $completion);

    //上传设备信息
    @POST("ooc_assistant/api/user/uploadDeviceInfo")
    Object uploadDeviceInfo(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super CommonResponse> $completion);

    //获取app配置
    @GET("ooc_assistant/api/application/config/info")
    Object getAppConfig(@Query("whilelistVersion") long whilelistVersion, @Query("batchVersion") long batchVersion, @NotNull Continuation<? super BaseResponse<AppConfigCard>> $completion);

    //获取云手机灰度状态
    @GET("ooc_assistant/api/application/config/cloudPhoneGrayscale")
    Object isCloudPhoneGrayscale(@NotNull Continuation<? super BaseResponse<Boolean>> $completion);

    //检查是否车机系统用户
    @GET("ooc_assistant/api/application/config/checkCarSystemUser")
    Object checkCarSystemUser(@NotNull Continuation<? super BaseResponse<Boolean>> $completion);

    //获取最新H5配置
    @GET("ooc_assistant/api/application/config/latesth5")
    Object getLatestH5Config(@NotNull Continuation<? super BaseResponse<AppConfigH5Bean>> $completion);

    //更新判定配置
    @POST("ooc_assistant/api/application/config/updateJudgement")
    Object updateAppJudgement(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResponse<Boolean>> $completion);

    //app列表数据
    @GET("ooc_assistant/api/app/appListBySearchKey")
    Object getAppListBySearchKey(@Query("country_id") int countryId, @Query("page_num") int pageNum, @Query("page_size") int pageSize, @Query("app_search_key") @NotNull String searchKey, @Query("is_required_ag") boolean isRequiredAg, @NotNull Continuation<? super BaseResponse<List<BasicAppInfoCard>>> $completion);

    //app搜索数据
    @POST("ooc_assistant/api/app/appListAndClassifyBySearchKey")
    Object getAppListAndClassifyBySearchKey(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResponse<AppSearchEntity>> $completion);

    //添加反馈
    @POST("ooc_assistant/api/feedback/add")
    Object addFeedback(@Body @NotNull RequestBody body, @NotNull Continuation<? super BaseResponse<String>> $completion);

    //修改反馈
    @POST("ooc_assistant/api/feedback/update")
    Object updateFeedback(@Body @NotNull RequestBody body, @NotNull Continuation<? super BaseResponse<String>> $completion);

    //获取反馈绑定的app
    @POST("ooc_assistant/api/feedback/feedBackBindingAppInfo")
    Object getFeedbackBindingAppList(@Body @NotNull FeedbackAppListRequest params, @NotNull Continuation<? super BaseResponse<FeedbackAppListResponse>> $completion);

    //获取反馈列表
    @GET("ooc_assistant/api/feedback/infoList")
    Object getFeedbackInfoList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @NotNull Continuation<? super BaseResponse<List<FeedbackBean>>> $completion);

    //获取反馈开启状态
    @GET("ooc_assistant/api/feedback/getFeedbackOpenStatus")
    Object getFeedbackOpenStatus(@NotNull Continuation<? super BaseResponse<Boolean>> $completion);

    //获取货币汇率
    @GET("ooc_assistant/api/coin/rate")
    Object getRateInfo(@Query("coin_id") int coinId, @NotNull Continuation<? super BaseResponse<ExchangeRateCard>> $completion);

    //检查ip是否为国内
    @GET("ooc_assistant/api/app/ipIsDomestic")
    Object checkIpIsDomestic(@NotNull Continuation<? super BaseResponse<CheckIpResult>> $completion);

    //获取我的页面uri资源路径
    @GET("ooc_assistant/api/ownerPage/init")
    Object getOwnerPageInit(@NotNull Continuation<? super BaseResponse<MinePageUri>> $completion);

    //获取已归属的应用列表
    @POST("ooc_assistant/api/app/ownerAppList")
    Object getOwnerAppList(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResponse<List<BasicAppInfoCard>>> $completion);

    //获取已归属的应用列表V2
    @POST("ooc_assistant/api/app/ownerAppListV2")
    Object getOwnerAppListV2(@Body @NotNull OwnerAppListBody body, @NotNull Continuation<? super BaseResponse<OwnerAppListBase>> $completion);

    //获取归属及地区应用信息
    @POST("ooc_assistant/api/app/ownerAndDistrictAppInfo")
    Object getOwnerAndDistrictAppInfo(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResponse<OwnerAndAppInfoEntity>> $completion);

    //按国家获取一级分类列表
    @GET("ooc_assistant/api/app/getFirstLevelListByCountry")
    Object getFirstLevelListByCountry(@Query("countryId") int countryId, @NotNull Continuation<? super BaseResponse<List<AppZoneEntity>>> $completion);

    //获取首页init的URI
    @GET("/ooc_assistant/api/firstPage/init/")
    Object getFirstPageInit(@NotNull Continuation<? super BaseResponse<AppInitConfig>> $completion);

    //获取地区关联的国家列表
    @GET("ooc_assistant/api/country/selectDistrictCountryRefer")
    Object getDistrictCountries(@NotNull Continuation<? super BaseResponse<List<CountryCard>>> $completion);

    //根据时区获取国家信息
    @POST("ooc_assistant/api/country/selectInfoByTimeZone")
    Object getCountryByTimeZone(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResponse<CountryCard>> $completion);

    //获取ip代表的国家信息
    @GET("ooc_assistant/api/app/selectIsoCountryNameByIp")
    Object selectIsoCountryNameByIp(@NotNull Continuation<? super BaseResponse<String>> $completion);

    //获取国家信息
    @GET("ooc_assistant/api/country/selectInfoByCountryCode")
    Object getCountryByCode(@Query("country_code") @NotNull String countryIsos, @NotNull Continuation<? super BaseResponse<CountryCard>> $completion);

    //获取横幅列表
    @GET("ooc_assistant/api/carousel/list")
    Object getHomeBannerList(@Query("countryId") int countryId, @NotNull Continuation<? super BaseResponse<List<BannerCard>>> $completion);

    //获取应用页面运营配置
    @GET("ooc_assistant/api/application/config/getAppPageConfig")
    Object getAppPageConfig(@NotNull Continuation<? super BaseResponse<DeskConfigInfo>> $completion);

    //发送验证码
    @FormUrlEncoded
    @POST("ooc_assistant/api/sms/sendVerifyCode")
    Object sendVerifyCode(@Field("phone_num") @NotNull String phone, @Field("prefix") @NotNull String prefix, @NotNull Continuation<? super CommonResponse> $completion);

    // 短信登录
    @FormUrlEncoded
    @POST("ooc_assistant/api/user/smsLogin")
    Object smsLogin(@Field("phone_num") @NotNull String phone, @Field("verify_code") @NotNull String code, @Field("prefix") @NotNull String prefix, @NotNull Continuation<? super BaseResponse<UserInfoCard>> $completion);

    //获取代理鉴权令牌
    @GET("ooc_assistant/api/application/config/getProxyAuthToken")
    Object getProxyAuthToken(@NotNull Continuation<? super BaseResponse<CloudSolutionBean>> $completion);

    //按包名获取代理鉴权令牌
    @GET("ooc_assistant/api/application/config/other/getProxyAuthToken")
    Object getOtherProxyAuthToken(@Query("pkg") @NotNull String pkg, @NotNull Continuation<? super BaseResponse<CloudSolutionBean>> $completion);

    //获取帮助页面的配置
    @GET("ooc_assistant/api/faq/get")
    Object getFaqConfig(@NotNull Continuation<? super BaseResponse<FaqConfigCard>> $completion);

    // 绑定手机
    @PUT("ooc_assistant/api/user/bindingPhone")
    @FormUrlEncoded
    Object bindPhone(@Field("phone_num") @NotNull String phoneNumber, @Field("verify_code") @NotNull String code, @Field("prefix") @NotNull String prefix, @NotNull Continuation<? super CommonResponse> $completion);

    // 继续绑定手机
    @PUT("ooc_assistant/api/user/continueBindingPhone")
    @FormUrlEncoded
    Object continueBindingPhone(@Field("phone_num") @NotNull String phoneNumber, @Field("encrypt_data") @NotNull String encryptData, @NotNull Continuation<? super BaseResponse<UserInfoCard>> $completion);

    // 重置密码
    @PUT("ooc_assistant/api/user/resetPassword")
    @FormUrlEncoded
    Object resetPassword(@Field("old_password") @NotNull String oldPwd, @Field("new_password") @NotNull String newPwd, @NotNull Continuation<? super BaseResponse<UserInfoCard>> $completion);

    // 更换绑定手机
    @PUT("ooc_assistant/api/user/replacePhone")
    @FormUrlEncoded
    Object replacePhone(@Field("old_phone") @NotNull String oldMobile, @Field("old_phone_verify_code") @NotNull String oldVerifyCode, @Field("new_phone") @NotNull String newMobile, @Field("new_phone_verify_code") @NotNull String newVerifyCode, @Field("prefix") @NotNull String prefix, @NotNull Continuation<? super BaseResponse<UserInfoCard>> $completion);

    // 华为登录
    @POST("ooc_assistant/api/user/hwLogin")
    Object hwLogin(@Body @NotNull HwLoginRequest req, @NotNull Continuation<? super BaseResponse<UserInfoCard>> $completion);

    // 微信登录
    @POST("ooc_assistant/api/user/weChatLogin")
    Object weChatLogin(@Body @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<UserInfoCard>> $completion);

    // 短信重置密码
    @FormUrlEncoded
    @PUT("ooc_assistant/api/user/smsResetPassword")
    Object smsResetPassword(@Field("phone_num") @NotNull String phoneNumber, @Field("verify_code") @NotNull String code, @Field("new_password") @NotNull String newPwd, @NotNull Continuation<? super BaseResponse<UserInfoCard>> $completion);

    // 忘记密码
    @FormUrlEncoded
    @PUT("ooc_assistant/api/user/retrievePassword")
    Object retrievePassword(@Field("new_password") @NotNull String newPwd, @Field("phone_num") @NotNull String phoneNumber, @Field("verify_code") @NotNull String code, @Field("prefix") @NotNull String prefix, @NotNull Continuation<? super BaseResponse<UserInfoCard>> $completion);

    // 根据登录任务获取用户信息
    @GET("ooc_assistant/api/user/infoByULoginTask")
    Object getUserInfoByTask(@Query("task_id") int taskId, @NotNull Continuation<? super BaseResponse<UserInfoCard>> $completion);

    // 一键登录
    @POST("ooc_assistant/api/user/uLogin")
    @FormUrlEncoded
    Object uLogin(@Field("token") @NotNull String token, @NotNull Continuation<? super BaseResponse<OneKeyLoginIDCard>> $completion);

    //标记反馈是否已解决
    @GET("ooc_assistant/api/feedback/clickSolve")
    Object addFeedbackUpdateIsSolve(@Query("id") long id, @Query("isSolve") boolean isSolve, @NotNull Continuation<? super BaseResponse<FeedbackQrCodeBean>> $completion);

    //提交app满意度评分
    @GET("ooc_assistant/api/feedback/addFeedbackScore")
    Object addFeedbackScore(@Query("score") int score, @NotNull Continuation<? super BaseResponse<String>> $completion);

    //获取IP地址标识码
    @GET("ooc_assistant/api/sms/getIpCode")
    Object getIpCode(@NotNull Continuation<? super BaseResponse<String>> $completion);

    //上报使用强度
    @POST("ooc_assistant/api/intensity/add")
    Object addIntensity(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super CommonResponse> $completion);

    //用户注销
    @FormUrlEncoded
    @POST("ooc_assistant/api/user/logoff")
    Object logoff(@Field("verify_code") @NotNull String verifyCode, @NotNull Continuation<? super CommonResponse> $completion);

    //添加WhatsApp白名单
    @POST("ooc_assistant/api/application/config/addWhatappWhite")
    Object addWhatsAppWhite(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super CommonResponse> $completion);

    //获取最新版本应用信息
    @GET("ooc_assistant/api/cjy_app/latest")
    Object getLatestCjyApp(@NotNull Continuation<? super BaseResponse<CjyAppCard>> $completion);

    //补报失败的埋点
    @POST("ooc_assistant/api/event/failRecoverBuryPoint")
    Object reportFailedBuryPoints(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super CommonResponse> $completion);

    //上报埋点
    @POST("ooc_assistant/api/event/buryPoint")
    Object reportBuryPoint(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super CommonResponse> $completion);

    //上传华为sdk用户信息
    @POST("ooc_assistant/api/user/hwSdkPushUser")
    Object pushHwSdkUser(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super CommonResponse> $completion);

    //获取随机GP账号
    @GET("ooc_assistant/api/googleToken/randomBuy")
    Object getRandomBuyGpAccount(@NotNull Continuation<? super BaseResponse<GpAccount>> $completion);

    //上报问卷曝光
    @POST("ooc_assistant/api/questionnaireDetails/questionnaireExposure")
    Object reportQuestionnaireExposure(@Query("questionnaireId") int questionnaireId, @NotNull Continuation<? super CommonResponse> $completion);

    //获取GP应用列表
    @GET("ooc_assistant/api/gp_application/get")
    Object getGpApps(@Query("android_version") int androidVersion, @NotNull Continuation<? super BaseResponse<List<GpAppCard>>> $completion);

    //获取通用配置
    @POST("ooc_assistant/system/config/getCommonConfig")
    Object getCommonConfig(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResponse<GpConfig>> $completion);

    //更新昵称
    @Multipart
    @PUT("ooc_assistant/api/user/update")
    Object updateNickName(@Part("nick_name") @NotNull String nickName, @NotNull Continuation<? super BaseResponse<UserInfoCard>> $completion);

    //获取问卷调查列表
    @GET("ooc_assistant/api/questionnaireDetails/getList")
    Object getQuestionnaireList(@NotNull Continuation<? super BaseResponse<List<QuestionData>>> $completion);

    //获取搜索联想词
    @GET("ooc_assistant/api/app/suggest")
    Object getAppSuggest(@Query("keyword") @NotNull String keyword, @NotNull Continuation<? super BaseResponse<List<String>>> $completion);

    //获取搜索联想数据
    @GET("ooc_assistant/api/app/suggestV2")
    Object getAppSuggestV2(@Query("keyword") @Nullable String keyword, @NotNull Continuation<? super BaseResponse<List<SeachAssociationBean>>> $completion);

    //按国家获取应用列表
    @GET("ooc_assistant/api/app/list")
    Object getAppListById(@Query("country_id") int countryId, @Query("app_search_key") @Nullable String keyword, @NotNull Continuation<? super BaseResponse<List<BasicAppInfoCard>>> $completion);

    //插件列表获取
    @GET("ooc_assistant/api/plugins/getByDevice")
    Object getPluginsByDevice(@Query("deviceKey") @NotNull String deviceKey, @NotNull Continuation<? super BaseResponse<List<PluginInfoDataBean>>> $completion);

    //获取字典配置
    @POST("ooc_assistant/system/dict/data/newList")
    Object getDictConfigList(@Body @NotNull DictConfigRequest dictConfigRequest, @NotNull Continuation<? super BaseResponse<CommonConfigResponse>> $completion);

    //获取服务列表
    @GET("ooc_assistant/api/service/list")
    Object getServiceList(@Query("country_id") int countryId, @NotNull Continuation<? super BaseResponse<List<ServiceCard>>> $completion);

    // 获取app页面轮播图
    @GET("ooc_assistant/api/carousel/appPageCarouselList")
    Object getAppPageCarouselList(@NotNull Continuation<? super BaseResponse<List<BannerCard>>> $completion);

    //获取启动页信息
    @GET("ooc_assistant/api/application/config/launchPageInfo")
    Object getLaunchPageInfo(@NotNull Continuation<? super BaseResponse<launchPageInfo>> $completion);

    //获取分类应用
    @GET("ooc_assistant/api/app/selectClassApp")
    Object getClassApps(@Query("countryId") int countryId, @Query("classId") int classId, @NotNull Continuation<? super BaseResponse<List<BasicAppInfoCard>>> $completion);

    // 请求更新
    @POST("ooc_assistant/api/application/config/requestUpdate")
    Object requestUpdate(@Body @NotNull ReqRequestUpdate param, @NotNull Continuation<? super BaseResponse<String>> $completion);

    //请求发现广告
    @POST("ooc_assistant/api/adv2/getDiscoveryAd")
    Object getDiscoveryAd(@Body @NotNull DiscoveryAdBody param, @NotNull Continuation<? super BaseResponse<DiscoveryAdBean>> $completion);

    //请求推荐应用
    @GET("ooc_assistant/api/app/getLocalRecommendList")
    Object getLocalRecommendList(@Query("countryId") int countryId, @NotNull Continuation<? super BaseResponse<List<LocalRecommendBean>>> $completion);

    //获取红点状态
    @POST("ooc_assistant/api/redPoint/getStatusByType")
    Object getRedPointStatusByType(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super BaseResponse<UnreadStatus>> $completion);

    //设置红点状态
    @POST("ooc_assistant/api/redPoint/setStatusByType")
    Object setRedPointStatusByType(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super CommonResponse> $completion);

    //获取收藏与全部新闻分类
    @GET("ooc_assistant/api/category/categoryList")
    Object getNewsTabList(@Query("countryId") int countryId, @Query("isCollect") int isCollect, @NotNull Continuation<? super BaseResponse<List<NewsTab>>> $completion);

    //按分类获取资讯列表
    @GET("ooc_assistant/api/category/informationNewListByCategory")
    Object getNewsList(@Query("installedApps") @Nullable String searchType, @Query("pageNum") int pageNum, @Query("categoryId") @NotNull String newsTabId, @Query("pageSize") int pageSize, @Query("isCollect") int isCollect, @Query("countryId") int countryId, @NotNull Continuation<? super BaseResponse<NewsBean>> $completion);

    //查询问卷调查状态
    @GET("ooc_assistant/api/questionnaireDetails/getQuestionnaireStatus")
    Object getQuestionnaireStatus(@Query("questionnaireId") @NotNull String questionnaireId, @NotNull Continuation<? super BaseResponse<Boolean>> $completion);

    //提交问卷反馈
    @POST("ooc_assistant/api/questionnaireDetails/collectQuestionnaireFeedback")
    Object collectQuestionnaireFeedback(@Body @NotNull CollectQuestionnaireFeedback req, @NotNull Continuation<? super CommonResponse> $completion);

    //app详情
    @GET("ooc_assistant/api/app/appContainInformationInfo")
    Object getAppDetail(@Query("app_id") @NotNull String appId, @Query("countryId") int countryId, @Query("app_info_id") @Nullable String appInfoId, @Query("package_name") @Nullable String packageName, @NotNull Continuation<? super BaseResponse<AppDetailPageBean>> $completion);

    // 带默认参数的调用，mask 的每一位表示对应参数使用默认值
    final class DefaultImpls {
        /**
         * Restores a defaulted score before submitting the rating. Only bit 0 of mask is read:
         * mask 1 sends score=0 whatever was passed, mask 0 keeps the caller's score, and higher
         * bits have no effect. The continuation passes through untouched, so the caller resumes
         * with the BaseResponse<String> from addFeedbackScore.
         */
        public static Object addFeedbackScore$default(OocAssistantApi api, int score, Continuation continuation, int mask, Object superCall) {
            // Only a null superCall lets the request proceed; any other value fails here before
            // the endpoint is touched. Every helper in this class opens with the same guard.
            if (superCall != null) {
                // The message names the endpoint, so the failing default-argument call can be
                // identified. UnsupportedOperationException is unchecked, so this method needs no
                // throws clause for it.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addFeedbackScore");
            }
            // Example: addFeedbackScore$default(api, 7, c, 1, null) sends score=0, while mask 0
            // sends score=7. The returned object is passed back as is; for a suspending call it
            // may be the suspension marker rather than the response itself.
            return api.addFeedbackScore((mask & 1) != 0 ? 0 : score, continuation);
        }

        /**
         * Defaults both query values of the solved-state toggle. Bit 0 replaces id with 0L and bit
         * 1 replaces isSolve with false. The two bits are independent, so mask 2 keeps the
         * caller's id but forces isSolve=false.
         */
        public static Object addFeedbackUpdateIsSolve$default(OocAssistantApi api, long id, boolean isSolve, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addFeedbackUpdateIsSolve");
            }
            // Trace for mask 3: id becomes 0L and isSolve false, so the GET carries
            // id=0&isSolve=false regardless of the arguments passed. With mask 1 and isSolve true,
            // the request is id=0&isSolve=true.
            return api.addFeedbackUpdateIsSolve((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? false : isSolve, continuation);
        }

        /**
         * Unlike the fixed defaults elsewhere, both defaults here are read from AppRestoreConfig
         * on every call. A defaulted call therefore sends whatever versions are current at that
         * moment, not values captured earlier.
         */
        public static Object getAppConfig$default(OocAssistantApi api, long whilelistVersion, long batchVersion, Continuation continuation, int mask, Object superCall) {
            // The guard runs before AppRestoreConfig is read, so a rejected super call never
            // touches the stored versions.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAppConfig");
            }
            // Bit 0 selects the current whitelist version and bit 1 the current batch version.
            // With mask 1, only whilelistVersion comes from AppRestoreConfig and batchVersion is
            // the caller's value.
            return api.getAppConfig((mask & 1) != 0 ? AppRestoreConfig.Companion.getRestoreWhiteVersion() : whilelistVersion,
                    (mask & 2) != 0 ? AppRestoreConfig.Companion.getEnabledPkgsVersion() : batchVersion, continuation);
        }

        /**
         * Lets the app-country lookup be called without a keyword. Bit 0 of mask swaps keyword for
         * the empty string. Because that value is non-null, Retrofit still sends the keyword key
         * with no value rather than leaving the parameter out.
         */
        public static Object getAppCountryList$default(OocAssistantApi api, String keyword, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAppCountryList");
            }
            // Example: mask 1 with keyword "fr" still queries with an empty keyword, because the
            // mask wins over the argument; mask 0 sends keyword=fr.
            return api.getAppCountryList((mask & 1) != 0 ? "" : keyword, continuation);
        }

        /**
         * Fills the optional identifiers for the detail request. Only bits 2 and 3 are read,
         * matching the third and fourth parameters. appId (bit 0) and countryId (bit 1) are never
         * defaulted and always pass through as given, even if those bits are set.
         */
        public static Object getAppDetail$default(OocAssistantApi api, String appId, int countryId, String appInfoId, String packageName, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAppDetail");
            }
            // Trace for mask 12: appInfoId and packageName both become "", so the query carries
            // app_info_id and package_name with empty values. Because the substitute is an empty
            // string and not null, those keys still appear in the URL. A null passed directly with
            // mask 0 is dropped by Retrofit instead.
            return api.getAppDetail(appId, countryId, (mask & 4) != 0 ? "" : appInfoId, (mask & 8) != 0 ? "" : packageName, continuation);
        }

        /**
         * Defaults the search key for the per-country list. Bit 1 is the keyword's position; bit 0
         * for countryId is not checked, so the caller's countryId always goes out.
         */
        public static Object getAppListById$default(OocAssistantApi api, int countryId, String keyword, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAppListById");
            }
            // Unlike the country-list helpers, the default here is null. With mask 2 the
            // app_search_key parameter is therefore omitted from the URL instead of being sent
            // empty, and the request carries country_id alone.
            return api.getAppListById(countryId, (mask & 2) != 0 ? null : keyword, continuation);
        }

        /**
         * Same substitution as the app-country helper, but against the country/list endpoint: bit
         * 0 turns keyword into "", and bits 1 and above are ignored.
         */
        public static Object getCountryList$default(OocAssistantApi api, String keyword, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCountryList");
            }
            // With mask 1 the caller's keyword is discarded even when non-empty, so a real keyword
            // combined with mask 1 is never sent.
            return api.getCountryList((mask & 1) != 0 ? "" : keyword, continuation);
        }

        /**
         * Defaults only the page size of the feedback list. Bit 0 for pageNum is never read, so
         * the page number is always the caller's.
         */
        public static Object getFeedbackInfoList$default(OocAssistantApi api, int pageNum, int pageSize, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedbackInfoList");
            }
            // Trace: mask 2 with pageNum 3 requests pageNum=3&pageSize=20. Mask 3 gives the same
            // request because bit 0 has no effect. The default 20 is fixed here and does not
            // follow any page size used earlier.
            return api.getFeedbackInfoList(pageNum, (mask & 2) != 0 ? 20 : pageSize, continuation);
        }

        /**
         * Defaults the country for the banner list. Bit 0 replaces countryId with -1, which is
         * sent as countryId=-1 in the query; any mask with bit 0 clear keeps the caller's id.
         */
        public static Object getHomeBannerList$default(OocAssistantApi api, int countryId, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHomeBannerList");
            }
            // Example: getHomeBannerList$default(api, 86, c, 1, null) requests countryId=-1, and
            // mask 0 requests countryId=86.
            return api.getHomeBannerList((mask & 1) != 0 ? -1 : countryId, continuation);
        }

        /**
         * Defaults the last three query values of the news request. Bits 0 to 2 (searchType,
         * pageNum, newsTabId) are never read, so those always come from the caller. Bit 3 (8) sets
         * pageSize, bit 4 (0x10) sets isCollect and bit 5 (0x20) sets countryId.
         */
        public static Object getNewsList$default(OocAssistantApi api, String searchType, int pageNum, String newsTabId, int pageSize, int isCollect, int countryId, Continuation continuation,
                int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNewsList");
            }
            // Trace for mask 0x38: pageSize 50, isCollect 0 and countryId -1 replace whatever was
            // passed. searchType still goes out under installedApps, or is omitted when null. Mask
            // 0x10 alone keeps the caller's pageSize and countryId and only forces isCollect=0.
            // The default page size 50 differs from the 20 used by the feedback list.
            return api.getNewsList(searchType, pageNum, newsTabId, (mask & 8) != 0 ? 50 : pageSize, (mask & 0x10) != 0 ? 0 : isCollect, (mask & 0x20) != 0 ? -1 : countryId,
                    continuation);
        }

        /**
         * Defaults the tab query with the same values the news helper uses for its matching
         * parameters. Bit 0 gives countryId -1 and bit 1 gives isCollect 0, each independent of
         * the other.
         */
        public static Object getNewsTabList$default(OocAssistantApi api, int countryId, int isCollect, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNewsTabList");
            }
            // Example: mask 2 with countryId 5 and isCollect 1 requests countryId=5&isCollect=0.
            // Mask 3 requests countryId=-1&isCollect=0 whatever was passed.
            return api.getNewsTabList((mask & 1) != 0 ? -1 : countryId, (mask & 2) != 0 ? 0 : isCollect, continuation);
        }

        /**
         * The throws clause mirrors the interface method, which declares Exception, so Java
         * callers of this helper must handle or declare it too. Bit 0 is the only bit read.
         */
        public static Object getRandomDeviceInfo$default(OocAssistantApi api, boolean awaysRandom, Continuation continuation, int mask, Object superCall) throws Exception {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRandomDeviceInfo");
            }
            // With mask 1 the flag is sent as awaysRandom=false, so a defaulted call never sends
            // awaysRandom=true; mask 0 forwards the caller's boolean unchanged.
            return api.getRandomDeviceInfo((mask & 1) != 0 ? false : awaysRandom, continuation);
        }

        /**
         * Defaults the coin id for the exchange-rate lookup. Only bit 0 is read, and it
         * substitutes 1, a value used by no other default in this class.
         */
        public static Object getRateInfo$default(OocAssistantApi api, int coinId, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRateInfo");
            }
            // Example: mask 1 with coinId 42 requests coin_id=1, and mask 0 requests coin_id=42.
            // The result reaches the caller through the continuation as a
            // BaseResponse<ExchangeRateCard>.
            return api.getRateInfo((mask & 1) != 0 ? 1 : coinId, continuation);
        }
    }
}
