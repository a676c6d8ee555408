/*
 * Lets the user pick an account source from a list and confirm it. onCreate binds views, builds a
 * SourcePresenter, wires the adapter's tap callback to the presenter, then asks the presenter to
 * fill the list using the "index" extra. The presenter answers through showSources and
 * setDefaultIndex. The confirm button hands control to the presenter's toSure.
 */
package com.misalia.math.source;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.math.R;
import com.misalia.math.base.ToolbarActivity;

import java.util.Collection;
import java.util.List;

public class SourceActivity extends ToolbarActivity implements SourceView {

    @BindView(R.id.app_title)
    TextView app_title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private SourcePresenter sourcePresenter;
    private SourceAdpater sourceAdpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_source);
        ButterKnife.bind(this);
        app_title.setText("登录");
        addActivity(this);
        // The presenter must exist with this view attached before initialize runs.
        // setupRecyclerView must also come first, because the presenter's callbacks write into
        // sourceAdpater.
        initializePresenter();
        setupRecyclerView();
        // A missing extra yields -1, which means no source is preselected.
        sourcePresenter.initialize(getIntent().getIntExtra("index", -1));

    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        sourceAdpater = new SourceAdpater(this);
        // A tap only records the chosen source; nothing else happens until the confirm button is
        // pressed.
        sourceAdpater.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(Source source) {
                sourcePresenter.setSource(source);
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(sourceAdpater);
    }

    @Override
    public void initializePresenter() {
        sourcePresenter = new SourcePresenter(this);
        sourcePresenter.attachView(this);
    }

    @Override
    protected Toolbar getToolbarView() {
        return null;
    }

    @Override
    public void showSources(Collection<Source> sourceCollection) {
        // The cast needs a List. The presenter passes an ArrayList, but any other Collection type
        // would throw ClassCastException here.
        sourceAdpater.setItems((List<Source>) sourceCollection);
    }

    @Override
    public void setDefaultIndex(int index) {
        sourceAdpater.setDefaultIndex(index);
    }

    @OnClick(R.id.btn_sure)
    public void onClickSure(View view) {
        sourcePresenter.toSure();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter and undoes the addActivity call made in onCreate.
        sourcePresenter.detachView();
        delActivity(this);
    }
}
