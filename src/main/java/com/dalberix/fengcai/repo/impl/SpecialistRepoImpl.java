/*
 * Implements ISpecialistRepo as a pass-through: each method calls the matching SpecialistRepoAPI
 * method with its arguments unchanged and pipes the result through RxHelper.handleResult, typed to
 * the entity the method returns. The API client comes from ApiService once, in the constructor,
 * and is the only state. applySpecialist and addArticle emit a StateEntity, while the rest emit
 * either a single entity or a ListEntity of items.
 */
package com.dalberix.fengcai.repo.impl;

import com.dorberel.base.entity.ListEntity;
import com.dorberel.base.entity.StateEntity;
import com.dorberel.base.entity.article.ArticleEarnEntity;
import com.dorberel.base.entity.article.MyArticleListEntity;
import com.dorberel.base.entity.article.PublishArticleListEntity;
import com.dorberel.base.entity.article.SpecialistInfoEntity;
import com.dorberel.base.entity.article.SpecialistStateEntity;
import com.dorberel.base.entity.article.WriteReadEntity;
import com.dalberix.fengcai.network.ApiService;
import com.dalberix.fengcai.network.RxHelper;
import com.dalberix.fengcai.network.service.SpecialistRepoAPI;
import com.dalberix.fengcai.repo.ISpecialistRepo;

import io.reactivex.Observable;

public class SpecialistRepoImpl implements ISpecialistRepo {

    private final SpecialistRepoAPI specialistRepoAPI;

    public SpecialistRepoImpl() {
        // The client is fetched once here, so ApiService must be able to supply it when this
        // repository is constructed.
        specialistRepoAPI = ApiService.getInstance().getSpecialistRepoAPI();
    }

    /**
     * Identity fields and the intro value are forwarded unchanged; no format or empty check is
     * done here.
     */
    @Override
    public Observable<StateEntity> applySpecialist(String wname, String qq, String phone, String intro) {
        return specialistRepoAPI.applySpecialist(wname, qq, phone, intro)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<SpecialistStateEntity> applyType() {
        return specialistRepoAPI.applyType()
                .compose(RxHelper.<SpecialistStateEntity>handleResult());
    }

    @Override
    public Observable<ListEntity<PublishArticleListEntity>> publishArticle() {
        return specialistRepoAPI.publishArticle()
                .compose(RxHelper.<ListEntity<PublishArticleListEntity>>handleResult());
    }

    @Override
    public Observable<StateEntity> addArticle(int classId, String title, String issueNo, int point, String str1, String dingwei, String str2) {
        // Seven values go out in the declared order. str1, dingwei and str2 are adjacent Strings,
        // so a swap among them compiles and can only be caught by reading the call.
        return specialistRepoAPI.addArticle(classId, title, issueNo, point, str1, dingwei, str2)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    /**
     * Both arguments are forwarded as plain ints with no validation or mapping here.
     */
    @Override
    public Observable<ListEntity<MyArticleListEntity>> myArticles(int pageNumber, int classId) {
        return specialistRepoAPI.myArticles(pageNumber, classId)
                .compose(RxHelper.<ListEntity<MyArticleListEntity>>handleResult());
    }

    @Override
    public Observable<SpecialistInfoEntity> writePerson() {
        return specialistRepoAPI.writePerson()
                .compose(RxHelper.<SpecialistInfoEntity>handleResult());
    }

    @Override
    public Observable<ListEntity<ArticleEarnEntity>> earn(int page) {
        // earn takes a page number, while publishArticle and writeRead take no arguments and so
        // give callers no paging control here.
        return specialistRepoAPI.earn(page)
                .compose(RxHelper.<ListEntity<ArticleEarnEntity>>handleResult());
    }

    @Override
    public Observable<ListEntity<WriteReadEntity>> writeRead() {
        // The result is a ListEntity of WriteReadEntity, passed through handleResult like the
        // other list calls.
        return specialistRepoAPI.writeRead()
                .compose(RxHelper.<ListEntity<WriteReadEntity>>handleResult());
    }
}
