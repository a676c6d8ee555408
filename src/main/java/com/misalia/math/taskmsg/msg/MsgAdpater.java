/*
 * Shows a paged list of task messages in a RecyclerView, with one footer row after the last
 * message. The adapter keeps its own list of messages: setItems fills it and onChangeisRead
 * changes it in place, and each call redraws the whole list. MsgViewHolder draws each message row,
 * choosing colours, a read-state drawable, an avatar and an error-book link from the message's
 * flag, task type and sex. Clicks go to an OnItemClickLitener as a position: task type 2 goes to
 * onErrorBookClick and every other type goes to onItemClick.
 */
package com.misalia.math.taskmsg.msg;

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

import java.util.ArrayList;
import java.util.List;

public class MsgAdpater extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private Context mContext;
    /**
     * The list object belongs to the adapter and setItems copies entries into it, but the message
     * objects themselves are shared with the caller.
     */
    private List<MsgBean.ListBean> mMsgList = new ArrayList<>();

    /**
     * Must be set before any row is clicked, because the click handlers call it directly.
     */
    private OnItemClickLitener onItemClickLitener;

    public MsgAdpater(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two codes; getItemViewType only ever returns
        // those two.
        BaseViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            viewHolder = new MsgViewHolder(parent, R.layout.list_item_msg);
            ButterKnife.bind(this, viewHolder.itemView);
        } else if (viewType == TYPE_FOOTER) {
            viewHolder = new FootViewHolder(parent, R.layout.foot_layout);
            ButterKnife.bind(this, viewHolder.itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof MsgViewHolder) {
            // Position is always below mMsgList.size() here, since only the last position is a
            // footer.
            MsgBean.ListBean msg = mMsgList.get(position);
            MsgViewHolder msgViewHolder = (MsgViewHolder) holder;
            msgViewHolder.bind(msg);

            int task_type = msg.getTask_type();
            switch (task_type) {
                case 2:
                    // The handler captures the position at bind time and is replaced on every
                    // bind, so a recycled holder reports the row it currently shows.
                    msgViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickLitener.onErrorBookClick(position);
                        }
                    });
                    break;
                default:
                    msgViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickLitener.onItemClick(position);
                        }
                    });
                    break;
            }

        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // getItemCount includes the footer, so the footer shows only with at least 10
            // messages: 9 messages give a count of 10 and hide it, and 10 messages give 11 and
            // show it.
            if (getItemCount() <= 10) {
                footViewHolder.itemView.setVisibility(View.GONE);
            } else {
                footViewHolder.itemView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list has no footer either; otherwise one extra slot follows the messages, so 5
        // messages give 6 rows.
        return mMsgList.size() == 0 ? 0 : mMsgList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with 3 messages the count is 4 and position 3 is
        // TYPE_FOOTER.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    public void onChangeisRead(int postion) {
        // Flag 0 is the greyed look drawn by MsgViewHolder.bind; the whole list is redrawn, not
        // only this row.
        mMsgList.get(postion).setFlag(0);
        notifyDataSetChanged();
    }

    public void setItems(List<MsgBean.ListBean> msgList) {
        // Clearing before adding makes the adapter show exactly the given list, with no leftover
        // rows from earlier calls.
        mMsgList.clear();
        mMsgList.addAll(msgList);
        notifyDataSetChanged();
    }

    class MsgViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_msg_icon)
        ImageView iv_msg_icon;
        @BindView(R.id.tv_msg_teacher_name)
        TextView tv_msg_teacher_name;
        @BindView(R.id.tv_msg_time)
        TextView tv_msg_time;
        @BindView(R.id.tv_msg_desc)
        TextView tv_msg_desc;
        @BindView(R.id.iv_task_read_flag)
        ImageView iv_task_read_flag;
        @BindView(R.id.tv_toErrorBook)
        TextView tv_toErrorBook;

        public MsgViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(parent, layout);
        }

        public void bind(MsgBean.ListBean msg) {
            tv_msg_teacher_name.setText(msg.getName());
            tv_msg_time.setText(msg.getDate());
            tv_msg_desc.setText(msg.getResource());
            // Flag 0 draws the row greyed with tick_none, and flag 1 draws darker text, a blue
            // error-book link and read_flag; any other value leaves whatever colours and drawable
            // a reused holder last had.
            int isread = msg.getFlag();
            switch (isread) {
                case 0:
                    iv_task_read_flag.setBackgroundResource(R.drawable.tick_none);
                    tv_msg_teacher_name.setTextColor(Color.parseColor("#cacaca"));
                    tv_msg_desc.setTextColor(Color.parseColor("#cacaca"));
                    tv_toErrorBook.setTextColor(Color.parseColor("#cacaca"));
                    break;
                case 1:
                    iv_task_read_flag.setBackgroundResource(R.drawable.read_flag);
                    tv_msg_teacher_name.setTextColor(Color.parseColor("#333333"));
                    tv_msg_desc.setTextColor(Color.parseColor("#999999"));
                    tv_toErrorBook.setTextColor(Color.parseColor("#0099ff"));
                    break;
            }
            // The error-book link is visible only for task type 2, matching the click routing in
            // onBindViewHolder.
            int task_type = msg.getTask_type();
            switch (task_type) {
                case 2:
                    tv_toErrorBook.setVisibility(View.VISIBLE);
                    break;
                default:
                    tv_toErrorBook.setVisibility(View.GONE);
                    break;
            }
            // Sex 0 picks the male avatar and 1 the female one; any other value keeps the previous
            // background.
            int sex = msg.getSex();
            switch (sex) {
                case 0:
                    iv_msg_icon.setBackgroundResource(R.drawable.msg_teacher_male);
                    break;
                case 1:
                    iv_msg_icon.setBackgroundResource(R.drawable.msg_teacher_female);
                    break;
            }
        }
    }
}
