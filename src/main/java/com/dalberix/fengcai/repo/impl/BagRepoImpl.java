/*
 * Implements IBagRepo by forwarding each call, with its arguments in the same order, to the
 * BagRepoAPI obtained at construction. Each method then passes the resulting stream through
 * RxHelper.handleResult(), so subscribers receive the bare entity type that IBagRepo declares
 * rather than the API's own response type. No method adds logic of its own, so page numbers, user
 * ids and the collect type reach the API exactly as the caller passed them.
 */
package com.dalberix.fengcai.repo.impl;

import com.dorberel.base.entity.ListEntity;
import com.dorberel.base.entity.StateEntity;
import com.dorberel.base.entity.bag.ArticleDetailEntity;
import com.dorberel.base.entity.bag.BagMineEntity;
import com.dorberel.base.entity.index.IndexMultiEntity;
import com.dorberel.base.entity.mine.VersionEntity;
import com.dalberix.fengcai.network.ApiService;
import com.dalberix.fengcai.network.RxHelper;
import com.dalberix.fengcai.network.service.BagRepoAPI;
import com.dalberix.fengcai.repo.IBagRepo;

import io.reactivex.Observable;

public class BagRepoImpl implements IBagRepo {

    private final BagRepoAPI bagRepoAPI;

    /**
     * Fetches the API once, and every method below shares this field, so ApiService must be usable
     * before this constructor runs.
     */
    public BagRepoImpl() {
        this.bagRepoAPI = ApiService.getInstance().getBagRepoAPI();
    }

    @Override
    public Observable<ListEntity<IndexMultiEntity>> getHomeData(int pageNumber, int classId) {
        return bagRepoAPI.getHomeData(pageNumber, classId)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<ListEntity<IndexMultiEntity>> getSkillData(int pageNumber) {
        return bagRepoAPI.getSkillData(pageNumber)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<ArticleDetailEntity> getArticleData(long articleid, String userid) {
        return bagRepoAPI.getArticleData(articleid, userid)
                .compose(RxHelper.handleResult());
    }

    /**
     * Takes the same arguments and returns the same result type as getArticleData but calls a
     * different API method, so swapping the two would still compile yet reach the other endpoint.
     */
    @Override
    public Observable<ArticleDetailEntity> getSkillArticleData(long articleid, String userid) {
        return bagRepoAPI.getSkillArticleData(articleid, userid)
                .compose(RxHelper.handleResult());
    }

    /**
     * type is passed through unchanged and is not checked or interpreted here.
     */
    @Override
    public Observable<StateEntity> collectArticle(String userid, long articleid, int type) {
        return bagRepoAPI.collectArticle(userid, articleid, type)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<ListEntity<IndexMultiEntity>> myCollection(String userid, int pageNumber) {
        return bagRepoAPI.myCollection(userid, pageNumber)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<BagMineEntity> myCenter(String userid) {
        return bagRepoAPI.myCenter(userid)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<StateEntity> clearUserCollect(String userid) {
        return bagRepoAPI.clearUserCollect(userid)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<VersionEntity> version() {
        return bagRepoAPI.version()
                .compose(RxHelper.handleResult());
    }
}
