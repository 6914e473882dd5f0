/*
 * The application: the singleton, the logged-in user, the role map and the open activities.
 */
package com.dravevel.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.dravevel.entity.RolePermission;
import com.dravevel.entity.User;
import com.dravevel.util.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartApplication extends Application {
    private static final String USER_KEY = "user";
    private static SmartApplication instance;
    public static boolean isFirstLocation = true;
    public static boolean isRtmp = true;
    public MainActivity mainActivity;
    private User user;
    private final Map<String, List<RolePermission>> roleMap = new HashMap<>();
    private final List<Activity> activities = new ArrayList<>();

    public static SmartApplication getInstance() {
        return instance;
    }

    // The location-upload service is started only in a branch that never runs, so there is none.
    public static Intent getIntent() {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** A new user drops the role lists of the one before. */
    public void setUser(User user) {
        this.user = user;
        roleMap.clear();
        if (user == null) {
            SPUtil.remove(USER_KEY);
        } else {
            SPUtil.putString(USER_KEY, JSON.toJSONString(user));
        }
    }

    /**
     * Never null: after a process restart the copy saved by setUser is restored. (Context already
     * has a getUser() returning UserHandle, so this is the only getter.)
     */
    public User getLoginUser() {
        if (user == null) {
            user = JSON.parseObject(SPUtil.getString(USER_KEY), User.class);
        }
        return user != null ? user : new User();
    }

    public Map<String, List<RolePermission>> getRoleMap() {
        return roleMap;
    }

    /** Closes the app by finishing every open activity. */
    public void exit() {
        for (Activity a : new ArrayList<>(activities)) {
            a.finish();
        }
    }
}
