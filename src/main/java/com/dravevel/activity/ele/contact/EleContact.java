// Contract between the patrol screen (view) and its presenter.
package com.dravevel.activity.ele.contact;

import com.dravevel.activity.ele.bean.ElePlanEty;
import com.dravevel.activity.ele.bean.EleTaskMeBean;
import com.dravevel.base.IBasePresenter;
import com.dravevel.entity.EleTaskFuture;

/**
 * Groups the two roles, so the screen implements view and ElePre implements presenter.
 */
public interface EleContact {
    /**
     * ElePre calls showDialog before each request and dismisDialog in both its success and error
     * paths. It calls clearMap before drawing a plan, and it reads getLat, getLnt and getAdress
     * when an alarm is sent.
     */
    interface view {
        void initTopTag();

        void addPlanMarker(ElePlanEty planEty);

        void centerPlanMap();

        void centerMeMap();

        void getTaskCompleteInfo();

        void setTaskFuture(EleTaskFuture futureBean);

        void setVisiToday(boolean isVisui);

        void setMeTrajectory(EleTaskMeBean meTrajectoryBean);

        void dismisBottomAndTop();

        void showBottomAndTop();

        void getLocationOnScreen(int[] coord);

        void scrollTotop();

        String getLat();

        String getLnt();

        String getAdress();

        void showDialog();

        void dismisDialog();

        void showMettint();

        void clearMap();
    }

    /**
     * Each call starts a network request whose outcome comes back through the view's methods.
     */
    interface presenter extends IBasePresenter {
        void getPlanTrajectory(String date);

        void getTaskFuture(String type, String date);

        void policeNow();
    }
}
