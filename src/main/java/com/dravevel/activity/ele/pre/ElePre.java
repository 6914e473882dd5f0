// Patrol presenter: loads the day's plan route and tasks (Api type 2) and sends the one-key alarm; my map loads its own route.
package com.dravevel.activity.ele.pre;

import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.ele.contact.EleContact;
import com.dravevel.entity.User;
import com.dravevel.http.Api;
import com.dravevel.util.TimeUtils;
import com.dravevel.util.ToastUtils;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds only the view. Each method reads the login user at call time and runs the request on the
 * io scheduler. Results are delivered on the main thread, because every callback touches the UI.
 */
public class ElePre implements EleContact.presenter {
    private final EleContact.view view;

    public ElePre(EleContact.view view) {
        this.view = view;
    }

    @Override
    public void getPlanTrajectory(String date) {
        User user = SmartApplication.getInstance().getLoginUser();
        view.showDialog();
        // The request is scoped to the user's vcode and personId together with the requested date.
        Api.getInstance(2).getPlanTrajectory(user.getVcode(), user.getPersonId(), date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ety -> {
                    // The dialog is dismissed first in every outcome, so it never stays on screen.
                    view.dismisDialog();
                    // The map is cleared only after a successful response, and before either
                    // branch. A day without a plan therefore leaves an empty, centred map. On an
                    // error, the old markers stay.
                    view.clearMap();
                    if (ety.getCode() == 0 && !ety.getDatas().isEmpty()) {
                        view.addPlanMarker(ety);
                    } else {
                        view.centerPlanMap();
                    }
                }, e -> {
                    view.dismisDialog();
                    view.centerPlanMap();
                });
    }

    @Override
    public void getTaskFuture(String type, String date) {
        User user = SmartApplication.getInstance().getLoginUser();
        view.showDialog();
        Api.getInstance(2).getTaskFuture(user.getVcode(), user.getPersonId(), type, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.dismisDialog();
                    view.setTaskFuture(bean);
                    // setTaskFuture always receives the bean, whatever its code. The today section
                    // is shown only for code 0 with at least one entry.
                    view.setVisiToday(bean.getCode() == 0 && !bean.getDatas().isEmpty());
                }, e -> {
                    view.dismisDialog();
                    // After a failure setTaskFuture is not called, so the view keeps whatever it
                    // showed before. Only the today section is hidden.
                    view.setVisiToday(false);
                });
    }

    @Override
    public void policeNow() {
        User user = SmartApplication.getInstance().getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        // Position and address come from the view as strings at the moment the alarm is sent.
        map.put("lng", view.getLnt());
        map.put("lat", view.getLat());
        map.put("address", view.getAdress());
        map.put("region", "");
        map.put("telephone", user.getPhone());
        map.put("resourcecode", user.getResourceCode());
        map.put("reportchannel", "2");
        map.put("reportdate", TimeUtils.getNowTimeString());
        view.showDialog();
        // The alarm goes through Api instance 0, while the plan and task calls use instance 2.
        Api.getInstance(0).upOnePolice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    view.dismisDialog();
                    // Code 0 shows the confirmation, and any other code shows the server's message
                    // as a toast.
                    if (r.getCode() == 0) {
                        view.showMettint();
                    } else {
                        ToastUtils.showShortToast(r.getMessage());
                    }
                }, e -> {
                    view.dismisDialog();
                    ToastUtils.showShortToast("网络异常请检查网络!");
                });
    }
}
