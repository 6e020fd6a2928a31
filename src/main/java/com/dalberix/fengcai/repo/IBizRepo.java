package com.dalberix.fengcai.repo;

import com.dorberel.base.entity.CookiesEntity;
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

import io.reactivex.Observable;

import java.util.List;

public interface IBizRepo {

    /**
     * 广告
     *
     * @return Entity
     */
    Observable<StateEntity> advertising();

    /**
     * 登录
     *
     * @param openid       openid
     * @param userPic      userPic
     * @param username     username
     * @param appType      appType
     * @param market       market
     * @return Entity
     */
    Observable<UserEntity> authLogin(String openid, String userPic, String username, int appType, String market);

    /**
     * 登录
     *
     * @param loginType  loginType
     * @param username   账号
     * @param password   密码
     * @param mobile     手机号
     * @param code       code
     * @param market     market
     * @return Entity
     */
    Observable<UserEntity> login(String loginType, String username, String password, String mobile, String code, String market);

    /**
     * 注册
     *
     * @param mobile     手机号
     * @param authCode   authCode
     * @param password   密码
     * @param confirmPassword confirmPassword
     * @param isClause   isClause
     * @param inviteCode 邀请码
     * @param market     market
     * @return Entity
     */
    Observable<UserEntity> register(String mobile, String authCode, String password,
                                    String confirmPassword, String isClause, String inviteCode, String market);


    /**
     * 手机号验证
     *
     * @param mobile 手机号
     * @param code   验证码
     * @return Entity
     */
    Observable<StateEntity> checkMobile(String mobile, String code);

    /**
     * 忘记密码
     *
     * @param mobile   手机号
     * @param authCode authCode
     * @return Entity
     */
    Observable<UserEntity> forgetPass(String mobile, String authCode);

    /**
     * 修改密码
     */
    Observable<UserEntity> editPass(String phone, String code, String newPass, String confirmNewPass);

    /**
     * 验证手机号是否存在
     *
     * @param mobile 手机号
     * @return Boolean
     */
    Observable<Boolean> existPhone(String mobile);

    /**
     * 获取手机验证码
     *
     * @param mobile       手机号
     * @param action       操作
     * @return Entity
     */
    Observable<CodeEntity> getMobileCode(String mobile, String action);

    /**
     * 猜你搜索
     *
     * @return Entity
     */
    Observable<GuessYouSearchEntity> guessYouSearch();

    /**
     * 关注
     *
     * @param followUserId followUserId
     * @return Entity
     */
    Observable<StateEntity> follow(long followUserId);

    /**
     * 关注列表
     *
     * @param pageNumber   pageNumber
     * @param pageSize     pageSize
     * @return Entity
     */
    Observable<ListEntity<MyAttentionEntity>> followList(int pageNumber, int pageSize);

    /**
     * 点赞
     *
     * @param articleId articleId
     * @return Entity
     */
    Observable<StateEntity> likeArticle(String articleId);

    /**
     * 评论列表
     */
    Observable<ListEntity<CommentsEntity>> getComments(String articleId, int page, int pageSize);

    /**
     * 点赞
     */
    Observable<StateEntity> support(String commentId);

    /**
     * 发表评论
     *
     * @param articleId articleId
     * @param content   content
     * @return Entity
     */
    Observable<StateEntity> postComment(String articleId, String content);

    /**
     * 分享文章
     */
    Observable<StateEntity> shareArticle(long articleId);

    /**
     * 首页列表
     *
     * @param page    page
     * @param classId classId
     * @return Entity
     */
    Observable<ListEntity<IndexMultiEntity>> getHomeData(int page, long classId);

    /**
     * 获取到文章详情
     *
     * @param articleid articleid
     * @return Entity
     */
    Observable<ArticleEntity> getArticleData(String articleid);

    /**
     * 搜索列表
     *
     * @param searchkey 搜索词汇
     * @param page      page
     * @return Entity
     */
    Observable<ListEntity<IndexMultiEntity>> getSearchData(String searchkey, int page);

    /**
     * 新增地址
     */
    Observable<StateEntity> addAddress(String name, String address, String phone, int isDefault);


    /**
     * 编辑地址
     */
    Observable<StateEntity> editAddress(long addressId, String name, String address, String phone, int isDefault);

    /**
     * 地址列表
     */
    Observable<ListEntity<AddressEntity>> getAddressList();

    /**
     * 删除地址
     */
    Observable<StateEntity> deleteAddress(long id);

    /**
     * 个人信息编辑
     *
     * @param sex      性别
     * @param niceName niceName
     * @param msn      msn
     * @param sayText  sayText
     * @param address  address
     * @param userPic  头像
     * @return PersonalEntity
     */
    Observable<PersonalEntity> edit(String niceName, String msn,
                                    String sayText, String address, String userPic, int sex);

    /**
     * 个人信息
     */
    Observable<PersonalEntity> personalData();


    /**
     * 我的消息 - 获取推送文章列表
     */
    Observable<ListEntity<MessageEntity>> getPushMessageList(int type);

    /**
     * 我的消息 - 获取推送文章详情
     */
    Observable<MessageEntity> getPushMessageInfo(long id);

    /**
     * 我的消息 - 获取tab类目列表
     */
    Observable<ListEntity<ItemMessageEntity>> getPushMessageMenu();

    /**
     * 客服
     */
    Observable<ListEntity<ContactMeEntity>> service();

    /**
     * 上传的oss签名
     */
    Observable<Object> ossAccessKey();

    /**
     * Takes no arguments, so the request carries nothing from the caller. Only a StateEntity comes
     * back.
     */
    Observable<StateEntity> weixinPay();

    /**
     * 绑定手机号
     */
    Observable<BindPhoneEntity> bindNewMobile(String old, String mobile, String code);

    /**
     * 绑定手机号验证
     *
     * @param mobile 手机号
     * @param code   验证码
     * @return BindPhoneEntity
     */
    Observable<BindPhoneEntity> bindMobile(String mobile, String code);

    /**
     * 意见反馈
     *
     * @param data 提交数据
     * @return Entity
     */
    Observable<StateEntity> advice(String data);

    /**
     * 收藏/取消收藏文章
     */
    Observable<StateEntity> collectArticle(long articleId);

    /**
     * 我的收藏列表
     */
    Observable<ListEntity<MyCollectEntity>> collectionList(int page, int pageSize);


    /**
     * 提现配置
     */
    Observable<TixianEntity> getTixianList();


    /**
     * 分享赚钱 -- 配置值
     */
    Observable<ShareEntity> getShareEarn();

    /**
     * 分享赚钱 -- 分享成功提交数据
     */
    Observable<StateEntity> shareEarn();

    /**
     * 当前任务
     */
    Observable<TaskEntity> todoList();

    /**
     * 我的钱包 -- 全局信息值
     */
    Observable<MyWalletEntity> earnings();

    /**
     * 获取cookie
     */
    Observable<CookiesEntity> getCookies();

    /**
     * 提现
     *
     * @param money     money
     * @param type      type
     * @param realName  真实姓名
     * @param account   账号
     */
    Observable<StateEntity> tixian(int money, String type, String realName, String account);

    /**
     * 赛事推荐
     *
     * @return List
     */
    Observable<List<TextEntity>> getGPClotteryList();

    /**
     * 签到
     */
    Observable<SignInEntity> signIn();

    /**
     * 签到提醒
     */
    Observable<TaskSignRemindEntity> remind();

    /**
     * 我的邀请列表
     */
    Observable<ListEntity<PersonalEntity>> inviteList(int page, int pageSize);

    /**
     * 打开宝箱
     * @return OpenBoxEntity
     */
    Observable<OpenBoxEntity> kaiBaoXiang();

    /**
     * 版本更新
     */
    Observable<VersionEntity> version();
}
