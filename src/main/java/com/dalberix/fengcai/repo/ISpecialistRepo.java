package com.dalberix.fengcai.repo;

import com.dorberel.base.entity.ListEntity;
import com.dorberel.base.entity.StateEntity;
import com.dorberel.base.entity.article.ArticleEarnEntity;
import com.dorberel.base.entity.article.MyArticleListEntity;
import com.dorberel.base.entity.article.PublishArticleListEntity;
import com.dorberel.base.entity.article.SpecialistInfoEntity;
import com.dorberel.base.entity.article.SpecialistStateEntity;
import com.dorberel.base.entity.article.WriteReadEntity;

import io.reactivex.Observable;

/**
 * Repository for writer-specialist features. None of these methods takes a user id, unlike the bag
 * repositories. myArticles lets the caller set both page and class id, while earn takes only a
 * page number. In addArticle, point is an int but str1 is a String. classId comes first
 * and str2 comes last, so several String arguments sit next to each other. Keep them in order.
 */
public interface ISpecialistRepo {

    /**
     * 我的稿件
     * @return Entity
     */
    Observable<ListEntity<MyArticleListEntity>> myArticles(int pageNumber, int classId);

    /**
     * 我的赚钱
     *
     * @param pageNumber 页码
     * @return Entity
     */
    Observable<ListEntity<ArticleEarnEntity>> earn(int pageNumber);

    /**
     * 我要赚钱界面 -- 赚钱配置
     */
    Observable<ListEntity<PublishArticleListEntity>> publishArticle();

    /**
     * 发布文章
     *
     * @param classId     分类id
     * @param title       标题
     * @param issueNo     issueNo
     * @param point       point
     * @param str1        str1
     * @param dingwei     dingwei
     * @param str2        str2
     * @return StateEntity
     */
    Observable<StateEntity> addArticle(int classId, String title, String issueNo,
                                       int point, String str1, String dingwei, String str2);

    /**
     * 撰写达人申请认证 -- 认证类型
     *
     * @return SpecialistStateEntity
     */
    Observable<SpecialistStateEntity> applyType();

    /**
     * 撰写达人申请认证 -- 提交申请
     *
     * @param wname    wname
     * @param qq       qq
     * @param phone    手机号码
     * @param intro    intro
     * @return StateEntity
     */
    Observable<StateEntity> applySpecialist(String wname, String qq, String phone, String intro);

    /**
     * 我要撰写 -- 撰写业绩的稿件
     *
     * @return Entity
     */
    Observable<ListEntity<WriteReadEntity>> writeRead();

    /**
     * 我要撰写 -- 撰写达人信息
     */
    Observable<SpecialistInfoEntity> writePerson();
}
