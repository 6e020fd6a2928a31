/*
 * Stores recent search strings as a Gson JSON list in shared preferences under "search", newest
 * first, at most ten. addSearch, getSearchList and deleteSearch each read the whole list, using
 * "[]" when nothing is stored, and the writers save the whole list back.
 */
package com.dalberix.fengcai.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorberel.base.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchUtils {

    private static final String SEARCH = "search";

    /**
     * 添加搜索
     */
    public static void addSearch(Context context, String search) {
        String userSearch = (String) SharePreferenceUtil.getPreference(context, SEARCH, new Gson().toJson(new ArrayList()));
        List<String> userList = new Gson().fromJson(userSearch, new TypeToken<List<String>>() {
        }.getType());
        if (userList == null) return;
        if (!TextUtils.isEmpty(search)) {
            userList.add(0, search);
        }
        if (userList.size() > 10) {
            userList.remove(userList.size() - 1);
        }
        SharePreferenceUtil.savePreference(context, SEARCH, new Gson().toJson(userList));
    }

    /**
     * 获取搜索记录
     */
    public static List<String> getSearchList(Context context) {
        String userSearch = (String) SharePreferenceUtil.getPreference(context, SEARCH, new Gson().toJson(new ArrayList()));
        return new Gson().fromJson(userSearch, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * 删除全部或指定位置的搜索记录
     */
    public static void deleteSearch(Context context, boolean isAll, int i) {
        if (isAll) {
            SharePreferenceUtil.savePreference(context, SEARCH, new Gson().toJson(new ArrayList()));
        } else {
            String userSearch = (String) SharePreferenceUtil.getPreference(context, SEARCH, new Gson().toJson(new ArrayList()));
            List<String> userList = new Gson().fromJson(userSearch, new TypeToken<List<String>>() {
            }.getType());
            if (i < userList.size()) {
                userList.remove(i);
            }
            SharePreferenceUtil.savePreference(context, SEARCH, new Gson().toJson(userList));
        }
    }
}
