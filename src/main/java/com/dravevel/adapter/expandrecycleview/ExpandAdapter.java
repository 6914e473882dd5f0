// Expandable list of the patrol tasks: a tap on a level-0 row shows or hides its detail row.
package com.dravevel.adapter.expandrecycleview;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravevel.scenic.neg.R;

import java.util.List;

/**
 * Binds two row types. Level 0 uses item_ele_task_lv0 and must be a Leve0Item; level 1 uses
 * item_ele_task_lv1 and must be a Leve1Item, because convert casts by view type.
 */
public class ExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    static final int TYPE_LEVEL_0 = 0;
    static final int TYPE_LEVEL_1 = 1;

    public ExpandAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_ele_task_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_ele_task_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        if (helper.getItemViewType() == TYPE_LEVEL_0) {
            final Leve0Item lv0 = (Leve0Item) item;
            helper.setText(R.id.tv_task_time, lv0.planTime).setText(R.id.tv_task_point, lv0.pointName);
            // Set on every bind because holders are recycled: 180 degrees while expanded, 0 while
            // collapsed.
            helper.getView(R.id.img_task_arrow).setRotation(lv0.isExpanded() ? 180 : 0);
            helper.itemView.setOnClickListener(v -> {
                // The position is read at tap time, not at bind time, because expanding or
                // collapsing rows above this one shifts it.
                int pos = helper.getAdapterPosition();
                if (lv0.isExpanded()) {
                    collapse(pos);
                } else {
                    expand(pos);
                }
            });
        } else {
            Leve1Item lv1 = (Leve1Item) item;
            helper.setText(R.id.tv_task_point, "巡更点：" + lv1.pointName)
                    .setText(R.id.tv_task_time, "计划时间：" + lv1.planTime + "    任务编号：" + lv1.taskId);
        }
    }
}
