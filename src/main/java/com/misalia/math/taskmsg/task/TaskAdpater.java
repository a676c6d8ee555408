/*
 * Shows a paged list of tasks in a RecyclerView, with one footer row after the last task and no
 * footer when there are no tasks. TaskViewHolder draws each task row from the task's type and
 * flag. A click first requests external storage write permission; once it is granted, the row
 * position goes to the OnItemClickListener method chosen by the task type. setItems replaces the
 * whole list and redraws it, and onChangeisRead sets one task's flag to 0 and redraws only that
 * row.
 */
package com.misalia.math.taskmsg.task;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.math.R;
import com.misalia.math.base.BaseViewHolder;
import com.misalia.math.framework.FootViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TaskAdpater extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The list object belongs to the adapter and setItems copies into it; its elements are the
     * caller's beans.
     */
    private List<TaskBean.ListBean> mTaskList = new ArrayList<>();
    /**
     * View types returned by getItemViewType: task rows, and the footer that takes the last
     * position.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Used to get the RxPermissions instance for the permission request made on a click.
     */
    private Context mContext;
    /**
     * Called only after permission is granted and only for task types 2 to 8. It is used without a
     * null check, so it must be set before such a click.
     */
    private OnItemClickListener onItemClickListener;

    public TaskAdpater(Context context) {

        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two defined ones; getItemViewType returns
        // only those two.
        BaseViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            viewHolder = new TaskViewHolder(parent, R.layout.list_item_task);
            ButterKnife.bind(TaskAdpater.this, viewHolder.itemView);

        } else if (viewType == TYPE_FOOTER) {
            viewHolder = new FootViewHolder(parent, R.layout.foot_layout);
            ButterKnife.bind(TaskAdpater.this, viewHolder.itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof TaskViewHolder) {
            // The task is read here to draw the row; the click handler looks the task up again
            // later by the same captured position.
            final TaskBean.ListBean task = mTaskList.get(position);
            TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
            taskViewHolder.bind(task);
            taskViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The result arrives in accept. A denied request (false) does nothing, and
                    // task types outside 2 to 8 fall through the switch without a call. Types 2
                    // and 3 go to onShowPdf, 4 and 5 to onTaskVacancy, and 6 to 8 to onTaskAnswer.
                    RxPermissions.getInstance(mContext)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(@NonNull Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        int task_type = mTaskList.get(position).getTask_type();
                                        switch (task_type) {
                                            case 2:
                                            case 3://显示练习与解析
                                                onItemClickListener.onShowPdf(position);
                                                break;
                                            case 4:
                                            case 5://整体补缺
                                                onItemClickListener.onTaskVacancy(position);
                                                break;
                                            case 6:
                                            case 7:
                                            case 8://补缺答案
                                                onItemClickListener.onTaskAnswer(position);
                                                break;
                                        }
                                    }
                                }
                            });

                }
            });
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // getItemCount includes the footer, so the threshold applies to tasks plus one: 9
            // tasks give 10 and hide the footer, and 10 tasks give 11 and show it.
            if (getItemCount() <= 10) {// 条目不多时隐藏底部布局
                footViewHolder.itemView.setVisibility(View.GONE);
            } else {
                footViewHolder.itemView.setVisibility(View.VISIBLE);
            }

        }
    }

    public void setItems(List<TaskBean.ListBean> taskBeens) {

        // Clearing and then adding replaces the full content, and notifyDataSetChanged redraws
        // every row, including the footer's visibility.
        mTaskList.clear();
        mTaskList.addAll(taskBeens);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // An empty list returns 0 so that no footer appears on its own. Otherwise one extra slot
        // is counted for the footer; for example, 3 tasks give 4 positions, 0 to 2 for tasks and 3
        // for the footer.
        if (mTaskList.size() == 0) {
            return 0;
        } else {
            return mTaskList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 3 tasks, position 3 gives 3 + 1 == 4 and so is
        // TYPE_FOOTER.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Sets the flag to 0, which bind draws with tick_none and grey text, and rebinds only that
     * row. The position must be a task position, not the footer's.
     */
    public void onChangeisRead(int postion) {
        mTaskList.get(postion).setFlag(0);
        notifyItemChanged(postion);
    }

    /**
     * Holds a task row's five views, whose BindView ids match those looked up in the binding
     * class; bind fills them from one task.
     */
    class TaskViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_task_icon)
        ImageView iv_task_icon;
        @BindView(R.id.tv_task_type)
        TextView tv_task_type;
        @BindView(R.id.iv_task_read_flag)
        ImageView iv_task_read_flag;
        @BindView(R.id.tv_task_time)
        TextView tv_task_time;
        @BindView(R.id.tv_task_desc)
        TextView tv_task_desc;

        public TaskViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(parent, layout);
        }

        /**
         * The type switch sets the icon, the label and a description that quotes the task's show
         * name; types other than 2 to 8 set none of these views.
         */
        public void bind(TaskBean.ListBean task) {
            int task_type = task.getTask_type();
            switch (task_type) {
                case 2://练习
                    iv_task_icon.setBackgroundResource(R.drawable.task_exercise);
                    tv_task_type.setText("【练习分享】");
                    tv_task_desc.setText("你已有\"" + task.getShow_name() + "\"的练习，快去练习吧!");
                    break;
                case 3://解析
                    iv_task_icon.setBackgroundResource(R.drawable.task_analyze);
                    tv_task_type.setText("【解析分享】");
                    tv_task_desc.setText("你已有\"" + task.getShow_name() + "\"的答案，快去对答案吧!");
                    break;
                case 4:
                case 5://整体练习
                    iv_task_icon.setBackgroundResource(R.drawable.task_vacancy);
                    tv_task_type.setText("【补缺分享】");
                    tv_task_desc.setText("你已有\"" + task.getShow_name() + "\"的整体补缺练习，快来练习吧!");
                    break;
                case 6:
                case 7:
                case 8://补缺答案
                    iv_task_icon.setBackgroundResource(R.drawable.task_answer);
                    tv_task_type.setText("【补缺答案】");
                    tv_task_desc.setText("你已有\"" + task.getShow_name() + "\"的自选补缺答案，快来对答案!");
                    break;


            }
            // Flag 0 draws tick_none with grey text, and flag 1 draws read_flag with darker text;
            // any other value changes neither. The date is set for every task.
            int isread = task.getFlag();
            switch (isread) {
                case 0:
                    iv_task_read_flag.setBackgroundResource(R.drawable.tick_none);
                    tv_task_type.setTextColor(Color.parseColor("#cacaca"));
                    tv_task_desc.setTextColor(Color.parseColor("#cacaca"));
                    break;
                case 1:
                    iv_task_read_flag.setBackgroundResource(R.drawable.read_flag);
                    tv_task_type.setTextColor(Color.parseColor("#333333"));
                    tv_task_desc.setTextColor(Color.parseColor("#999999"));
                    break;

            }
            tv_task_time.setText(task.getDate());
        }
    }

}
