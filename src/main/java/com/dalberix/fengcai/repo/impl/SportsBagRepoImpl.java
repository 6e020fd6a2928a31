/*
 * Implements ISportsBagRepo by forwarding each call to a SportsBagRepoAPI, fetched once from
 * ApiService in the constructor, and passing the returned Observable through RxHelper.handleResult
 * with the matching entity type. User ids travel as Strings and article ids as longs, unchanged.
 * getHomeData and getCollectArticleList emit a ListEntity of IndexMultiEntity, the same item type
 * that BizRepoImpl's feed and search calls emit.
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
import com.dalberix.fengcai.network.service.SportsBagRepoAPI;
import com.dalberix.fengcai.repo.ISportsBagRepo;

import io.reactivex.Observable;

public class SportsBagRepoImpl implements ISportsBagRepo {

    private final SportsBagRepoAPI sportsBagRepoAPI;

    public SportsBagRepoImpl() {
        // The client is fetched at construction and shared by every method of this instance.
        sportsBagRepoAPI = ApiService.getInstance().getSportsBagRepoAPI();
    }

    /**
     * The uid is a String in every method here, following each API signature.
     * Callers must convert it before calling.
     */
    @Override
    public Observable<ListEntity<IndexMultiEntity>> getHomeData(int page, int classId) {
        // classId is an int here, while BizRepoImpl.getHomeData takes a long in the same position.
        return sportsBagRepoAPI.getHomeData(page, classId)
                .compose(RxHelper.<ListEntity<IndexMultiEntity>>handleResult());
    }

    @Override
    public Observable<BagMineEntity> personal(String uid) {
        return sportsBagRepoAPI.personal(uid)
                .compose(RxHelper.<BagMineEntity>handleResult());
    }

    @Override
    public Observable<ArticleDetailEntity> getArticleData(long articleId, String uid) {
        return sportsBagRepoAPI.getArticleData(articleId, uid)
                .compose(RxHelper.<ArticleDetailEntity>handleResult());
    }

    /**
     * The String userid and the long articleid are forwarded in this order unchanged.
     */
    @Override
    public Observable<StateEntity> collectArticle(String userid, long articleid) {
        return sportsBagRepoAPI.collectArticle(userid, articleid)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<ListEntity<IndexMultiEntity>> getCollectArticleList(String uid, int page) {
        // The String uid comes before page, in the same order the API method takes them.
        return sportsBagRepoAPI.getCollectArticleList(uid, page)
                .compose(RxHelper.<ListEntity<IndexMultiEntity>>handleResult());
    }

    @Override
    public Observable<StateEntity> cancelCollection(String userid) {
        // Sends only the user id, with no article id, unlike collectArticle above.
        return sportsBagRepoAPI.cancelCollection(userid)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<VersionEntity> version() {
        return sportsBagRepoAPI.version()
                .compose(RxHelper.<VersionEntity>handleResult());
    }
}
