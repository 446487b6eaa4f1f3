/*
 * Declares the client's HTTP endpoints as a Retrofit interface whose methods are Kotlin suspend
 * functions: each takes a trailing Continuation and returns Object, which carries either the
 * decoded response or the coroutine suspension marker. Requests are built from form fields,
 * multipart parts, query parameters or request bodies (typed beans or caller-built maps encoded by
 * the Retrofit converter). Most replies are wrapped in BaseResponse<T>, and the rest return
 * CommonResponse. The nested DefaultImpls holds static helpers that replace chosen arguments with
 * default values, selected by a bit mask, before calling the interface method.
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
import com.easy.abroad.model.QuestionnaireConfigForCJY;
import com.easy.abroad.model.QuestionnaireReq;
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

/**
 * Retrofit builds each call from the method's annotations. The Continuation must stay the last
 * parameter for Retrofit to treat a method as suspending. Paths without a leading slash resolve
 * against the configured base URL. The first-page init and advertising list paths start with a
 * slash, and Retrofit resolves those against the host root, which drops any path part of the base
 * URL.
 */
public interface ApiService {

    /**
     * 用户登录
     * @param phoneNum 手机号
     * @param verifyCode 验证码
     * @param prefix 国家代码
     * @return 用户信息
     */
    @FormUrlEncoded
    @POST("ooc_assistant/api/user/smsLogin")
    Object loginWithSms(
            @Field("phone_num") @NotNull
            String phoneNum,
            @Field("verify_code") @NotNull
            String verifyCode,
            @Field("prefix") @NotNull
            String prefix,
            @NotNull Continuation<? super BaseResponse<UserInfoCard>> continuation);

    @FormUrlEncoded
    @POST("ooc_assistant/api/user/uLogin")
    Object loginWithOneKey(
            @Field("token") @NotNull
            String token,
            @NotNull Continuation<? super BaseResponse<OneKeyLoginIDCard>> continuation);

    /**
     * 修改用户信息
     * @param nickName nick_name 新昵称
     * @return 用户信息
     */
    @Multipart
    @PUT("ooc_assistant/api/user/update")
    Object updateUserInfo(
            @Part("nick_name") @NotNull
            String nickName,
            @NotNull Continuation<? super BaseResponse<UserInfoCard>> continuation);

    /**
     * 通过账号密码登录
     * @param phoneNum 账号
     * @param password 密码
     * @param prefix 国家代码
     * @return 用户信息
     */
    @FormUrlEncoded
    @POST("ooc_assistant/api/user/login")
    Object loginWithPassword(
            @Field("phone_num") @NotNull
            String phoneNum,
            @Field("password") @NotNull
            String password,
            @Field("prefix") @NotNull
            String prefix,
            @NotNull Continuation<? super BaseResponse<UserInfoCard>> continuation);

    /**
     * 华为登陆
     */
    @POST("ooc_assistant/api/user/hwLogin")
    Object loginWithHuawei(
            @Body @NotNull
            HwLoginRequest request,
            @NotNull Continuation<? super BaseResponse<UserInfoCard>> continuation);

    /**
     * Unlike the form-based logins, this login sends a String-to-String map as the request body.
     * The key names are whatever the caller puts in the map, and the converter decides how the
     * body is encoded.
     */
    @POST("ooc_assistant/api/user/weChatLogin")
    Object loginWithWeChat(
            @Body @NotNull
            Map<String, String> params,
            @NotNull Continuation<? super BaseResponse<UserInfoCard>> continuation);

    /**
     * 恢复密码
     * @param password 新密码
     * @param phoneNum 手机号
     * @param verifyCode 验证码
     * @param prefix 国家代码
     * @return 用户信息
     */
    @FormUrlEncoded
    @PUT("ooc_assistant/api/user/retrievePassword")
    Object retrievePassword(
            @Field("new_password") @NotNull
            String password,
            @Field("phone_num") @NotNull
            String phoneNum,
            @Field("verify_code") @NotNull
            String verifyCode,
            @Field("prefix") @NotNull
            String prefix,
            @NotNull Continuation<? super BaseResponse<UserInfoCard>> continuation);

    /**
     * 重置密码
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @return 用户信息
     */
    @FormUrlEncoded
    @PUT("ooc_assistant/api/user/resetPassword")
    Object resetPassword(
            @Field("old_password") @NotNull
            String oldPassword,
            @Field("new_password") @NotNull
            String newPassword,
            @NotNull Continuation<? super BaseResponse<UserInfoCard>> continuation);

    /**
     * 通过短信验证码重置密码
     */
    @FormUrlEncoded
    @PUT("ooc_assistant/api/user/smsResetPassword")
    Object resetPasswordBySms(
            @Field("phone_num") @NotNull
            String phone,
            @Field("verify_code") @NotNull
            String verifyCode,
            @Field("new_password") @NotNull
            String newPassword,
            @NotNull Continuation<? super BaseResponse<UserInfoCard>> continuation);


    /**
     * 获取首页初始化配置
     */
    @GET("/ooc_assistant/api/firstPage/init/")
    Object getFirstPageConfig(@NotNull Continuation<? super BaseResponse<AppInitConfig>> continuation);

    /**
     * 获取广告
     */
    @GET("/ooc_assistant/api/advertising/advertisingListByType")
    Object getAdvertisingByType(
            @Query("advertising_location") int advertising_location,
            @NotNull Continuation<? super BaseResponse<AdEntity>> continuation);


    /**
     * Posts a typed DictConfigRequest to a path under system/dict rather than api and returns a
     * CommonConfigResponse inside BaseResponse.
     */
    @POST("ooc_assistant/system/dict/data/newList")
    Object getDictConfig(
            @Body @NotNull
            DictConfigRequest request,
            @NotNull Continuation<? super BaseResponse<CommonConfigResponse>> continuation);

    /**
     * Sends an integer type as the type query value and gets a list of GuideAdCard. This uses a
     * different path and result type from getAdvertisingByType, which returns a single AdEntity.
     */
    @GET("ooc_assistant/api/appAdvertising/getAppAdvertisingByType")
    Object getAppAdvertisingByType(
            @Query("type") int type,
            @NotNull Continuation<? super BaseResponse<List<GuideAdCard>>> continuation);

    /**
     * Posts a typed DiscoveryAdBody and receives a DiscoveryAdBean. The converter encodes the body
     * bean.
     */
    @POST("ooc_assistant/api/adv2/getDiscoveryAd")
    Object getDiscoveryAd(
            @Body @NotNull
            DiscoveryAdBody body,
            @NotNull Continuation<? super BaseResponse<DiscoveryAdBean>> continuation);

    /**
     * 绑定手机号码
     * @param phoneNum 手机号码
     * @param verifyCode 验证码
     * @param prefix 国家代码
     */
    @FormUrlEncoded
    @PUT("ooc_assistant/api/user/bindingPhone")
    Object bindPhone(
            @Field("phone_num") @NotNull
            String phoneNum,
            @Field("verify_code") @NotNull
            String verifyCode,
            @Field("prefix") @NotNull
            String prefix,
            @NotNull Continuation<? super CommonResponse> continuation);

    /**
     * 换绑手机号码
     * @param oldPhoneNum 旧手机号码
     * @param oldVerifyCode 旧手机号验证码
     * @param newPhoneNum 新手机号码
     * @param newVerifyCode 新手机号验证码
     * @param prefix 国家代码
     * @return 用户信息
     */
    @FormUrlEncoded
    @PUT("ooc_assistant/api/user/replacePhone")
    Object replacePhone(
            @Field("old_phone") @NotNull
            String oldPhoneNum,
            @Field("old_phone_verify_code") @NotNull
            String oldVerifyCode,
            @Field("new_phone") @NotNull
            String newPhoneNum,
            @Field("new_phone_verify_code") @NotNull
            String newVerifyCode,
            @Field("prefix") @NotNull
            String prefix,
            @NotNull Continuation<? super BaseResponse<UserInfoCard>> continuation);

    /**
     * 继续绑定手机号码
     * @param encryptData 加密串
     */
    @FormUrlEncoded
    @PUT("ooc_assistant/api/user/continueBindingPhone")
    Object continueBindingPhone(
            @Field("phone_num") @NotNull
            String phoneNum,
            @Field("encrypt_data") @NotNull
            String encryptData,
            @NotNull Continuation<? super BaseResponse<UserInfoCard>> continuation);

    /**
     * 退出登录
     */
    @POST("ooc_assistant/api/user/logout")
    Object logout(@NotNull Continuation<? super CommonResponse> continuation);

    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST("ooc_assistant/api/user/logoff")
    Object logoff(
            @Field("verify_code") @NotNull
            String code,
            @NotNull Continuation<? super CommonResponse> continuation);

    /**
     * Posts a free-form Map as the body for the combined app-and-classification search. Keys and
     * value types come entirely from callers and must match what the server reads.
     */
    @POST("ooc_assistant/api/app/appListAndClassifyBySearchKey")
    Object searchAppListAndClassify(@Body @NotNull Map<String, Object> hashMap,
            @NotNull Continuation<? super BaseResponse<AppSearchEntity>> continuation);

    /**
     * Paged keyword search within a country. page_num and page_size are sent as given. Retrofit
     * writes the boolean is_required_ag into the URL as the text true or false.
     */
    @GET("ooc_assistant/api/app/appListBySearchKey")
    Object getAppListBySearchKey(
            @Query("country_id") int countryId,
            @Query("page_num") int pageNum,
            @Query("page_size") int pageSize,
            @Query("app_search_key") @NotNull String appSearchKey,
            @Query("is_required_ag") boolean isRequiredAg,
            @NotNull Continuation<? super BaseResponse<List<BasicAppInfoCard>>> continuation);

    /***
     * 从IP获取国家代码
     */
    @GET("ooc_assistant/api/app/selectIsoCountryNameByIp")
    Object getIsoCountryNameByIp(@NotNull Continuation<? super BaseResponse<String>> continuation);

    /**
     * 根据国家代码获取国家
     */
    @GET("ooc_assistant/api/country/selectInfoByCountryCode")
    Object getCountryByCode(@Query("country_code") @NotNull String code,
            @NotNull Continuation<? super BaseResponse<CountryCard>> continuation);

    /**
     * Parameterless GET that returns a list of CountryCard from the district reference path.
     */
    @GET("ooc_assistant/api/country/selectDistrictCountryRefer")
    Object getDistrictCountryRefer(@NotNull Continuation<? super BaseResponse<List<CountryCard>>> continuation);

    /**
     * Returns the overseas SMS prefix listing as TimeZoneLetterBean entries. The phone-based calls
     * here each take a caller-supplied prefix form field alongside the number.
     */
    @GET("ooc_assistant/api/sms/getOverseasSMScodePrefix")
    Object getOverseasSmsCodePrefix(@NotNull Continuation<? super BaseResponse<List<TimeZoneLetterBean>>> continuation);

    /**
     * Parameterless GET whose only result is a String in BaseResponse, like getIsoCountryNameByIp.
     */
    @GET("ooc_assistant/api/sms/getIpCode")
    Object getSmsIpCode(@NotNull Continuation<? super BaseResponse<String>> continuation);

    /**
     * 获取用户信息
     */
    @GET("ooc_assistant/api/user/infoByULoginTask")
    Object getUserInfoByTask(@Query("task_id") int taskId,
            @NotNull Continuation<? super BaseResponse<UserInfoCard>> continuation);

    /**
     * Resolves a country from time-zone data sent as a Map body rather than a query. The key names
     * are set by the caller.
     */
    @POST("ooc_assistant/api/country/selectInfoByTimeZone")
    Object getCountryByTimeZone(@Body @NotNull Map<String, Object> hashMap,
            @NotNull Continuation<? super BaseResponse<CountryCard>> continuation);


    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("ooc_assistant/api/sms/sendVerifyCode")
    Object sendVerifyCode(
            @Field("phone_num") @NotNull
            String phoneNum,
            @Field("prefix") @NotNull
            String prefix,
            @NotNull Continuation<? super CommonResponse> continuation);

    /**
     * 验证验证码
     */
    @FormUrlEncoded
    @POST("ooc_assistant/api/sms/checkVerifyCode")
    Object checkVerifyCode(
            @Field("phone_num") @NotNull
            String phoneNum,
            @Field("verify_code") @NotNull
            String verifyCode,
            @Field("prefix") @NotNull
            String prefix,
            @NotNull Continuation<? super CommonResponse> continuation);

    /**
     * 获取首页轮播列表
     */
    @GET("ooc_assistant/api/carousel/list")
    Object getHomeBannerList(@Query("countryId") int countryId,
            @NotNull Continuation<? super BaseResponse<List<BannerCard>>> continuation);

    /**
     * 获取新闻分类
     */
    @GET("ooc_assistant/api/category/categoryList")
    Object getNewsCategoryList(
            @Query("countryId")
            int countryId,
            @Query("isCollect")
            int isCollect,
            @NotNull Continuation<? super BaseResponse<List<NewsTab>>> continuation);

    /**
     * 查询汇率
     */
    @GET("ooc_assistant/api/coin/rate")
    Object getCoinRate(@Query("coin_id")
                       int coinId,
                       @NotNull Continuation<? super BaseResponse<ExchangeRateCard>> continuation);

    /**
     * 获取服务列表
     */
    @GET("ooc_assistant/api/service/list")
    Object getServiceList(@Query("country_id")
                          int countryId,
                          @NotNull Continuation<? super BaseResponse<List<ServiceCard>>> continuation);


    /**
     * 获取资讯列表
     */
    @GET("ooc_assistant/api/category/informationNewListByCategory")
    Object getNewsListByCategory(
            @Query("installedApps") @Nullable
            String installedApps,
            @Query("pageNum")
            int pageNum,
            @Query("categoryId") @NotNull
            String categoryId,
            @Query("pageSize")
            int pageSize,
            @Query("isCollect")
            int isCollect,
            @Query("countryId")
            int countryId,
            @NotNull Continuation<? super BaseResponse<NewsBean>> continuation);


    /**
     * 是否是汽车专用账号
     */
    @GET("ooc_assistant/api/application/config/checkCarSystemUser")
    Object checkCarSystemUser(@NotNull Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * 获取指定国家APP列表
     * @param countryId
     * @return List<BasicAppInfoCard>
     */
    @GET("ooc_assistant/api/app/list")
    Object getAppListById(@Query("country_id") int countryId, @Query("app_search_key") @Nullable String appSearchKey,
            @NotNull Continuation<? super BaseResponse<List<BasicAppInfoCard>>> continuation);

    /**
     * add Feedback
     */
    @POST("ooc_assistant/api/feedback/add")
    Object addFeedback(@Body @NotNull
                       RequestBody body,
                       @NotNull Continuation<? super BaseResponse<String>> continuation);

    /**
     * 更新反馈内容
     */
    @POST("ooc_assistant/api/feedback/update")
    Object updateFeedback(@Body @NotNull
                          RequestBody body,
                          @NotNull Continuation<? super BaseResponse<String>> continuation);

    /**
     * Pages through feedback entries using pageNum and pageSize query values. The DefaultImpls
     * helper fills pageSize with 20 when mask bit 2 is set.
     */
    @GET("ooc_assistant/api/feedback/infoList")
    Object getFeedbackInfoList(@Query("pageNum")
                               int pageNum,
                               @Query("pageSize")
                               int pageSize,
                               @NotNull Continuation<? super BaseResponse<List<FeedbackBean>>> continuation);


    /**
     * Posts a typed FeedbackAppListRequest and receives a FeedbackAppListResponse wrapped in
     * BaseResponse.
     */
    @POST("ooc_assistant/api/feedback/feedBackBindingAppInfo")
    Object getFeedbackBindingAppInfo(@Body @NotNull FeedbackAppListRequest feedbackAppListRequest,
            @NotNull Continuation<? super BaseResponse<FeedbackAppListResponse>> continuation);

    /**
     * Parameterless GET returning a Boolean status flag inside BaseResponse.
     */
    @GET("ooc_assistant/api/feedback/getFeedbackOpenStatus")
    Object getFeedbackOpenStatus(@NotNull Continuation<? super BaseResponse<Boolean>> continuation);


    /**
     * The score travels as a query parameter on a GET, so it appears in the URL. Through the
     * DefaultImpls helper with mask bit 1 set, the score becomes 0.
     */
    @GET("ooc_assistant/api/feedback/addFeedbackScore")
    Object addFeedbackScore(@Query("score")
                            int score,
                            @NotNull Continuation<? super BaseResponse<String>> continuation);



    /**
     * Sends the feedback id and the isSolve flag as GET query values and returns a
     * FeedbackQrCodeBean. The DefaultImpls helper defaults id to 0L (bit 1) and isSolve to false
     * (bit 2).
     */
    @GET("ooc_assistant/api/feedback/clickSolve")
    Object clickFeedbackSolve(@Query("id")
                              long id,
                              @Query("isSolve")
                              boolean isSolve,
                              @NotNull Continuation<? super BaseResponse<FeedbackQrCodeBean>> continuation);

    /**
     * Parameterless GET returning the FAQ configuration as a FaqConfigCard.
     */
    @GET("ooc_assistant/api/faq/get")
    Object getFaqConfig(@NotNull Continuation<? super BaseResponse<FaqConfigCard>> continuation);

    /**
     * 应用详情页
     */
    @GET("ooc_assistant/api/app/appContainInformationInfo")
    Object getAppDetail(
            @Query("app_id") @NotNull
            String appId,
            @Query("countryId")
            int countryId,
            @Query("app_info_id") @Nullable
            String appInfoId,
            @Query("package_name") @Nullable
            String appPackageName,
            @NotNull Continuation<? super BaseResponse<AppDetailPageBean>> continuation);


    /**
     * Posts a caller-built Map and gets the district classification results as a list of
     * BasicAppInfoCard.
     */
    @POST("ooc_assistant/api/app/districtAppClassifyList")
    Object getDistrictAppClassifyList(@Body @NotNull Map<String, Object> hashMap,
            @NotNull Continuation<? super BaseResponse<List<BasicAppInfoCard>>> continuation);


    /**
     * Returns AppZoneEntity zones keyed by the snake-case country_id query. getFirstLevelAppList
     * returns the same type but spells its key countryId, so the two calls are not
     * interchangeable.
     */
    @GET("ooc_assistant/api/app/districtInfoList")
    Object getDistrictInfoList(@Query("country_id") int countryId,
            @NotNull Continuation<? super BaseResponse<List<AppZoneEntity>>> continuation);

    /**
     * Posts a caller-built Map for in-app recommendations and returns BasicAppInfoCard entries,
     * like the other app list calls.
     */
    @POST("ooc_assistant/api/app/appInnerRecommendList")
    Object getAppInnerRecommendList(@Body @NotNull Map<String, Object> hashMap,
            @NotNull Continuation<? super BaseResponse<List<BasicAppInfoCard>>> continuation);

    /**
     * 获取所有App配置
     * @return AppConfigCard
     */
    @GET("ooc_assistant/api/application/config/info")
    Object getAppConfig(@Query("whilelistVersion")
                        long whilelistVersion,
                        @Query("batchVersion")
                        long batchVersion,
                        @NotNull Continuation<? super BaseResponse<AppConfigCard>> continuation);

    /**
     * 获取最新H5配置
     * @return AppConfigH5Bean
     */
    @GET("ooc_assistant/api/application/config/latesth5")
    Object getLatestH5Config(@NotNull Continuation<? super BaseResponse<AppConfigH5Bean>> continuation);

    /**
     * Parameterless GET returning the latest CjyAppCard.
     */
    @GET("ooc_assistant/api/cjy_app/latest")
    Object getLatestCjyApp(@NotNull Continuation<? super BaseResponse<CjyAppCard>> continuation);

    /**
     * Takes the questionnaire id as a String query value. reportQuestionnaireExposure takes the id
     * as an int, so callers need the id in both forms.
     */
    @GET("ooc_assistant/api/questionnaireDetails/getQuestionnaireStatus")
    Object getQuestionnaireStatus(@Query("questionnaireId") @NotNull String questionnaireId,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * Lists QuestionData from the questionnaireDetails path. The questionnaireDetails2 path
     * further down returns QuestionnaireConfigForCJY instead, and each path has its own submit
     * call.
     */
    @GET("ooc_assistant/api/questionnaireDetails/getList")
    Object getQuestionnaireList(@NotNull Continuation<? super BaseResponse<List<QuestionData>>> continuation);

    /**
     * 提交问卷反馈
     * @param feedback
     */
    @POST("ooc_assistant/api/questionnaireDetails/collectQuestionnaireFeedback")
    Object submitQuestionnaireFeedback(@Body @NotNull CollectQuestionnaireFeedback feedback,
            @NotNull Continuation<? super CommonResponse> continuation);

    /**
     * Although this is a POST, the id goes as a query parameter and no body is sent. Only a
     * CommonResponse comes back.
     */
    @POST("ooc_assistant/api/questionnaireDetails/questionnaireExposure")
    Object reportQuestionnaireExposure(@Query("questionnaireId") int id,
            @NotNull Continuation<? super CommonResponse> continuation);

    /**
     * Parameterless GET returning a Boolean flag from the cloudPhoneGrayscale config path.
     */
    @GET("ooc_assistant/api/application/config/cloudPhoneGrayscale")
    Object isCloudPhoneGrayscale(@NotNull Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * 获取应用页轮播列表
     */
    @GET("ooc_assistant/api/carousel/appPageCarouselList")
    Object getAppPageBannerList(@NotNull Continuation<? super BaseResponse<List<BannerCard>>> continuation);

    /**
     * 获取本地推荐列表
     */
    @GET("ooc_assistant/api/app/getLocalRecommendList")
    Object getLocalRecommendList(@Query("countryId")
                                 int countryId,
                                 @NotNull Continuation<? super BaseResponse<List<LocalRecommendBean>>> continuation);

    /**
     * 随机获取GP帐号
     */
    @GET("ooc_assistant/api/googleToken/randomBuy")
    Object getRandomGpAccount(@NotNull Continuation<? super BaseResponse<GpAccount>> continuation);


    /**
     * Posts a caller-built Map and receives owner and district app data combined in one
     * OwnerAndAppInfoEntity.
     */
    @POST("ooc_assistant/api/app/ownerAndDistrictAppInfo")
    Object getOwnerAndDistrictAppInfo(@Body @NotNull Map<String, Object> hashMap,
            @NotNull Continuation<? super BaseResponse<OwnerAndAppInfoEntity>> continuation);

    /**
     * 根据关键字搜索国家
     */
    @GET("ooc_assistant/api/country/list")
    Object getCountryList(@Query("keyword") @NotNull String keyword,
            @NotNull Continuation<? super BaseResponse<List<CountryCard>>> continuation);

    @GET("ooc_assistant/api/country/appCountryList")
    Object getAppCountryList(@Query("keyword") @NotNull String keyword,
            @NotNull Continuation<? super BaseResponse<List<CountryCard>>> continuation);


    /**
     * Lists first-level AppZoneEntity groups for a country, using the camel-case countryId query
     * key.
     */
    @GET("ooc_assistant/api/app/getFirstLevelListByCountry")
    Object getFirstLevelAppList(@Query("countryId") int countryId,
            @NotNull Continuation<? super BaseResponse<List<AppZoneEntity>>> continuation);


    /**
     * 获取搜索联想词
     */
    @GET("ooc_assistant/api/app/suggest")
    Object getSearchSuggestions(@Query("keyword") @NotNull String keyword,
            @NotNull Continuation<? super BaseResponse<List<String>>> continuation);

    @GET("ooc_assistant/api/app/suggestV2")
    Object getSearchSuggestionsV2(@Query("keyword") @Nullable String keyword,
            @NotNull Continuation<? super BaseResponse<List<SeachAssociationBean>>> continuation);


    /**
     * 获取代理鉴权令牌
     */
    @GET("ooc_assistant/api/application/config/getProxyAuthToken")
    Object getProxyAuthToken(@NotNull Continuation<? super BaseResponse<CloudSolutionBean>> continuation);

    /**
     * 按包名获取代理鉴权令牌
     * @param pkg 包名
     */
    @GET("ooc_assistant/api/application/config/other/getProxyAuthToken")
    Object getProxyAuthTokenByPkg(@Query("pkg") @NotNull String pkg,
            @NotNull Continuation<? super BaseResponse<CloudSolutionBean>> continuation);


    /**
     * 提交用户行为埋点数据
     * @param bodyMap
     */
    @POST("ooc_assistant/api/event/buryPoint")
    Object reportBuryPoint(@Body @NotNull Map<String, Object> bodyMap,
            @NotNull Continuation<? super CommonResponse> continuation);

    /**
     * 上报恢复失败埋点数据
     * @param bodyMap
     */
    @POST("ooc_assistant/api/event/failRecoverBuryPoint")
    Object reportFailRecoverBuryPoint(@Body @NotNull Map<String, Object> bodyMap,
            @NotNull Continuation<? super CommonResponse> continuation);


    /**
     * Fetches the apps of one class within a country. Both ids are sent as camel-case query
     * values.
     */
    @GET("ooc_assistant/api/app/selectClassApp")
    Object getClassApps(
        @Query("countryId") int countryId,
        @Query("classId") int classId,
        @NotNull Continuation<? super BaseResponse<List<BasicAppInfoCard>>> continuation);

    //按安卓版本获取GP应用
    @GET("ooc_assistant/api/gp_application/get")
    Object getGpApps(
        @Query("android_version") int phoneType,
        @NotNull Continuation<? super BaseResponse<List<GpAppCard>>> continuation);


    /**
     * Writes red-dot status from a caller-built Map. getRedPointStatus reads it back as
     * UnreadStatus, and both calls leave the key names to the caller.
     */
    @POST("ooc_assistant/api/redPoint/setStatusByType")
    Object setRedPointStatus(@Body @NotNull Map<String, Object> bodyMap,
            @NotNull Continuation<? super CommonResponse> continuation);

    /**
     * Reads red-dot status for whatever type the Map body names and returns an UnreadStatus.
     */
    @POST("ooc_assistant/api/redPoint/getStatusByType")
    Object getRedPointStatus(@Body @NotNull Map<String, Object> bodyMap,
            @NotNull Continuation<? super BaseResponse<UnreadStatus>> continuation);


    /**
     * Lists QuestionnaireConfigForCJY entries. Answers for these go through
     * submitQuestionnaireFeedbackV2 on the same questionnaireDetails2 path, using a typed
     * QuestionnaireReq.
     */
    @GET("ooc_assistant/api/questionnaireDetails2/getList")
    Object getQuestionnaireConfigList(@NotNull Continuation<? super BaseResponse<List<QuestionnaireConfigForCJY>>> continuation);

    /**
     * 提交问卷反馈(新版)
     * @param feedback
     */
    @POST("ooc_assistant/api/questionnaireDetails2/collectQuestionnaireFeedback")
    Object submitQuestionnaireFeedbackV2(@Body @NotNull QuestionnaireReq feedback,
            @NotNull Continuation<? super CommonResponse> continuation);

    /**
     * 检查ip是否国内ip
     */
    @GET("ooc_assistant/api/app/ipIsDomestic")
    Object checkIpIsDomestic(@NotNull Continuation<? super BaseResponse<CheckIpResult>> continuation);

    /**
     * Returns a Boolean for the given country_id from the hasOneMoreGpAppByCountry path.
     */
    @GET("ooc_assistant/api/app/hasOneMoreGpAppByCountry")
    Object hasOneMoreGpAppByCountry(@Query("country_id") int countryId,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * 获取应用页配置
     */
    @GET("ooc_assistant/api/application/config/getAppPageConfig")
    Object getAppPageConfig(@NotNull Continuation<? super BaseResponse<DeskConfigInfo>> continuation);


    /**
     * Posts a caller-built Map to the intensity add path. Only CommonResponse comes back.
     */
    @POST("ooc_assistant/api/intensity/add")
    Object addIntensity(@Body @NotNull Map<String, Object> bodyMap,
            @NotNull Continuation<? super CommonResponse> continuation);

    /**
     * Uploads device details as a caller-built Map. The reply carries no data beyond
     * CommonResponse.
     */
    @POST("ooc_assistant/api/user/uploadDeviceInfo")
    Object uploadDeviceInfo(@Body @NotNull Map<String, Object> body,
            @NotNull Continuation<? super CommonResponse> continuation);

    /**
     * The method name says Whatsapp while the path says addWhatappWhite, so search for both
     * spellings when tracing this call.
     */
    @POST("ooc_assistant/api/application/config/addWhatappWhite")
    Object addWhatsappWhite(@Body @NotNull Map<String, Object> body,
            @NotNull Continuation<? super CommonResponse> continuation);

    /**
     * Returns PluginInfoDataBean entries for the device key sent as the deviceKey query value.
     */
    @GET("ooc_assistant/api/plugins/getByDevice")
    Object getPluginsByDevice(@Query("deviceKey") @NotNull String deviceKey,
            @NotNull Continuation<? super BaseResponse<List<PluginInfoDataBean>>> continuation);


    /**
     * Parameterless GET returning the mine-page init data as a MinePageUri.
     */
    @GET("ooc_assistant/api/ownerPage/init")
    Object getMinePageInit(@NotNull Continuation<? super BaseResponse<MinePageUri>> continuation);

    /**
     * Older owner app list call: posts a free-form Map and receives a flat list of
     * BasicAppInfoCard.
     */
    @POST("ooc_assistant/api/app/ownerAppList")
    Object getOwnerAppList(@Body @NotNull Map<String, Object> hashMap,
            @NotNull Continuation<? super BaseResponse<List<BasicAppInfoCard>>> continuation);

    /**
     * Newer owner app list call: takes a typed OwnerAppListBody and returns an OwnerAppListBase
     * instead of a bare list. The two versions use separate paths, so changing one leaves the
     * other untouched.
     */
    @POST("ooc_assistant/api/app/ownerAppListV2")
    Object getOwnerAppListV2(@Body @NotNull OwnerAppListBody body,
            @NotNull Continuation<? super BaseResponse<OwnerAppListBase>> continuation);

    /**
     * Posts a caller-built Map to the hwSdkPushUser path and gets a CommonResponse.
     */
    @POST("ooc_assistant/api/user/hwSdkPushUser")
    Object pushHwSdkUser(@Body @NotNull Map<String, Object> body,
            @NotNull Continuation<? super CommonResponse> continuation);

    /**
     * This is the only interface method that declares throws Exception, so Java callers, including
     * its DefaultImpls helper, must catch or redeclare it. awaysRandom is written into the URL as
     * true or false.
     */
    @GET("ooc_assistant/api/device/randomInfo")
    Object getRandomDeviceInfo(@Query("awaysRandom") boolean awaysRandom,
            @NotNull Continuation<? super BaseResponse<VirtualDeviceInfo>> continuation) throws Exception;

    /**
     * Posts a caller-built Map to the updateJudgement config path and returns a Boolean in
     * BaseResponse.
     */
    @POST("ooc_assistant/api/application/config/updateJudgement")
    Object updateAppJudgement(@Body @NotNull Map<String, Object> hashMap,
            @NotNull Continuation<? super BaseResponse<Boolean>> continuation);


    /**
     * Parameterless GET returning launch page data. The model type name starts with a lowercase
     * letter, exactly as imported.
     */
    @GET("ooc_assistant/api/application/config/launchPageInfo")
    Object getLaunchPageInfo(@NotNull Continuation<? super BaseResponse<launchPageInfo>> continuation);

    /**
     * Posts a typed ReqRequestUpdate and receives a String inside BaseResponse.
     */
    @POST("ooc_assistant/api/application/config/requestUpdate")
    Object requestConfigUpdate(@Body @NotNull ReqRequestUpdate request,
            @NotNull Continuation<? super BaseResponse<String>> continuation);

    //获取套餐信息
    @POST("ooc_assistant/system/config/getCommonConfig")
    Object getCommonConfig(@Body @NotNull Map<String, Object> map,
            @NotNull Continuation<? super BaseResponse<GpConfig>> continuation);

    /**
     * Default-argument bridges: each bit of the mask selects the default for that parameter.
     */
    final class DefaultImpls {
        /**
         * Mask bit 1 stands for score, the only parameter with a default. Mask 1 sends score 0,
         * and mask 0 passes the caller's score unchanged. The continuation is always passed
         * straight through.
         */
        public static Object addFeedbackScore$default(ApiService service, int score, Continuation continuation,
                int mask, Object marker) {
            // A non-null marker makes every helper throw UnsupportedOperationException before any
            // request is built, so ordinary calls must pass null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addFeedbackScore");
            }
            // (mask & 1) tests only the lowest bit, so any other bits set in mask are ignored
            // here.
            return service.addFeedbackScore((mask & 1) != 0 ? 0 : score, continuation);
        }

        /**
         * Bits follow parameter order: bit 1 is id and bit 2 is isSolve. For example, mask 3 sends
         * id 0L with isSolve false, while mask 2 keeps the caller's id and forces isSolve to
         * false.
         */
        public static Object clickFeedbackSolve$default(ApiService service, long id, boolean isSolve,
                Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addFeedbackUpdateIsSolve");
            }
            return service.clickFeedbackSolve((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? false : isSolve, continuation);
        }

        /**
         * The defaults come from AppRestoreConfig's companion getters, read each time the helper
         * runs. A defaulted call therefore sends whatever versions are stored at that moment.
         */
        public static Object getAppConfig$default(ApiService service, long whilelistVersion, long batchVersion,
                Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAppConfig");
            }
            // Example: mask 1 takes whilelistVersion from getRestoreWhiteVersion and keeps the
            // caller's batchVersion. Mask 3 takes both values from the companion getters.
            return service.getAppConfig((mask & 1) != 0 ? AppRestoreConfig.Companion.getRestoreWhiteVersion() : whilelistVersion,
                    (mask & 2) != 0 ? AppRestoreConfig.Companion.getEnabledPkgsVersion() : batchVersion, continuation);
        }

        /**
         * With mask bit 1 set, the keyword becomes an empty string rather than null. Retrofit
         * still sends the keyword query, just with no value.
         */
        public static Object getAppCountryList$default(ApiService service, String keyword, Continuation continuation,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAppCountryList");
            }
            return service.getAppCountryList((mask & 1) != 0 ? "" : keyword, continuation);
        }

        /**
         * appId (bit 1) and countryId (bit 2) have no defaults and always pass through. Only
         * appInfoId (bit 4) and appPackageName (bit 8) are replaced. For example, mask 12 blanks
         * both, while mask 4 blanks only appInfoId.
         */
        public static Object getAppDetail$default(ApiService service, String appId, int countryId, String appInfoId,
                String appPackageName, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAppDetail");
            }
            // Empty strings, unlike nulls, are not dropped by Retrofit. app_info_id and
            // package_name therefore still appear in the URL, with empty values.
            return service.getAppDetail(appId, countryId, (mask & 4) != 0 ? "" : appInfoId,
                    (mask & 8) != 0 ? "" : appPackageName, continuation);
        }

        /**
         * Bit 2 is appSearchKey, the second parameter. Setting it passes null, which Retrofit
         * leaves out of the URL, so only country_id is sent. Bit 1 has no effect here.
         */
        public static Object getAppListById$default(ApiService service, int countryId, String appSearchKey,
                Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAppListById");
            }
            return service.getAppListById(countryId, (mask & 2) != 0 ? null : appSearchKey, continuation);
        }

        /**
         * Uses the same empty-keyword default as getAppCountryList$default, but calls the
         * country/list path.
         */
        public static Object getCountryList$default(ApiService service, String keyword, Continuation continuation,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCountryList");
            }
            return service.getCountryList((mask & 1) != 0 ? "" : keyword, continuation);
        }

        /**
         * pageNum (bit 1) has no default and always passes through. Only bit 2 matters: mask 2
         * with pageNum 3 requests page 3 with pageSize 20.
         */
        public static Object getFeedbackInfoList$default(ApiService service, int pageNum, int pageSize,
                Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedbackInfoList");
            }
            return service.getFeedbackInfoList(pageNum, (mask & 2) != 0 ? 20 : pageSize, continuation);
        }

        /**
         * Mask bit 1 replaces countryId with -1. Mask 0 sends the caller's id.
         */
        public static Object getHomeBannerList$default(ApiService service, int countryId, Continuation continuation,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHomeBannerList");
            }
            return service.getHomeBannerList((mask & 1) != 0 ? -1 : countryId, continuation);
        }

        /**
         * Bits count parameters in order: installedApps 1, pageNum 2, categoryId 4, pageSize 8,
         * isCollect 0x10, countryId 0x20. The first three always pass through. For example, mask
         * 0x38 sends pageSize 50, isCollect 0 and countryId -1.
         */
        public static Object getNewsListByCategory$default(ApiService service, String installedApps, int pageNum,
                String categoryId, int pageSize, int isCollect, int countryId, Continuation continuation,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNewsList");
            }
            // installedApps is forwarded even when it is null, and Retrofit then leaves it out of
            // the query.
            return service.getNewsListByCategory(installedApps, pageNum, categoryId, (mask & 8) != 0 ? 50 : pageSize,
                    (mask & 0x10) != 0 ? 0 : isCollect, (mask & 0x20) != 0 ? -1 : countryId,
                    continuation);
        }

        /**
         * Mask 1 sends countryId -1, mask 2 sends isCollect 0, and mask 3 sends both.
         * getNewsListByCategory$default uses the same -1 and 0 defaults.
         */
        public static Object getNewsCategoryList$default(ApiService service, int countryId, int isCollect,
                Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNewsTabList");
            }
            return service.getNewsCategoryList((mask & 1) != 0 ? -1 : countryId, (mask & 2) != 0 ? 0 : isCollect, continuation);
        }

        /**
         * Declares throws Exception because the interface method it calls does. Mask bit 1 sends
         * awaysRandom as false.
         */
        public static Object getRandomDeviceInfo$default(ApiService service, boolean awaysRandom,
                Continuation continuation, int mask, Object marker) throws Exception {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRandomDeviceInfo");
            }
            return service.getRandomDeviceInfo((mask & 1) != 0 ? false : awaysRandom, continuation);
        }

        /**
         * Mask bit 1 replaces coinId with 1, so a defaulted call queries coin_id=1.
         */
        public static Object getCoinRate$default(ApiService service, int coinId, Continuation continuation,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRateInfo");
            }
            return service.getCoinRate((mask & 1) != 0 ? 1 : coinId, continuation);
        }
    }
}
