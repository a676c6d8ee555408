/*
 * Feeds a RecyclerView with error-card rows, each row showing the entry's chapter name and date.
 * The adapter owns its list: setItems replaces the contents and tells the view to rebind, and each
 * bind reads the entry at its position.
 */
package com.misalia.math.vacancy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misalia.math.R;
import com.misalia.math.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the card list: the card's chapter and date.
 */
public class VacancyAdpater extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Starts empty rather than null, so getItemCount returns 0 before the first setItems call.
     */
    private List<VacancyBean.ListBean> mVacancyList = new ArrayList<>();

    public VacancyAdpater(Context context) {
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(parent, R.layout.list_item_vacancy);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        VacancyBean.ListBean vacancy = mVacancyList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_chapter)).setText(vacancy.getChapterName());
        ((TextView) holder.itemView.findViewById(R.id.tv_date)).setText(vacancy.getDate());
    }

    @Override
    public int getItemCount() {
        return mVacancyList.size();
    }

    public void setItems(List<VacancyBean.ListBean> vacancys) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list only show after another setItems call. A null argument makes addAll throw.
        mVacancyList.clear();
        mVacancyList.addAll(vacancys);
        notifyDataSetChanged();
    }
}
