/*
 * Declares the Retrofit endpoints of the main back end: login, registration and SMS codes, phone
 * binding, profile and addresses, wallet and withdrawal, articles and comments, push messages,
 * search, daily tasks and several Boolean checks. Every method is one POST on a relative path
 * resolved against the Retrofit base URL, and returns an RxJava Observable of BaseType around the
 * payload type. Methods marked @FormUrlEncoded send their @Field arguments as a form body in
 * parameter order; the others send no fields. No method here takes a user id, unlike BagRepoAPI.
 */
package com.dalberix.fengcai.network.service;

import com.dorberel.base.entity.CookiesEntity;
import com.dorberel.base.entity.DataEntity;
import com.dorberel.base.entity.ListEntity;
import com.dorberel.base.entity.ShareEntity;
import com.dorberel.base.entity.StateEntity;
import com.dorberel.base.entity.TextEntity;
import com.dorberel.base.entity.index.ArticleEntity;
import com.dorberel.base.entity.index.CommentsEntity;
import com.dorberel.base.entity.index.GuessYouSearchEntity;
import com.dorberel.base.entity.index.IndexMultiEntity;
import com.dorberel.base.entity.index.OpenBoxEntity;
import com.dorberel.base.entity.index.TaskEntity;
import com.dorberel.base.entity.login.CodeEntity;
import com.dorberel.base.entity.login.UserEntity;
import com.dorberel.base.entity.mine.AddressEntity;
import com.dorberel.base.entity.mine.BindPhoneEntity;
import com.dorberel.base.entity.mine.ContactMeEntity;
import com.dorberel.base.entity.mine.ItemMessageEntity;
import com.dorberel.base.entity.mine.MessageEntity;
import com.dorberel.base.entity.mine.MyAttentionEntity;
import com.dorberel.base.entity.mine.MyCollectEntity;
import com.dorberel.base.entity.mine.MyWalletEntity;
import com.dorberel.base.entity.mine.PersonalEntity;
import com.dorberel.base.entity.mine.TixianEntity;
import com.dorberel.base.entity.mine.VersionEntity;
import com.dorberel.base.entity.task.SignInEntity;
import com.dorberel.base.entity.task.TaskSignRemindEntity;
import com.dalberix.fengcai.network.BaseType;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation at runtime. Nothing is sent until the returned Observable
 * is subscribed, and each new subscription, including a retry, sends the request again.
 */
public interface BizRepoAPI {

    /**
     * The payload is typed Object, so its shape is whatever the converter builds for untyped data;
     * callers must inspect it rather than rely on a declared entity.
     */
    @POST("ossAccessKey")
    Observable<BaseType<Object>> ossAccessKey();

    //广告点击次数
    @POST("index/Anarticle/advertising")
    Observable<BaseType<StateEntity>> advertising();

    /**
     * 分享有赚
     */
    @POST("index/Anarticle/shareEarn")
    Observable<BaseType<StateEntity>> shareEarn();

    //分享文章
    @FormUrlEncoded
    @POST("index/Anarticle/shareArticle")
    Observable<BaseType<StateEntity>> shareArticle(
            @Field("articleid") long articleid
    );

    /**
     * 活动H5链接
     */
    @FormUrlEncoded
    @POST("me.huha.bydeal.operation.client.InterfacesService.getUrl/1.0.0/v1")
    Observable<BaseType<Object>> getActivityH5Url(@Field("key") String key);

    /**
     * 获取提现方式
     */
    @POST("index/Anpersonal/getTixianList")
    Observable<BaseType<TixianEntity>> getTixianList();

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("index/Anpersonal/tixian")
    Observable<BaseType<StateEntity>> tixian(
            @Field("money") int money,
            @Field("type") String type,
            @Field("name") String name,
            @Field("acount") String acount
    );

    //获取分享有赚金额
    @POST("index/Anarticle/getShareEarn")
    Observable<BaseType<ShareEntity>> getShareEarn();


    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("index/Anwxpay/placeAnOrder")
    Observable<BaseType<StateEntity>> weixinPay(
            @Field("money") String money
    );

    //赚钱明细
    @POST("index/Anpersonal/earnings")
    Observable<BaseType<MyWalletEntity>> earnings();

    //我的关注列表
    @FormUrlEncoded
    @POST("index/Anpersonal/followList")
    Observable<BaseType<ListEntity<MyAttentionEntity>>> followList(
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    //我的收藏列表
    @FormUrlEncoded
    @POST("index/Anpersonal/collectionList")
    Observable<BaseType<ListEntity<MyCollectEntity>>> collectionList(
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    //邀请列表
    @FormUrlEncoded
    @POST("index/Anpersonal/inviteList")
    Observable<BaseType<ListEntity<PersonalEntity>>> inviteList(
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    //内涵客服
    @POST("index/Anpersonal/service")
    Observable<BaseType<ListEntity<ContactMeEntity>>> service();

    //获取内涵吧Cookie
    @POST("index/Anpersonal/getCookies")
    Observable<BaseType<CookiesEntity>> getCookies();

    //获取个人中心数据
    @POST("index/Anpersonal/personalData")
    Observable<BaseType<PersonalEntity>> personalData();

    //修改个人中心数据
    @FormUrlEncoded
    @POST("index/Anpersonal/edit")
    Observable<BaseType<PersonalEntity>> edit(
            @Field("nicename") String nicename,
            @Field("msn") String msn,
            @Field("saytext") String saytext,
            @Field("address") String address,
            @Field("userpic") String userpic,//用户头像
            @Field("sex") int sex
    );

    //意见反馈
    @FormUrlEncoded
    @POST("index/Anpersonal/advice")
    Observable<BaseType<StateEntity>> advice(
            @Field("advice") String advice
    );

    //添加地址
    @FormUrlEncoded
    @POST("index/Anpersonal/addAddress")
    Observable<BaseType<StateEntity>> addAddress(
            @Field("truename") String truename,
            @Field("address") String address,
            @Field("phone") String phone,
            @Field("isdefault") int isdefault
    );

    //编辑地址
    @FormUrlEncoded
    @POST("index/Anpersonal/editAddress")
    Observable<BaseType<StateEntity>> editAddress(
            @Field("addressid") long addressid,
            @Field("truename") String truename,
            @Field("address") String address,
            @Field("phone") String phone,
            @Field("isdefault") int isdefault
    );

    //删除地址
    @FormUrlEncoded
    @POST("index/Anpersonal/deleteAddress")
    Observable<BaseType<StateEntity>> deleteAddress(
            @Field("addressid") long addressid
    );

    //获取地址列表
    @POST("index/Anpersonal/getAddressList")
    Observable<BaseType<ListEntity<AddressEntity>>> getAddressList();

    //获取文章数据
    @FormUrlEncoded
    @POST("index/Anapi/getArticleData")
    Observable<BaseType<ArticleEntity>> getArticleData(
            @Field("articleid") String articleid
    );

    //获取首页信息列表（文章和广告）
    @FormUrlEncoded
    @POST("index/Anapi/getHomeData")
    Observable<BaseType<ListEntity<IndexMultiEntity>>> getHomeData(
            @Field("page") int page,
            @Field("classid") long classid//0.全部 1今日头条 2猫扑资料库 3新手赚钱 4互联网 5玩笑 6美女 7游戏 8动漫 9影视 10体育 11八卦 12军事 13历史 14文化 15汽车 16奇闻 17科技 18娱乐 19校园 20社会 21游乐园 22玄幻 23情感 24二次元 25彩神
    );

    //获取评论数据
    @FormUrlEncoded
    @POST("index/Ancomment/getComments")
    Observable<BaseType<ListEntity<CommentsEntity>>> getComments(
            @Field("articleid") String articleid,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    //点赞文章
    @FormUrlEncoded
    @POST("index/Ancomment/likeArticle")
    Observable<BaseType<StateEntity>> likeArticle(
            @Field("articleid") String articleid
    );

    //发表文章评论
    @FormUrlEncoded
    @POST("index/Ancomment/postComment")
    Observable<BaseType<StateEntity>> postComment(
            @Field("articleid") String articleid,
            @Field("content") String content
    );

    //支持评论
    @FormUrlEncoded
    @POST("index/Ancomment/support")
    Observable<BaseType<StateEntity>> support(
            @Field("commentid") String commentid
    );

    //关注
    @FormUrlEncoded
    @POST("index/Ancomment/follow")
    Observable<BaseType<StateEntity>> follow(
            @Field("writeid") long writeid
    );

    /**
     * Posts mobile and code together and returns a BindPhoneEntity. This is the same payload type
     * as bindNewMobile below, so both results can share handling.
     */
    @FormUrlEncoded
    @POST("index/Ansms/bindMobile")
    Observable<BaseType<BindPhoneEntity>> bindMobile(
            @Field("mobile") String mobile,
            @Field("code") String code
    );

    /**
     * Paths are sent exactly as written. This one uses lowercase usermkj while the push-message
     * endpoints use Usermkj, so keep each string's case when editing, since URL paths can be
     * case-sensitive on the server.
     */
    @FormUrlEncoded
    @POST("index/usermkj/checkMobile")
    Observable<BaseType<StateEntity>> checkMobile(
            @Field("mobile") String mobile,
            @Field("code") String code
    );

    @FormUrlEncoded
    @POST("index/usermkj/bindNewMobile")
    Observable<BaseType<BindPhoneEntity>> bindNewMobile(
            @Field("oldMobile") String oldMobile,
            @Field("newMobile") String newMobile,
            @Field("code") String code
    );

    @FormUrlEncoded
    @POST("index/usermkj/login")
    Observable<BaseType<UserEntity>> login(
            @Field("loginType") String loginType,
            @Field("username") String account,
            @Field("password") String password,
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("market") String market
    );

    /**
     * Sends only articleid. Unlike BagRepoAPI.collectArticle, it posts neither a user id nor an
     * article type, so the two calls are not interchangeable.
     */
    @FormUrlEncoded
    @POST("index/Anarticle/collectArticle")
    Observable<BaseType<StateEntity>> collectArticle(
            @Field("articleid") long articleid
    );

    /**
     * All seven fields are Strings, including isclause. The keys confirm_password and invite_code
     * are snake_case, and market is posted here as it is in login and authLogin.
     */
    @FormUrlEncoded
    @POST("index/usermkj/register")
    Observable<BaseType<UserEntity>> register(
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("password") String password,
            @Field("confirm_password") String confirm_password,
            @Field("isclause") String isclause,
            @Field("invite_code") String invite_code,
            @Field("market") String market
    );

    /**
     * Returns CodeEntity, a payload type no other endpoint here uses. The type value is posted as
     * a String, unchanged.
     */
    @FormUrlEncoded
    @POST("index/usermkj/getMobileCode")
    Observable<BaseType<CodeEntity>> getMobileCode(
            @Field("mobile") String mobile,
            @Field("type") String type
    );

    /**
     * Sends no password field; newpass and confirm_newpass exist only on editPass below.
     */
    @FormUrlEncoded
    @POST("index/usermkj/forgetPass")
    Observable<BaseType<UserEntity>> forgetPass(
            @Field("mobile") String mobile,
            @Field("code") String code
    );

    /**
     * Sends both newpass and confirm_newpass as given; nothing in this interface compares them.
     */
    @FormUrlEncoded
    @POST("index/usermkj/editPass")
    Observable<BaseType<UserEntity>> editPass(
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("newpass") String newpass,
            @Field("confirm_newpass") String confirm_newpass
    );

    /**
     * type is an int filter. The list shares MessageEntity with getPushMessageInfo, which fetches
     * a single message by its long pushid.
     */
    @FormUrlEncoded
    @POST("index/Usermkj/getPushMessageList")
    Observable<BaseType<ListEntity<MessageEntity>>> getPushMessageList(
            @Field("type") int type
    );

    @FormUrlEncoded
    @POST("index/Usermkj/getPushMessageInfo")
    Observable<BaseType<MessageEntity>> getPushMessageInfo(
            @Field("pushid") long pushid
    );

    @POST("index/Usermkj/getPushMessageMenu")
    Observable<BaseType<ListEntity<ItemMessageEntity>>> getPushMessageMenu();

    /**
     * Returns the same ListEntity<IndexMultiEntity> as getHomeData, so search results can reuse
     * the home list handling. page is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("index/search/getSearchData")
    Observable<BaseType<ListEntity<IndexMultiEntity>>> getSearchData(
            @Field("keyword") String keyword,
            @Field("page") int page
    );

    /**
     * The nested type DataEntity<List<TextEntity>> is passed in full to the converter, so changing
     * any layer of it changes how the response body is parsed.
     */
    @POST("index/kj/getGPClotteryList")
    Observable<BaseType<DataEntity<List<TextEntity>>>> getGPClotteryList();

    /**
     * The task list, sign-in and reminder endpoints below take no fields, and each returns its own
     * task payload type.
     */
    @POST("index/Antodo/todoList")
    Observable<BaseType<TaskEntity>> todoList();

    /**
     * A bare POST with no fields. Every subscription or retry posts a fresh sign-in, so subscribe
     * once per user action.
     */
    @POST("index/Antodo/signIn")
    Observable<BaseType<SignInEntity>> signIn();

    @POST("index/Antodo/remind")
    Observable<BaseType<TaskSignRemindEntity>> remind();

    /**
     * Unlike login, it sends no password or SMS code. The openid, userpic and username are posted
     * as given, apptype goes as an int, and market is posted as in login and register.
     */
    @FormUrlEncoded
    @POST("index/Usermkj/authLogin")
    Observable<BaseType<UserEntity>> authLogin(
            @Field("openid") String openid,
            @Field("userpic") String userpic,
            @Field("username") String username,
            @Field("apptype") int apptype,
            @Field("market") String market
    );

    @POST("index/search/guessYouSearch")
    Observable<BaseType<GuessYouSearchEntity>> guessYouSearch();

    /**
     * BagRepoAPI and NotepadRepoAPI each declare a version() with the same VersionEntity payload
     * on other paths. Each binding goes to its own interface's path, so pick the interface for the
     * back end being checked.
     */
    @POST("index/Anapi/version")
    Observable<BaseType<VersionEntity>> version();

    /**
     * Several paths from here on are dotted service.method names with version segments, and they
     * return BaseType<Boolean>. They are sent verbatim, so the dots and version parts must not be
     * altered.
     */
    @POST("me.huha.uc.center.service.UCUserInfoService.isOpenVerifiedPhone/1.1.0/v1")
    Observable<BaseType<Boolean>> isOpenVerifiedPhone();

    /**
     * Posts the code under the camelCase key invitationCode and returns only a Boolean outcome.
     */
    @FormUrlEncoded
    @POST("me.huha.uc.center.service.UCUserInfoService.saveInvitationCode/1.1.0/v1")
    Observable<BaseType<Boolean>> saveInvitationCode(@Field("invitationCode") String invitationCode);

    /**
     * matchType is an int posted as is. The Boolean reply is the only result, with no list of
     * matched words.
     */
    @FormUrlEncoded
    @POST("me.huha.bydeal.operation.client.TextFilteringService.isContaintSensitiveWord/1.0.0/v1")
    Observable<BaseType<Boolean>> isContaintSensitiveWord(
            @Field("txt") String txt,
            @Field("matchType") int matchType//匹配类型：0、最小匹配规则；1、最大匹配规则
    );

    //开宝箱
    @POST("index/Anapi/kaiBaoXiang")
    Observable<BaseType<OpenBoxEntity>> kaiBaoXiang();

    /**
     * Uses the keys phone and smsCode, not the mobile and code keys of the index/ endpoints, so
     * values from the SMS flows above are posted here under these names.
     */
    @FormUrlEncoded
    @POST("me.huha.bydeal.usercenter.service.SmsCodeService.check/1.0.0/v1")
    Observable<BaseType<Boolean>> check(
            @Field("phone") String phone,
            @Field("smsCode") String smsCode
    );

    /**
     * Posts a single phone field with no SMS code and returns a Boolean.
     */
    @FormUrlEncoded
    @POST("me.huha.bydeal.usercenter.service.UserInfoService.checkPhone/1.0.0/v1")
    Observable<BaseType<Boolean>> checkPhone(
            @Field("phone") String phone
    );

    /**
     * 点击兴趣新闻
     */
    @FormUrlEncoded
    @POST("me.huha.bydeal.operation.service.NewsCenterService.doInterest/1.0.0/v1")
    Observable<BaseType<Boolean>> doInterest(
            @Field("newsId") long newsId
    );

    /**
     * 广告点击/查看
     *
     * @param type    评论数 - COMMENT；点击数 - CLICK；查看数 - LOOK
     * @param id      广告ID
     * @param isClick 是否为广告位：true - 为广告；false - 不为广告
     */
    @FormUrlEncoded
    @POST("me.huha.bydeal.operation.service.AdvertisingService.adView/1.0.0/v1")
    Observable<BaseType<Boolean>> adView(
            @Field("type") String type,
            @Field("id") String id,
            @Field("isClick") boolean isClick
    );

    /**
     * 举报
     *
     * @param type      bean类型：ADVERTISING-广告投放;NEWS_COMMENT-新闻评论
     * @param commentId 评论id
     * @param remark    举报备注
     */
    @FormUrlEncoded
    @POST("me.huha.bydeal.operation.service.ComplainService.doComplain/1.0.0/v1")
    Observable<BaseType<Boolean>> doComplain(
            @Field("type") String type,
            @Field("commentId") long commentId,
            @Field("remark") String remark
    );

}
