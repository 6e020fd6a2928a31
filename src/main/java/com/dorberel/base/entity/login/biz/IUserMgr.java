package com.dorberel.base.entity.login.biz;

import android.content.Context;

import com.dorberel.base.entity.login.UserEntity;
import com.dorberel.base.entity.mine.MyCollectEntity;

import java.util.List;

/**
 * The logged-in user, the browsing history and the user's settings, kept across app starts.
 */
public interface IUserMgr {

    /**
     * Must be called once, with the application, before the other methods.
     */
    void init(Context context);

    void saveUser(UserEntity entity);

    /**
     * The logged-in user, or null for a guest.
     */
    UserEntity getUser();

    boolean isGuest();

    /**
     * True when a user is logged in; a guest is sent to the login screen and gets false.
     */
    boolean isLogin();

    /**
     * Forgets the logged-in user.
     */
    void clear();

    String getToken();

    void saveHistoryUrl(MyCollectEntity url);

    List<MyCollectEntity> getHistroryUrl();

    /**
     * Deletes the whole history, or the entry at the position.
     */
    void deleteHistoryUrl(boolean isAll, int position);

    String getExpertName();

    void setExpertName(String expertName);

    /**
     * The text size scale the user chose, 1.0 by default.
     */
    float getFontScale();

    void setFontScale(float fontScale);

    String getShareUrl888();
}
