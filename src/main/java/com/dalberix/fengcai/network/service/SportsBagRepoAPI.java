package com.dalberix.fengcai.network.service;

import com.dorberel.base.entity.ListEntity;
import com.dorberel.base.entity.StateEntity;
import com.dorberel.base.entity.bag.ArticleDetailEntity;
import com.dorberel.base.entity.bag.BagMineEntity;
import com.dorberel.base.entity.index.IndexMultiEntity;
import com.dorberel.base.entity.mine.VersionEntity;
import com.dalberix.fengcai.network.BaseType;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for the sports-bag screens. Each method returns the server's BaseType
 * wrapper, while the matching ISportsBagRepo methods return the bare entity, so the wrapper must
 * be removed before callers see the result.
 */
public interface SportsBagRepoAPI {

    @POST("index/Antiyu/version")
    Observable<BaseType<VersionEntity>> version();

    /**
     * 首页
     *
     * @param pageNumber page
     * @param classId    classid
     * @return Entity
     */
    @FormUrlEncoded()
    @POST("index/Antiyu/getHomeData")
    Observable<BaseType<ListEntity<IndexMultiEntity>>> getHomeData(@Field("page") int pageNumber,
                                                                   @Field("classid") int classId);

    /**
     * 收藏
     *
     * @param articleid articleid
     * @param userid    userid
     * @return Entity
     */
    @FormUrlEncoded()
    @POST("index/Antiyu/collectArticle")
    Observable<BaseType<StateEntity>> collectArticle(@Field("userid") String userid,
                                                     @Field("articleid") long articleid);

    /**
     * 收藏-取消收藏
     *
     * @param userid userid
     * @return Entity
     */
    @FormUrlEncoded()
    @POST("index/Antiyu/cancelCollection")
    Observable<BaseType<StateEntity>> cancelCollection(@Field("userid") String userid);


    /**
     * 我的-个人中心
     *
     * @param userid userid
     * @return Entity
     */
    @FormUrlEncoded()
    @POST("index/Antiyu/personal")
    Observable<BaseType<BagMineEntity>> personal(@Field("userid") String userid);

    /**
     * 我的-收藏列表
     *
     * @param pageNumber page
     * @param userid     useID
     * @return Entity
     */
    @FormUrlEncoded()
    @POST("index/Antiyu/getCollectArticleList")
    Observable<BaseType<ListEntity<IndexMultiEntity>>> getCollectArticleList(@Field("userid") String userid,
                                                                             @Field("page") int pageNumber);

    /**
     * 文章详情
     *
     * @param articleid articleId
     * @param userid    user
     * @return Entity
     */
    @FormUrlEncoded()
    @POST("index/Antiyu/getArticleData")
    Observable<BaseType<ArticleDetailEntity>> getArticleData(@Field("articleid") long articleid,
                                                             @Field("userid") String userid);
}
