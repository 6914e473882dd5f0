// Level-1 (detail) row of the patrol task list.
package com.dravevel.adapter.expandrecycleview;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Detail row data. getItemType returns TYPE_LEVEL_1, so ExpandAdapter binds it with the level-1
 * layout and shows its point, plan time and task number.
 */
public class Leve1Item implements MultiItemEntity {
    final String pointName;
    final String planTime;
    final String taskId;

    public Leve1Item(String pointName, String planTime, String taskId) {
        this.pointName = pointName;
        this.planTime = planTime;
        this.taskId = taskId;
    }

    @Override
    public int getItemType() {
        return ExpandAdapter.TYPE_LEVEL_1;
    }
}
