// Level-0 row of the patrol task list: plan time and point; holds its Leve1Item detail.
package com.dravevel.adapter.expandrecycleview;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Leve0Item extends AbstractExpandableItem<Leve1Item> implements MultiItemEntity {
    final String planTime;
    final String pointName;

    public Leve0Item(String planTime, String pointName) {
        this.planTime = planTime;
        this.pointName = pointName;
    }

    @Override
    public int getItemType() {
        return ExpandAdapter.TYPE_LEVEL_0;
    }
}
