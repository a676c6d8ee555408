/*
 * Shows modules as numbered, checkable rows and reports check changes to a listener. setItems
 * copies the module references into the adapter's own list and redraws every row. Clicking a row's
 * check area flips the module's state between 0 and 1, tells the listener to add or remove that
 * module, and redraws the row.
 */
package com.misalia.math.errorbook;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.math.R;
import com.misalia.math.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ErrorBookAdpater extends RecyclerView.Adapter<ErrorBookAdpater.ErrorBookViewHolder> {
    private List<ModuleBean.ListBean> moduleList=new ArrayList<>();
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public ErrorBookAdpater (Context context){
        this.mContext=context;
    }

    @Override
    public ErrorBookViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        ErrorBookViewHolder errorBookViewHolder=new ErrorBookViewHolder(parent,R.layout.list_item_errorpoint);
        ButterKnife.bind(this,errorBookViewHolder.itemView);

        return errorBookViewHolder;
    }

    @Override
    public void onBindViewHolder(final ErrorBookViewHolder holder, int position) {
        // The module is captured for the click handler, but the row to refresh is read from the
        // holder at click time, so it stays correct if rows have moved.
        final ModuleBean.ListBean module=moduleList.get(position);
        // Rows are numbered from 1, so position 0 shows index 1.
        holder.bind(module,position+1);
        holder.cb_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getLayoutPosition();
                int state=module.getState();
                // State 0 means unchecked. Any other value counts as checked, and a click always
                // sets it to exactly 1 or 0.
                if(state==0){
                    checkedMethod(module,pos,1);
                    mOnItemClickLitener.addItem(module);
                    holder.iv_tick.setBackgroundResource(R.drawable.tick);

                }else{
                    checkedMethod(module,pos,0);
                    mOnItemClickLitener.removeItem(module);
                    holder.iv_tick.setBackgroundResource(R.drawable.tick_none);
                }
            }
        });

    }

    /**
     * No payload-aware bind exists, so RecyclerView rebinds the row in full, and bind reapplies
     * the tick and text colours.
     */
    public void  checkedMethod(ModuleBean.ListBean module,int pos,int state){
        module.setState(state);
        notifyItemChanged(pos, module);
    }

    @Override
    public int getItemCount() {
        return moduleList.size();
    }
    void setItems( List<ModuleBean.ListBean> moduleList) {
        // Clearing first replaces the rows instead of appending, and the caller's list object
        // itself is not kept.
        this.moduleList.clear();
        this.moduleList.addAll(moduleList);
        notifyDataSetChanged();
    }
    class ErrorBookViewHolder extends BaseViewHolder{
        @BindView(R.id.cb_state)
        RelativeLayout cb_state;
        @BindView(R.id.tv_index)
        TextView tv_index;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_tick)
        ImageView iv_tick;

        public ErrorBookViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(parent, layout);
        }

        public void bind(ModuleBean.ListBean module,int postion){

            // Both branches set the tick and both colours, so a recycled row never keeps the look
            // of its previous module.
            if(module.getState()==0){
                iv_tick.setBackgroundResource(R.drawable.tick_none);
                tv_index.setTextColor(mContext.getResources().getColor(R.color.normal));
                tv_name.setTextColor(mContext.getResources().getColor(R.color.normal));
            }else{
                iv_tick.setBackgroundResource(R.drawable.tick);
                tv_index.setTextColor(mContext.getResources().getColor(R.color.select));
                tv_name.setTextColor(mContext.getResources().getColor(R.color.select));
            }
            // Concatenating with a string turns the number into text, because an int alone would
            // be taken as a resource id.
            tv_index.setText(""+postion);
            tv_name.setText(module.getName());
        }
    }
}
