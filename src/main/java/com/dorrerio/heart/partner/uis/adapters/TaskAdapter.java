/*
 * Renders daily task rows. Each row has a title, an icon chosen by task type and a check-in
 * button, and measurement and motion tasks also show today's progress as current/count. Two
 * delegates are registered, and each accepts only the task types its type test matches. A task
 * that neither test accepts matches no delegate. Completion, derived from current, drives both the
 * button text and the selected state of its container.
 */
package com.dorrerio.heart.partner.uis.adapters;

import android.content.Context;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.TaskItemEntity;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

/**
 * Rows are routed by task type only: blood-pressure and motion tasks use one layout, and smoke,
 * weight, salt and wine tasks use the other.
 */
public class TaskAdapter extends MultiItemTypeAdapter<TaskItemEntity> {

    public TaskAdapter(Context context, List<TaskItemEntity> datas) {
        super(context, datas);
        addItemViewDelegate(2, new AssessmentClass());
        addItemViewDelegate(3, new OtherTypeClass());
    }

    private class AssessmentClass implements ItemViewDelegate<TaskItemEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_task_estboold;
        }

        @Override
        public boolean isForViewType(TaskItemEntity item, int position) {
            return Constants.TaskType.beTestBoold(item.getType()) || Constants.TaskType.beMotion(item.getType());
        }

        @Override
        public void convert(CommonHolder holder, TaskItemEntity task, int position) {
            holder.setTextNotHide(R.id.tv_title, task.getTitle());
            if (Constants.TaskType.beTestBoold(task.getType())) {
                holder.setImage(R.id.img_logo, R.drawable.ic_task_abnormal, true);
                // Progress reads as Today: current/count, for example Today: 1/2. It is drawn in a
                // dark colour whose ARGB alpha byte is 0x66, making it partly transparent.
                holder.setTextNotHide(R.id.tv_abnormal_tag, String.format("今日：%s/%s", task.getCurrent(), task.getCount()));
                holder.setTextColor(R.id.tv_abnormal_tag, 0x660E1823);
                // A measurement task is done only when current is nonzero and has reached count.
                // So 2/2 is done and 1/2 is not. 0/0 is also not done, even though 0 >= 0 alone
                // would pass. Done shows checked in; otherwise the button reads go measure.
                boolean isDone = task.getCurrent() != 0 && task.getCurrent() >= task.getCount();
                holder.setTextNotHide(R.id.tv_next, isDone ? "已打卡" : "去测量");
                holder.setSelected(R.id.fl_go_next, isDone);
            } else if (Constants.TaskType.beMotion(task.getType())) {
                holder.setImage(R.id.img_logo, R.drawable.ic_task_sport, true);
                holder.setTextNotHide(R.id.tv_abnormal_tag, String.format("今日：%s/%s", task.getCurrent(), task.getCount()));
                holder.setTextColor(R.id.tv_abnormal_tag, 0x660E1823);
                // Motion tasks ignore count, so any nonzero current, such as 1/3, already marks
                // the task checked in.
                boolean isDone = task.getCurrent() != 0;
                holder.setTextNotHide(R.id.tv_next, isDone ? "已打卡" : "去打卡");
                holder.setSelected(R.id.fl_go_next, isDone);
            }
        }
    }

    private class OtherTypeClass implements ItemViewDelegate<TaskItemEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_task_others;
        }

        @Override
        public boolean isForViewType(final TaskItemEntity item, int position) {
            return Constants.TaskType.beSmoke(item.getType()) || Constants.TaskType.beWight(item.getType())
                    || Constants.TaskType.beSuger(item.getType()) || Constants.TaskType.beWine(item.getType());
        }

        @Override
        public void convert(CommonHolder holder, TaskItemEntity task, int position) {
            holder.setTextNotHide(R.id.tv_title, task.getTitle());
            // The task's own selected flag and the default go check in text are set first. The
            // completion check at the end of convert then sets both again.
            holder.setSelected(R.id.fl_go_next, task.isBeSelected());
            holder.setTextNotHide(R.id.tv_next, "去打卡");
            // isForViewType guarantees that exactly one of these four branches runs.
            if (Constants.TaskType.beSmoke(task.getType())) {
                holder.setImage(R.id.img_logo, R.drawable.ic_task_smoke, true);
            } else if (Constants.TaskType.beWight(task.getType())) {
                holder.setImage(R.id.img_logo, R.drawable.ic_task_wight, true);
            } else if (Constants.TaskType.beSuger(task.getType())) {
                holder.setImage(R.id.img_logo, R.drawable.ic_task_salt, true);
            } else if (Constants.TaskType.beWine(task.getType())) {
                holder.setImage(R.id.img_logo, R.drawable.ic_task_wine, true);
            }
            // The final button text and container selection depend on current alone. Any nonzero
            // current, such as 1/1 or 3/1, reads checked in and selects the container. Zero reads
            // go check in.
            boolean isDone = task.getCurrent() != 0;
            holder.setSelected(R.id.fl_go_next, isDone);
            holder.setTextNotHide(R.id.tv_next, isDone ? "已打卡" : "去打卡");
        }
    }
}
