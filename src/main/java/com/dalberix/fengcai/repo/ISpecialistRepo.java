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
 * repositories. myArticles lets the caller set both page and page size, while earn takes only a
 * page number. In addArticle, articleType is an int but coverType is a String. classId comes first
 * and cover comes last, so several String arguments sit next to each other. Keep them in order.
 */
public interface ISpecialistRepo {

    /**
     * 我的稿件
     * @return Entity
     */
    Observable<ListEntity<MyArticleListEntity>> myArticles(int pageNumber, int pageSize);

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
     * @param content     内容
     * @param articleType 类型
     * @param coverType   封面显示样式
     * @param videoUrl    视频外链
     * @param cover       封面地址
     * @return StateEntity
     */
    Observable<StateEntity> addArticle(int classId, String title, String content,
                                       int articleType, String coverType, String videoUrl, String cover);

    /**
     * 撰写达人申请认证 -- 认证类型
     *
     * @return SpecialistStateEntity
     */
    Observable<SpecialistStateEntity> applyType();

    /**
     * 撰写达人申请认证 -- 提交申请
     *
     * @param realName 真实姓名
     * @param idCard   身份证号
     * @param phone    手机号码
     * @param mainClass 主营分类
     * @return StateEntity
     */
    Observable<StateEntity> applySpecialist(String realName, String idCard, String phone, String mainClass);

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
