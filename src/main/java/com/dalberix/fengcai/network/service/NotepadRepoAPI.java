/*
 * Declares the Retrofit POST endpoints of a notepad back end: version check, SMS code and
 * mobile-plus-code login, profile read and edit, adding and editing notes, and reminders. It also
 * covers note queries by month, by day, by filtered page and by keyword. Every call returns an
 * RxJava Observable of BaseType. All four query endpoints share ListEntity<NotepadEntity>, so one
 * list adapter can render any of them.
 */
package com.dalberix.fengcai.network.service;

import com.dorberel.base.entity.ListEntity;
import com.dorberel.base.entity.StateEntity;
import com.dorberel.base.entity.login.UserEntity;
import com.dorberel.base.entity.mine.VersionEntity;
import com.dorberel.base.entity.notepad.NotepadEntity;
import com.dalberix.fengcai.network.BaseType;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The form key time means different things: addNote and editNote post it as a long value, while
 * getNoteList posts an int sort code. editNote posts id, type, complete, text and time together,
 * so an edit must supply every field, not just the changed one. month and day are Strings whose
 * format is set by the caller.
 */
public interface NotepadRepoAPI {

    //版本
    @POST("notepad/Index/version")
    Observable<BaseType<VersionEntity>> version();

    //获取验证码
    @FormUrlEncoded
    @POST("notepad/Index/getSms")
    Observable<BaseType<StateEntity>> getSms(@Field("mobile") String mobile);

    //登录注册
    @FormUrlEncoded
    @POST("notepad/Index/doLogin")
    Observable<BaseType<UserEntity>> doLogin(
            @Field("mobile") String mobile,
            @Field("code") String code
    );

    //修改个人信息
    @FormUrlEncoded
    @POST("notepad/Index/editPerson")
    Observable<BaseType<StateEntity>> editPerson(
            @Field("username") String username,
            @Field("avatar") String avatar
    );

    //添加备忘录记事本
    @FormUrlEncoded
    @POST("notepad/Index/addNote")
    Observable<BaseType<StateEntity>> addNote(
            @Field("text") String text,
            @Field("type") int type,
            @Field("time") long time
    );

    //修改备忘录记事本
    @FormUrlEncoded
    @POST("notepad/Index/editNote")
    Observable<BaseType<StateEntity>> editNote(
            @Field("id") long id,
            @Field("type") int type,
            @Field("complete") int complete,
            @Field("text") String text,
            @Field("time") long time
    );

    //获取个人信息
    @POST("notepad/Index/person")
    Observable<BaseType<UserEntity>> person();

    //半天事物和一个小时内的提醒事件
    @POST("notepad/Index/remind")
    Observable<BaseType<StateEntity>> remind();

    //根据月份查询属于这个月份的所有笔记记录
    @FormUrlEncoded
    @POST("notepad/Index/getNotesWithMonth")
    Observable<BaseType<ListEntity<NotepadEntity>>> getNotesWithMonth(
            @Field("month") String month
    );

    //根据月份查询日期查询笔记记录
    @FormUrlEncoded
    @POST("notepad/Index/getNotesWithDay")
    Observable<BaseType<ListEntity<NotepadEntity>>> getNotesWithDay(
            @Field("day") String day
    );

    //笔记备忘列表
    @FormUrlEncoded
    @POST("notepad/Index/getNoteList")
    Observable<BaseType<ListEntity<NotepadEntity>>> getNoteList(
            @Field("youxianji") int youxianji,//优先级 0随机 1低 2中 3高
            @Field("time") int time,//与时间相关排序 1 最近创建 2.最晚创建 3 最近开始 4最晚开始 5.最近结束 6.最晚结束
            @Field("complete") int complete,//完成进度 0全部 1超前进行 2正常进行 3临时延迟 4 常态延迟 5取消任务 6已完成 7 已过期
            @Field("page") int page
    );

    //笔记搜索
    @FormUrlEncoded
    @POST("notepad/Index/search")
    Observable<BaseType<ListEntity<NotepadEntity>>> search(
            @Field("keyword") String keyword
    );

}
