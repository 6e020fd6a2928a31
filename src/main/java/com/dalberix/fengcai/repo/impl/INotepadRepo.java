package com.dalberix.fengcai.repo.impl;

import com.dorberel.base.entity.ListEntity;
import com.dorberel.base.entity.StateEntity;
import com.dorberel.base.entity.login.UserEntity;
import com.dorberel.base.entity.mine.VersionEntity;
import com.dorberel.base.entity.notepad.NotepadEntity;

import io.reactivex.Observable;

/**
 * Notepad data calls. Each method returns an Observable, so nothing is requested until a caller
 * subscribes.
 */
public interface INotepadRepo {

    Observable<StateEntity> getSms(String phone);

    Observable<UserEntity> doLogin(String phone, String smsCode);

    Observable<UserEntity> person();

    Observable<StateEntity> editPerson(String nickname, String sign);

    /**
     * Paging, year and month are plain ints passed through; no range is enforced here.
     */
    Observable<ListEntity<NotepadEntity>> getNoteList(int page, int pid, int year, int month);

    Observable<StateEntity> addNote(String content, int wt, long time);

    Observable<ListEntity<NotepadEntity>> getNotesWithDay(String time);

    Observable<ListEntity<NotepadEntity>> getNotesWithMonth(String month);

    Observable<StateEntity> editNote(long id, int year, int month, String day, long time);

    Observable<ListEntity<NotepadEntity>> search(String keyword);

    Observable<VersionEntity> version();

    Observable<StateEntity> remind();
}
