/*
 * Keeps the logged-in user, a browsing history list and a font scale in shared preferences, with
 * the user also cached in memory. One lazily created instance must get init with a Context before
 * saveUser, getUser, clear or the history methods, which call checkInit and throw otherwise. The
 * user is stored as Gson JSON under "user_info", and isGuest and isLogin both derive from getUser.
 * History is a JSON list under "user_history", newest first, kept to at most 100 entries.
 */
package com.dalberix.fengcai.repo.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorberel.base.entity.login.UserEntity;
import com.dorberel.base.entity.login.biz.IUserMgr;
import com.dorberel.base.entity.mine.MyCollectEntity;
import com.dorberel.base.utils.SharePreferenceUtil;
import com.dalberix.fengcai.act.NotepadLoginActivity;

import java.util.ArrayList;
import java.util.List;

public class UserMgrImpl implements IUserMgr {

    private static UserMgrImpl instance;
    private Context appContext;
    private UserEntity userEntity;
    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static IUserMgr getInstance(){
        if(instance == null){
            instance = new UserMgrImpl();
        }
        return instance;
    }
    private String expertName;
    /**
     * Stores the context and loads any saved user JSON into the cache; an empty stored string
     * leaves the cache unchanged.
     */
    @Override
    public void init(Context context) {
        this.appContext = context;

        String userStr = (String) SharePreferenceUtil.getPreference(appContext, "user_info", "");
        if (!TextUtils.isEmpty(userStr)) {
            userEntity = new Gson().fromJson(userStr, UserEntity.class);
        }
    }

    @Override
    public void saveUser(UserEntity entity) {
        checkInit();
        // The preference is written before the cache is set, so later getUser calls return this
        // entity without parsing.
        SharePreferenceUtil.savePreference(appContext, "user_info", new Gson().toJson(entity));
        userEntity = entity;
    }

    /**
     * When the cache is empty this parses the stored JSON on every call but never fills the cache,
     * so getToken, which reads only the cache, can still return "" while this returns a user.
     */
    @Override
    public UserEntity getUser() {
        checkInit();
        if(userEntity == null) {
            String userStr = (String) SharePreferenceUtil.getPreference(appContext, "user_info", "");
            if (!TextUtils.isEmpty(userStr)) {
                return new Gson().fromJson(userStr, UserEntity.class);
            }
        }
        return userEntity;
    }

    @Override
    public boolean isGuest() {
        return getUser() == null;
    }

    /**
     * Starting an activity from a Context that may not be an Activity needs
     * FLAG_ACTIVITY_NEW_TASK; the result is computed straight after the launch, without waiting
     * for a login.
     */
    @Override
    public boolean isLogin() {
        if (appContext != null && isGuest()) {
            appContext.startActivity(new Intent(appContext, NotepadLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return !isGuest();
    }

    @Override
    public void clear() {
        checkInit();
        userEntity = null;
        // An empty string is what init and getUser read as no saved user.
        SharePreferenceUtil.savePreference(appContext, "user_info", "");
    }

    /**
     * Skips checkInit and reads only the in-memory user, returning "" when none is cached.
     */
    @Override
    public String getToken() {

        if (this.userEntity != null) {
            return this.userEntity.getToken();
        }
        return "";
    }

    public void checkInit() {
        if (appContext == null)
            throw new IllegalArgumentException("must init before call");
    }

    /**
     * Reads the list (default "[]"), inserts the entry at index 0 and drops the last when over
     * 100: with 100 stored, adding makes 101 and the oldest is removed, leaving 100. A null entry
     * rewrites the list unchanged; a null parse returns without writing.
     */
    @Override
    public void saveHistoryUrl(MyCollectEntity url) {
        checkInit();
        String historyJson = (String) SharePreferenceUtil.getPreference(appContext, "user_history", new Gson().toJson(new ArrayList()));
        List<MyCollectEntity> userList = new Gson().fromJson(historyJson, new TypeToken<List<MyCollectEntity>>() {}.getType());
        if (userList == null) return;
        if (url != null) {
            userList.add(0, url);
        }
        if (userList.size() > 100) {
            userList.remove(userList.size() - 1);
        }
        SharePreferenceUtil.savePreference(appContext, "user_history", new Gson().toJson(userList));
    }

    @Override
    public List<MyCollectEntity> getHistroryUrl() {
        checkInit();
        String historyJson = (String) SharePreferenceUtil.getPreference(appContext, "user_history", new Gson().toJson(new ArrayList()));
        return new Gson().fromJson(historyJson, new TypeToken<List<MyCollectEntity>>() {}.getType());
    }

    /**
     * With isAll the list is replaced by an empty one; otherwise a position at or beyond the size
     * leaves the list as it was, but it is still written back.
     */
    @Override
    public void deleteHistoryUrl(boolean isAll, int position) {
        checkInit();
        if (isAll) {
            SharePreferenceUtil.savePreference(appContext, "user_history", new Gson().toJson(new ArrayList<MyCollectEntity>()));
        } else {
            String historyJson = (String) SharePreferenceUtil.getPreference(appContext, "user_history", new Gson().toJson(new ArrayList()));
            List<MyCollectEntity> userList = new Gson().fromJson(historyJson, new TypeToken<List<MyCollectEntity>>() {}.getType());
            if (position < userList.size()) {
                userList.remove(position);
            }
            SharePreferenceUtil.savePreference(appContext, "user_history", new Gson().toJson(userList));
        }
    }

    /**
     * Held only in memory, so it is lost when the process ends.
     */
    @Override
    public String getExpertName() {
        return expertName;
    }

    @Override
    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    /**
     * Returns 1 when init has not run or no scale was saved; no checkInit here.
     */
    @Override
    public float getFontScale() {
        if (null != appContext)
            return (float) SharePreferenceUtil.getPreference(appContext, "fontScale", 1f);
        else
            return 1.0f;
    }

    @Override
    public void setFontScale(float fontScale) {
        if (null != appContext)
            SharePreferenceUtil.savePreference(appContext,"fontScale",fontScale);
    }

    /**
     * Returns a fixed string and reads no preference.
     */
    @Override
    public String getShareUrl888() {
        return "http://api.sample-app.example/dist/#/bababa";
    }
}
