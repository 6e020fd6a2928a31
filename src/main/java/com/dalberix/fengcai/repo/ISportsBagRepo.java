package com.dalberix.fengcai.repo;

import com.dorberel.base.entity.ListEntity;
import com.dorberel.base.entity.StateEntity;
import com.dorberel.base.entity.bag.ArticleDetailEntity;
import com.dorberel.base.entity.bag.BagMineEntity;
import com.dorberel.base.entity.index.IndexMultiEntity;
import com.dorberel.base.entity.mine.VersionEntity;

import io.reactivex.Observable;

/**
 * Sports-bag repository mirroring SportsBagRepoAPI, returning entities without the BaseType
 * wrapper. cancelCollection takes only a user id, so nothing in the call names an article.
 * collectArticle takes the user id first, but getArticleData takes the article id first. A long
 * and a String make a swap fail to compile.
 */
public interface ISportsBagRepo {

    /**
     * 版本更新
     *
     * @return Entity
     */
    Observable<VersionEntity> version();

    /**
     * 首页数据
     *
     * @param pageNumber pageNumber
     * @param classId    classId
     * @return Entity
     */
    Observable<ListEntity<IndexMultiEntity>> getHomeData(int pageNumber, int classId);

    /**
     * 首页详情
     *
     * @param articleid articleid
     * @param userid    userid
     * @return Entity
     */
    Observable<ArticleDetailEntity> getArticleData(long articleid, String userid);

    /**
     * 收藏
     *
     * @param articleid articleid
     * @param userid    userid
     * @return Entity
     */
    Observable<StateEntity> collectArticle(String userid, long articleid);

    /**
     * 收藏-取消收藏
     *
     * @param userid userid
     * @return Entity
     */
    Observable<StateEntity> cancelCollection(String userid);


    /**
     * 我的-个人中心
     *
     * @param userid userid
     * @return Entity
     */
    Observable<BagMineEntity> personal(String userid);

    /**
     * 我的-收藏列表
     *
     * @param pageNumber page
     * @param userid     userid
     * @return Entity
     */
    Observable<ListEntity<IndexMultiEntity>> getCollectArticleList(String userid, int pageNumber);

}
