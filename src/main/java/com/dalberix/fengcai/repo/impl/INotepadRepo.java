/*
 * Declares the notepad repository contract, which covers SMS code requests, login, profile read
 * and edit, note listing, creation, editing and search, plus version and remind lookups. Each
 * method returns an RxJava Observable that callers subscribe to.
 */
package com.dalberix.fengcai.repo.impl;

import com.dorberel.base.entity.ListEntity;
import com.dorberel.base.entity.StateEntity;
import com.dorberel.base.entity.login.UserEntity;
import com.dorberel.base.entity.mine.VersionEntity;
import com.dorberel.base.entity.notepad.NotepadEntity;

import io.reactivex.Observable;

public interface INotepadRepo {

    Observable<StateEntity> getSms(String phone);

    Observable<UserEntity> doLogin(String phone, String smsCode);

    Observable<UserEntity> person();

    Observable<StateEntity> editPerson(String username, String avatar);

    /**
     * Youxianji, time, complete and page are plain ints passed through; no range is enforced here.
     */
    Observable<ListEntity<NotepadEntity>> getNoteList(int youxianji, int time, int complete, int page);

    /**
     * time is a long here but an int in getNoteList, so values are not interchangeable between the
     * two.
     */
    Observable<StateEntity> addNote(String content, int type, long time);

    Observable<ListEntity<NotepadEntity>> getNotesWithDay(String day);

    Observable<ListEntity<NotepadEntity>> getNotesWithMonth(String month);

    Observable<StateEntity> editNote(long id, int type, int complete, String content, long time);

    Observable<ListEntity<NotepadEntity>> search(String keyword);

    Observable<VersionEntity> version();

    Observable<StateEntity> remind();
}
