/*
 * Shows account sources in a list, with a tick on each picked row. A row can be marked picked in
 * two ways: its source's state is 1, or its position equals defaultIndex, which a caller can set
 * before any source has been tapped.
 */
package com.misalia.math.source;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.misalia.math.R;
import com.misalia.math.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The account sources; a tapped row becomes the only picked one and goes to the listener.
 */
public class SourceAdpater extends RecyclerView.Adapter<BaseViewHolder> {

    private List<Source> mSources = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * -1 means no row is marked by position.
     */
    private int defaultIndex = -1;

    public SourceAdpater(Context context) {
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * Copies the sources into the adapter's own list, so later changes to the caller's list do not
     * show. The Source objects are shared, though, and their state changes when a row is tapped.
     */
    public void setItems(List<Source> sources) {
        mSources.clear();
        mSources.addAll(sources);
        notifyDataSetChanged();
    }

    public void setDefaultIndex(int index) {
        defaultIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(parent, R.layout.list_item_source);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final Source source = mSources.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_source_name)).setText(source.getName());
        // If defaultIndex points at one row while another row has state 1, both show a tick until
        // the first tap clears defaultIndex.
        boolean picked = source.getState() == 1 || position == defaultIndex;
        holder.itemView.findViewById(R.id.iv_source_state)
                .setBackgroundResource(picked ? R.drawable.tick : R.drawable.tick_none);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultIndex = -1;
                for (Source other : mSources) {
                    other.setState(0);
                }
                source.setState(1);
                notifyDataSetChanged();
                // The listener must be set before the first tap, because it is called without a
                // null check.
                mOnItemClickLitener.onItemClick(source);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSources.size();
    }
}
