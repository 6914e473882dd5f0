// Entry of the patrol trajectories (Me tab, guide users): opens the signed-in user's one-week list.
package com.dravevel.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.trajectory.TrajectoryListActivity;

public class HistoryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, TrajectoryListActivity.class)
                .putExtra("persionid", Integer.parseInt(SmartApplication.getInstance().getLoginUser().getPersonId())));
        finish();
    }
}
