/*
 * Push alias operations. There is no push service here, so an action is only logged.
 */
package com.dravevel.jpush;

import android.content.Context;

import com.dravevel.util.LogUtils;

public class TagAliasOperatorHelper {
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void handleAction(Context ctx, int sequence, TagAliasBean bean) {
        LogUtils.i("alias action " + bean.getAction() + " alias " + bean.getAlias() + " sequence " + sequence);
    }

    /** action 2 sets the alias, 3 deletes it. */
    public static class TagAliasBean {
        private int action;
        private String alias;

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAliasAction(boolean aliasAction) {
        }
    }
}
