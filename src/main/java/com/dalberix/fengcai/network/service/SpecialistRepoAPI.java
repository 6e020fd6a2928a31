/*
 * Declares the Retrofit POST endpoints for the specialist-writer flow: review status, the
 * application form, the writing-centre profile, article submission, earnings and the writer's own
 * article list. addArticle is the only call that posts article content; publishArticle and
 * writeRead take no fields and only return lists. The paged endpoints take page, and myArticles
 * adds a classid status filter.
 */
package com.dalberix.fengcai.network.service;

import com.dorberel.base.entity.ListEntity;
import com.dorberel.base.entity.StateEntity;
import com.dorberel.base.entity.article.ArticleEarnEntity;
import com.dorberel.base.entity.article.MyArticleListEntity;
import com.dorberel.base.entity.article.PublishArticleListEntity;
import com.dorberel.base.entity.article.SpecialistInfoEntity;
import com.dorberel.base.entity.article.SpecialistStateEntity;
import com.dorberel.base.entity.article.WriteReadEntity;
import com.dalberix.fengcai.network.BaseType;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SpecialistRepoAPI {

    //文章领域（审核状态）
    @POST("index/Anspecialist/applyType")
    Observable<BaseType<SpecialistStateEntity>> applyType();

    //申请成为专家
    @FormUrlEncoded
    @POST("index/Anspecialist/applySpecialist")
    Observable<BaseType<StateEntity>> applySpecialist(
            @Field("wname") String wname,
            @Field("qq") String qq,
            @Field("mobile") String mobile,
            @Field("intro") String intro
    );

    //写作中心
    @POST("index/Anspecialist/writePerson")
    Observable<BaseType<SpecialistInfoEntity>> writePerson();

    //发布文章
    @FormUrlEncoded
    @POST("index/Anspecialist/addArticle")
    Observable<BaseType<StateEntity>> addArticle(
            @Field("classid") int classid,
            @Field("title") String title,
            @Field("issueno") String issueno,
            @Field("point") int point,
            @Field("str1") String str1,
            @Field("dingwei") String dingwei,
            @Field("str2") String str2
    );

    //我的有赚
    @FormUrlEncoded
    @POST("index/Anspecialist/earn")
    Observable<BaseType<ListEntity<ArticleEarnEntity>>> earn(
            @Field("page") int page
    );

    //我的文章
    @FormUrlEncoded
    @POST("index/Anspecialist/myArticles")
    Observable<BaseType<ListEntity<MyArticleListEntity>>> myArticles(
            @Field("page") int page,
            @Field("classid") int classid//0.全部 1 待审核 2已过期（审核不通过）3已上线
    );

    //发表专栏
    @POST("index/Anspecialist/writeRead")
    Observable<BaseType<ListEntity<WriteReadEntity>>> writeRead();

    //发表文章
    @POST("index/Anspecialist/publishArticle")
    Observable<BaseType<ListEntity<PublishArticleListEntity>>> publishArticle();

}
