/*
 * Shows a refreshable list of practice items for the current user and exits the app from a
 * back-key dialog. onMisaliaCreate binds the views and builds the RecyclerView, the swipe layout
 * and a VacancyPresenter backed by VacancyProxySource, then starts the first load. The presenter
 * answers through the VacancyView methods here, switching between the list, the empty layout and
 * the refresh spinner. A swipe gesture runs the same load again.
 */
package com.misalia.math.vacancy;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.math.R;
import com.misalia.math.base.ToolBarFootActivity;
import com.misalia.math.framework.DialogUtils;

import java.util.Collection;
import java.util.List;

public class VacancyActivity extends ToolBarFootActivity implements VacancyView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwpieLayout)
    SwipeRefreshLayout mSwpieLayout;

    @BindView(R.id.layout_empty)
    LinearLayout layout_empty;
    private VacancyAdpater vacancyAdpater;
    private VacancyPresenter vacancyPresenter;

    @BindView(R.id.app_title)
    TextView app_title;
    @BindView(R.id.rl_vacancy)
    RelativeLayout rl_vacancy;
    @BindView(R.id.iv_vacancy)
    ImageView iv_vacancy;
    @BindView(R.id.tv_vacancy)
    TextView tv_vacancy;

    private Dialog outDialog;
    @Override
    protected void initView() {
        app_title.setText("查漏补缺练习");
        // Disabling the footer's own entry and giving it the highlighted icon and primary text
        // colour marks this screen as the current one and stops that entry from taking clicks.
        rl_vacancy.setEnabled(false);
        Drawable vacancy= getResources().getDrawable(R.drawable.menu_44);
        iv_vacancy.setBackground(vacancy);
        tv_vacancy.setTextColor(getResources().getColor(R.color.appPrimary));
    }

    @Override
    protected void onMisaliaCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vacancy);
        // Binding must come first because every setup step below reads the bound views.
        ButterKnife.bind(this);
        addActivity(this);
        // The adapter must exist before the presenter's first load, since showVacancys writes into
        // it.
        setupRecyclerView();
        setupSwpie();
        // The presenter is created and attached before initialize, which calls back into this view
        // straight away.
        initializePresenter();
        vacancyPresenter.initialize();
    }
    private void setupSwpie() {
        mSwpieLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mSwpieLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reruns the whole load, so the list and the empty layout are hidden
                // again until the result arrives.
                vacancyPresenter.initialize();
            }
        });
    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        // One adapter serves the screen for its whole life, and each successful load replaces its
        // items.
        vacancyAdpater = new VacancyAdpater(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(vacancyAdpater);
    }

    @Override
    public void initializePresenter() {
        vacancyPresenter = new VacancyPresenter(this, VacancyProxySource.getInstance());
        vacancyPresenter.attachView(this);
    }

    // The back key shows a dialog that closes all activities and exits the app.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A new dialog is built on each back press and kept in outDialog so the exit button's
            // listener can dismiss it.
            outDialog = DialogUtils.outDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    outDialog.dismiss();
                    clearActivitys();
                    System.exit(0);
                }
            });
            outDialog.show();
            // Returning true consumes the back press, so the activity stays open unless the user
            // confirms.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected Toolbar getToolbarView() {
        return toolbar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here pairs with attachView in initializePresenter.
        vacancyPresenter.detachView();
        // Pairs with addActivity in onMisaliaCreate.
        delActivity(this);
    }

    @Override
    public void showEmptyLayout() {
        layout_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyLayout() {
        // INVISIBLE keeps the empty layout's space in the layout, unlike hideList, which collapses
        // the list with GONE.
        layout_empty.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showList() {
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList() {
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showVacancys(Collection<VacancyBean.ListBean> vacancys) {
        // The presenter passes VacancyBean.getList() here, and the adapter receives it as a List.
        vacancyAdpater.setItems((List<VacancyBean.ListBean>) vacancys);
    }

    @Override
    public void showSwpie(boolean flag) {
        // The presenter turns this on when a load starts and off again when it succeeds, fails or
        // finds no items.
        mSwpieLayout.setRefreshing(flag);
    }
}
