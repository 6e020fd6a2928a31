package com.dorberel.base.entity.login.biz;

import com.dorberel.base.entity.login.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells every registered listener (every open BaseFragment) when a user logs in or out.
 */
public class UserStateManage {

    private static UserStateManage instance;
    private final List<OnUserStateChangeListener> listeners = new ArrayList<>();

    public static UserStateManage getInstance() {
        if (instance == null) {
            instance = new UserStateManage();
        }
        return instance;
    }

    public void addListener(OnUserStateChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnUserStateChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Calls onLogin on each listener. A listener may remove itself while being told.
     */
    public void login(UserEntity user) {
        for (OnUserStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onLogin(user);
        }
    }

    /**
     * Calls onLogout on each listener.
     */
    public void logout() {
        for (OnUserStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onLogout();
        }
    }

    public interface OnUserStateChangeListener {

        void onLogin(UserEntity user);

        void onLogout();
    }
}
