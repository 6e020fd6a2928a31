/*
 * Declares Retrofit POST endpoints for a content back end: version check, user centre, paged home
 * and skill article lists, article detail, and collections. Unlike the other service interfaces,
 * methods that need a user send it explicitly as the userid form field, and article ids travel as
 * long. Each call returns an RxJava Observable of BaseType wrapping the payload. The list
 * endpoints share ListEntity<IndexMultiEntity>, so one list renderer can serve the home, skill and
 * collection pages.
 */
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

public interface BagRepoAPI {

    //版本
    @POST("index/Vestpacket/version")
    Observable<BaseType<VersionEntity>> version();

    //我的主页
    @FormUrlEncoded
    @POST("index/Vestpacket/myCenter")
    Observable<BaseType<BagMineEntity>> myCenter(@Field("userid") String userid);

    //获取首页信息列表（文章和广告）
    @FormUrlEncoded
    @POST("index/Vestpacket/getHomeData")
    Observable<BaseType<ListEntity<IndexMultiEntity>>> getHomeData(
            @Field("page") int page,
            @Field("classid") int classid//0.全部 1今日头条 2猫扑资料库 3新手赚钱 4互联网 5玩笑 6美女 7游戏 8动漫 9影视 10体育 11八卦 12军事 13历史 14文化 15汽车 16奇闻 17科技 18娱乐 19校园 20社会 21游乐园 22玄幻 23情感 24二次元 25彩神
    );

    //获取赚钱技巧列表（文章和广告）
    @FormUrlEncoded
    @POST("index/Vestpacket/getSkillData")
    Observable<BaseType<ListEntity<IndexMultiEntity>>> getSkillData(
            @Field("page") int page
    );

    //获取文章数据
    @FormUrlEncoded
    @POST("index/Vestpacket/getArticleData")
    Observable<BaseType<ArticleDetailEntity>> getArticleData(
            @Field("articleid") long articleid,
            @Field("userid") String userid
    );

    //获取赚钱技巧文章数据
    @FormUrlEncoded
    @POST("index/Vestpacket/getSkillArticleData")
    Observable<BaseType<ArticleDetailEntity>> getSkillArticleData(
            @Field("articleid") long articleid,
            @Field("userid") String userid
    );

    //我的收藏
    @FormUrlEncoded
    @POST("index/Vestpacket/myCollection")
    Observable<BaseType<ListEntity<IndexMultiEntity>>> myCollection(
            @Field("userid") String userid,
            @Field("page") int page
    );

    //收藏文章
    @FormUrlEncoded
    @POST("index/Vestpacket/collectArticle")
    Observable<BaseType<StateEntity>> collectArticle(
            @Field("userid") String userid,
            @Field("articleid") long articleid,
            @Field("articletype") int articletype//0 内涵吧文章 1赚钱技巧 2精选
    );

    //取消收藏
    @FormUrlEncoded
    @POST("index/Vestpacket/clearUserCollect")
    Observable<BaseType<StateEntity>> clearUserCollect(@Field("userid") String userid);

}
