/*
 * Exposes the app's business calls as RxJava Observables by delegating each method to the matching
 * method of a BizRepoAPI, which is fetched once from ApiService in the constructor. Each returned
 * Observable is run through RxHelper.handleResult via compose, with the expected payload type
 * given explicitly. Arguments are forwarded in the order received, with no checks, defaults or
 * caching here, so what a caller passes is what the endpoint gets. Two methods add a step of their
 * own: getGPClotteryList maps a DataEntity wrapper down to its inner list, and weixinPay supplies
 * a fixed argument instead of taking one. Callers subscribe to get the result or the error.
 */
package com.dalberix.fengcai.repo.impl;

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
import com.dalberix.fengcai.network.ApiService;
import com.dalberix.fengcai.network.RxHelper;
import com.dalberix.fengcai.network.service.BizRepoAPI;
import com.dalberix.fengcai.repo.IBizRepo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class BizRepoImpl implements IBizRepo {

    /**
     * Endpoint client that every method delegates to; it is final and set only in the constructor,
     * so all calls on one repository go through the same object.
     */
    private final BizRepoAPI bizRepoAPI;

    public BizRepoImpl() {
        // ApiService must be able to hand out a BizRepoAPI before any BizRepoImpl is created; a
        // failure here surfaces from the constructor rather than from a later call.
        bizRepoAPI = ApiService.getInstance().getBizRepoAPI();
    }


    @Override
    public Observable<Object> ossAccessKey() {
        // The payload type is Object, so callers get whatever handleResult emits with no typed
        // entity and must inspect or cast it themselves.
        return bizRepoAPI.ossAccessKey()
                .compose(RxHelper.<Object>handleResult());
    }

    @Override
    public Observable<Boolean> existPhone(String phone) {
        // The public name and the endpoint name differ: existPhone forwards to checkPhone, and the
        // Boolean emitted is whatever handleResult yields for that response.
        return bizRepoAPI.checkPhone(phone)
                .compose(RxHelper.<Boolean>handleResult());
    }

    @Override
    public Observable<CodeEntity> getMobileCode(String mobile, String type) {
        // The type string is forwarded as is, so the accepted values are set by the endpoint and
        // not checked here.
        return bizRepoAPI.getMobileCode(mobile, type)
                .compose(RxHelper.<CodeEntity>handleResult());
    }

    @Override
    public Observable<List<TextEntity>> getGPClotteryList() {
        // This is the only method here with a step after handleResult. The transformer is typed to
        // the DataEntity wrapper, and the map below replaces that wrapper with its inner list.
        return bizRepoAPI.getGPClotteryList()
                .compose(RxHelper.<DataEntity<List<TextEntity>>>handleResult())
                .map(new Function<DataEntity<List<TextEntity>>, List<TextEntity>>() {
                    @Override
                    public List<TextEntity> apply(DataEntity<List<TextEntity>> entity) throws Exception {
                        // This runs once per emitted wrapper. Under RxJava 2, map does not pass a
                        // null on: a null from getResult becomes a NullPointerException delivered
                        // to onError, so callers see an absent list as an error rather than as an
                        // empty list.
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<ListEntity<IndexMultiEntity>> getHomeData(int page, long classId) {
        // The long classId is forwarded without narrowing or validation, and page is passed as
        // given.
        return bizRepoAPI.getHomeData(page, classId)
                .compose(RxHelper.<ListEntity<IndexMultiEntity>>handleResult());
    }

    @Override
    public Observable<UserEntity> login(String loginType, String username, String password, String mobile, String code, String market) {
        // One method serves every login mode. All six strings are forwarded in the declared order,
        // so callers must still supply the fields a given loginType does not use.
        return bizRepoAPI.login(loginType, username, password, mobile, code, market)
                .compose(RxHelper.<UserEntity>handleResult());
    }

    @Override
    public Observable<UserEntity> authLogin(String openId, String userPic, String username, int appType, String market) {
        // appType is an int passed through untouched; nothing here checks its allowed values.
        return bizRepoAPI.authLogin(openId, userPic, username, appType, market)
                .compose(RxHelper.<UserEntity>handleResult());
    }

    @Override
    public Observable<UserEntity> register(String mobile, String authCode, String password, String confirmPassword, String isClause, String inviteCode, String market) {
        // Both password fields and isClause go out as given; nothing here compares the two
        // passwords or reads isClause.
        return bizRepoAPI.register(mobile, authCode, password, confirmPassword, isClause, inviteCode, market)
                .compose(RxHelper.<UserEntity>handleResult());
    }

    @Override
    public Observable<UserEntity> forgetPass(String mobile, String authCode) {
        // Only mobile and authCode are sent; unlike editPass, this call takes no password
        // argument.
        return bizRepoAPI.forgetPass(mobile, authCode)
                .compose(RxHelper.<UserEntity>handleResult());
    }

    @Override
    public Observable<StateEntity> checkMobile(String mobile, String authCode) {
        // Takes the same two arguments as forgetPass but yields a StateEntity instead of a
        // UserEntity.
        return bizRepoAPI.checkMobile(mobile, authCode)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    /**
     * NewPass and confirmNewPass are forwarded as given, with no local comparison. Argument order
     * must match the API signature.
     */
    @Override
    public Observable<UserEntity> editPass(String phone, String code, String newPass, String confirmNewPass) {
        return bizRepoAPI.editPass(phone, code, newPass, confirmNewPass)
                .compose(RxHelper.<UserEntity>handleResult());
    }

    @Override
    public Observable<TaskEntity> todoList() {
        return bizRepoAPI.todoList()
                .compose(RxHelper.<TaskEntity>handleResult());
    }

    @Override
    public Observable<OpenBoxEntity> kaiBaoXiang() {
        // Takes no arguments, so nothing in this method chooses which account the call applies to;
        // the same holds for signIn and remind below.
        return bizRepoAPI.kaiBaoXiang()
                .compose(RxHelper.<OpenBoxEntity>handleResult());
    }

    @Override
    public Observable<SignInEntity> signIn() {
        return bizRepoAPI.signIn()
                .compose(RxHelper.<SignInEntity>handleResult());
    }

    @Override
    public Observable<TaskSignRemindEntity> remind() {
        return bizRepoAPI.remind()
                .compose(RxHelper.<TaskSignRemindEntity>handleResult());
    }

    @Override
    public Observable<BindPhoneEntity> bindMobile(String mobile, String authCode) {
        // Pairs with bindNewMobile below: this one sends only the number and the code, while the
        // other puts the old number first.
        return bizRepoAPI.bindMobile(mobile, authCode)
                .compose(RxHelper.<BindPhoneEntity>handleResult());
    }

    /**
     * The old number is passed straight through alongside the new number and code; nothing here
     * checks that it is present.
     */
    @Override
    public Observable<BindPhoneEntity> bindNewMobile(String old, String mobile, String code) {
        return bizRepoAPI.bindNewMobile(old, mobile, code)
                .compose(RxHelper.<BindPhoneEntity>handleResult());
    }

    /**
     * The pageSize is an int here, while getHomeData takes a long classId. Callers pass whatever
     * type each API method declares.
     */
    @Override
    public Observable<ListEntity<MyAttentionEntity>> followList(int page, int pageSize) {
        return bizRepoAPI.followList(page, pageSize)
                .compose(RxHelper.<ListEntity<MyAttentionEntity>>handleResult());
    }

    @Override
    public Observable<StateEntity> follow(long author) {
        // The long author id is forwarded unchanged, and the result is a StateEntity rather than
        // the followed entity.
        return bizRepoAPI.follow(author)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<ListEntity<MyCollectEntity>> collectionList(int page, int pageSize) {
        return bizRepoAPI.collectionList(page, pageSize)
                .compose(RxHelper.<ListEntity<MyCollectEntity>>handleResult());
    }

    @Override
    public Observable<StateEntity> collectArticle(long articleId) {
        // articleId is a long here, while getArticleData, likeArticle and postComment further down
        // take article ids as Strings, so callers convert depending on which method they use.
        return bizRepoAPI.collectArticle(articleId)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<PersonalEntity> personalData() {
        return bizRepoAPI.personalData()
                .compose(RxHelper.<PersonalEntity>handleResult());
    }

    @Override
    public Observable<PersonalEntity> edit(String niceName, String msn, String sayText, String address, String userPic, int sex) {
        // All six profile fields are sent on every call, and there is no partial-update path here,
        // so a caller must supply a value for each field even when changing only one.
        return bizRepoAPI.edit(niceName, msn, sayText, address, userPic, sex)
                .compose(RxHelper.<PersonalEntity>handleResult());
    }

    /**
     * IsDefault is forwarded as the caller's int with no mapping or validation here.
     */
    @Override
    public Observable<StateEntity> addAddress(String name, String address, String phone, int isDefault) {
        return bizRepoAPI.addAddress(name, address, phone, isDefault)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<StateEntity> editAddress(long aid, String name, String address, String phone, int isDefault) {
        // Sends the same fields as addAddress, with the address id aid placed first.
        return bizRepoAPI.editAddress(aid, name, address, phone, isDefault)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<StateEntity> deleteAddress(long aid) {
        return bizRepoAPI.deleteAddress(aid)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<ListEntity<AddressEntity>> getAddressList() {
        // No page arguments are passed, unlike inviteList and collectionList, so callers have no
        // paging control over this list.
        return bizRepoAPI.getAddressList()
                .compose(RxHelper.<ListEntity<AddressEntity>>handleResult());
    }

    @Override
    public Observable<ListEntity<ContactMeEntity>> service() {
        return bizRepoAPI.service()
                .compose(RxHelper.<ListEntity<ContactMeEntity>>handleResult());
    }

    @Override
    public Observable<ListEntity<PersonalEntity>> inviteList(int page, int pageSize) {
        return bizRepoAPI.inviteList(page, pageSize)
                .compose(RxHelper.<ListEntity<PersonalEntity>>handleResult());
    }

    @Override
    public Observable<StateEntity> advice(String content) {
        return bizRepoAPI.advice(content)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<MyWalletEntity> earnings() {
        return bizRepoAPI.earnings()
                .compose(RxHelper.<MyWalletEntity>handleResult());
    }

    @Override
    public Observable<TixianEntity> getTixianList() {
        return bizRepoAPI.getTixianList()
                .compose(RxHelper.<TixianEntity>handleResult());
    }

    /**
     * The type stays a String and is forwarded without parsing or range checks.
     */
    @Override
    public Observable<StateEntity> tixian(int money, String type, String realName, String account) {
        // money is an int, so this method cannot express fractional amounts.
        return bizRepoAPI.tixian(money, type, realName, account)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<ListEntity<IndexMultiEntity>> getSearchData(String keyword, int p) {
        // Emits the same ListEntity of IndexMultiEntity as getHomeData; keyword and p are
        // forwarded unchanged.
        return bizRepoAPI.getSearchData(keyword, p)
                .compose(RxHelper.<ListEntity<IndexMultiEntity>>handleResult());
    }

    @Override
    public Observable<StateEntity> advertising() {
        return bizRepoAPI.advertising()
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<StateEntity> shareArticle(long articleId) {
        return bizRepoAPI.shareArticle(articleId)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<ShareEntity> getShareEarn() {
        // getShareEarn reads a ShareEntity, while shareEarn just below returns a StateEntity; they
        // are separate calls and neither invokes the other.
        return bizRepoAPI.getShareEarn()
                .compose(RxHelper.<ShareEntity>handleResult());
    }

    @Override
    public Observable<StateEntity> shareEarn() {
        return bizRepoAPI.shareEarn()
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<GuessYouSearchEntity> guessYouSearch() {
        return bizRepoAPI.guessYouSearch()
                .compose(RxHelper.<GuessYouSearchEntity>handleResult());
    }

    @Override
    public Observable<CookiesEntity> getCookies() {
        return bizRepoAPI.getCookies()
                .compose(RxHelper.<CookiesEntity>handleResult());
    }

    @Override
    public Observable<VersionEntity> version() {
        return bizRepoAPI.version()
                .compose(RxHelper.<VersionEntity>handleResult());
    }

    @Override
    public Observable<ArticleEntity> getArticleData(String articleId) {
        return bizRepoAPI.getArticleData(articleId)
                .compose(RxHelper.<ArticleEntity>handleResult());
    }

    @Override
    public Observable<ListEntity<CommentsEntity>> getComments(String articleId, int page, int pageSize) {
        return bizRepoAPI.getComments(articleId, page, pageSize)
                .compose(RxHelper.<ListEntity<CommentsEntity>>handleResult());
    }

    @Override
    public Observable<StateEntity> support(String commentId) {
        return bizRepoAPI.support(commentId)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<StateEntity> weixinPay() {
        // The endpoint argument is fixed to String.valueOf(1), the string "1", so every call sends
        // the same value and callers cannot change it through this method.
        return bizRepoAPI.weixinPay(String.valueOf(1))
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<StateEntity> likeArticle(String articleId) {
        return bizRepoAPI.likeArticle(articleId)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<StateEntity> postComment(String articleId, String content) {
        // content is forwarded without trimming or any length check.
        return bizRepoAPI.postComment(articleId, content)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<ListEntity<MessageEntity>> getPushMessageList(int type) {
        // The int type is forwarded unchanged; nothing here checks which values the endpoint
        // accepts.
        return bizRepoAPI.getPushMessageList(type)
                .compose(RxHelper.<ListEntity<MessageEntity>>handleResult());
    }

    @Override
    public Observable<MessageEntity> getPushMessageInfo(long msgId) {
        // msgId is a long, while the list call above takes an int type; the two are independent
        // requests.
        return bizRepoAPI.getPushMessageInfo(msgId)
                .compose(RxHelper.<MessageEntity>handleResult());
    }

    @Override
    public Observable<ListEntity<ItemMessageEntity>> getPushMessageMenu() {
        return bizRepoAPI.getPushMessageMenu()
                .compose(RxHelper.<ListEntity<ItemMessageEntity>>handleResult());
    }
}
