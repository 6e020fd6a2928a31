/*
 * Implements INotepadRepo by delegating each method to the same-named method of a NotepadRepoAPI,
 * which is fetched from ApiService once in the constructor. Each call forwards its arguments
 * unchanged and in order, then applies RxHelper.handleResult through compose with the expected
 * entity type given explicitly. The API client is the only state kept between calls, and nothing
 * is validated or cached here, so callers receive whatever that chain emits.
 */
package com.dalberix.fengcai.repo.impl;

import com.dorberel.base.entity.ListEntity;
import com.dorberel.base.entity.StateEntity;
import com.dorberel.base.entity.login.UserEntity;
import com.dorberel.base.entity.mine.VersionEntity;
import com.dorberel.base.entity.notepad.NotepadEntity;
import com.dalberix.fengcai.network.ApiService;
import com.dalberix.fengcai.network.RxHelper;
import com.dalberix.fengcai.network.service.NotepadRepoAPI;

import io.reactivex.Observable;

public class NotepadRepoImpl implements INotepadRepo {

    private final NotepadRepoAPI notepadRepoAPI;

    public NotepadRepoImpl() {
        // ApiService must supply a NotepadRepoAPI when this repository is built; the client is
        // then reused by every call on the instance.
        notepadRepoAPI = ApiService.getInstance().getNotepadRepoAPI();
    }

    @Override
    public Observable<StateEntity> getSms(String mobile) {
        return notepadRepoAPI.getSms(mobile)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<UserEntity> doLogin(String mobile, String smsCode) {
        return notepadRepoAPI.doLogin(mobile, smsCode)
                .compose(RxHelper.<UserEntity>handleResult());
    }

    @Override
    public Observable<UserEntity> person() {
        return notepadRepoAPI.person()
                .compose(RxHelper.<UserEntity>handleResult());
    }

    @Override
    public Observable<StateEntity> editPerson(String username, String avatar) {
        return notepadRepoAPI.editPerson(username, avatar)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<ListEntity<NotepadEntity>> getNoteList(int youxianji, int time, int complete, int page) {
        // The four ints keep the interface's order: youxianji, time, complete, page. Swapping any
        // two still compiles, so the order has to be checked by reading.
        return notepadRepoAPI.getNoteList(youxianji, time, complete, page)
                .compose(RxHelper.<ListEntity<NotepadEntity>>handleResult());
    }

    @Override
    public Observable<StateEntity> addNote(String content, int type, long time) {
        return notepadRepoAPI.addNote(content, type, time)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<ListEntity<NotepadEntity>> getNotesWithDay(String day) {
        // day and month, below, are Strings forwarded as given; nothing parses or checks their
        // format here.
        return notepadRepoAPI.getNotesWithDay(day)
                .compose(RxHelper.<ListEntity<NotepadEntity>>handleResult());
    }

    @Override
    public Observable<ListEntity<NotepadEntity>> getNotesWithMonth(String month) {
        return notepadRepoAPI.getNotesWithMonth(month)
                .compose(RxHelper.<ListEntity<NotepadEntity>>handleResult());
    }

    @Override
    public Observable<StateEntity> editNote(long nid, int type, int complete, String content, long time) {
        // nid fills the interface's id parameter, and all five values go out in the order the
        // interface declares.
        return notepadRepoAPI.editNote(nid, type, complete, content, time)
                .compose(RxHelper.<StateEntity>handleResult());
    }

    @Override
    public Observable<ListEntity<NotepadEntity>> search(String keyword) {
        return notepadRepoAPI.search(keyword)
                .compose(RxHelper.<ListEntity<NotepadEntity>>handleResult());
    }

    @Override
    public Observable<VersionEntity> version() {
        return notepadRepoAPI.version()
                .compose(RxHelper.<VersionEntity>handleResult());
    }

    @Override
    public Observable<StateEntity> remind() {
        return notepadRepoAPI.remind()
                .compose(RxHelper.<StateEntity>handleResult());
    }

}
