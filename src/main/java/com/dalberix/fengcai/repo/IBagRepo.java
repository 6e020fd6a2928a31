package com.dalberix.fengcai.repo;

import com.dorberel.base.entity.ListEntity;
import com.dorberel.base.entity.StateEntity;
import com.dorberel.base.entity.bag.ArticleDetailEntity;
import com.dorberel.base.entity.bag.BagMineEntity;
import com.dorberel.base.entity.index.IndexMultiEntity;
import com.dorberel.base.entity.mine.VersionEntity;

import io.reactivex.Observable;

/**
 * Repository for the bag screens. Every method returns the entity already taken out of the server
 * wrapper. The second int of getHomeData is passed through to the API unchanged. In
 * SportsBagRepoAPI the matching int goes out as "classid". Only collectArticle here takes an extra
 * int type.
 */
public interface IBagRepo {

    /**
     * 首页数据
     *
     * @param pageNumber pageNumber
     * @param classId    classId
     * @return Entity
     */
    Observable<ListEntity<IndexMultiEntity>> getHomeData(int pageNumber, int classId);

    /**
     * 技巧专区列表
     *
     * @param pageNumber page
     * @return Entity
     */
    Observable<ListEntity<IndexMultiEntity>> getSkillData(int pageNumber);

    /**
     * 首页详情
     *
     * @param articleid articleid
     * @param userid    userid
     * @return Entity
     */
    Observable<ArticleDetailEntity> getArticleData(long articleid, String userid);

    /**
     * 技巧专区详情
     *
     * @param articleid articleid
     * @param userid    userid
     * @return Entity
     */
    Observable<ArticleDetailEntity> getSkillArticleData(long articleid, String userid);

    /**
     * 收藏
     *
     * @param articleid articleid
     * @param userid    userid
     * @param type      type
     * @return Entity
     */
    Observable<StateEntity> collectArticle(String userid, long articleid, int type);

    /**
     * 我的收藏列表
     *
     * @param userid     userid
     * @param pageNumber pageNumber
     * @return Entity
     */
    Observable<ListEntity<IndexMultiEntity>> myCollection(String userid, int pageNumber);

    /**
     * 我的个人中心
     *
     * @param userid userid
     * @return Entity
     */
    Observable<BagMineEntity> myCenter(String userid);

    /**
     * 清空我的收藏列表
     *
     * @param userid userid
     * @return Entity
     */
    Observable<StateEntity> clearUserCollect(String userid);

    /**
     * 版本更新
     *
     * @return Entity
     */
    Observable<VersionEntity> version();
}
