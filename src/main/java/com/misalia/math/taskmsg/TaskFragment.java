/*
 * Shows a paged task list inside TaskMsgActivity and acts as the TaskView for TaskPresenter.
 * onCreateView binds views, sets up pull-to-refresh and the list, creates the presenter and the
 * loading dialog, and then runs the first load only if the page is visible. Row actions (vacancy,
 * answer, PDF) and scroll-to-end paging are passed to the presenter by position, and the presenter
 * updates the screen through the callbacks here.
 */
package com.misalia.math.taskmsg;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.math.R;
import com.misalia.math.framework.DialogUtils;
import com.misalia.math.framework.LazyFragment;
import com.misalia.math.taskmsg.task.OnItemClickListener;
import com.misalia.math.taskmsg.task.TaskAdpater;
import com.misalia.math.taskmsg.task.TaskBean;
import com.misalia.math.taskmsg.task.TaskPresenter;
import com.misalia.math.taskmsg.task.TaskProxySource;
import com.misalia.math.taskmsg.task.TaskView;

import java.util.List;

public class TaskFragment extends LazyFragment implements TaskView {
    private TaskPresenter taskPresenter;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.mSwpieLayout) SwipeRefreshLayout mSwpieLayout;
    @BindView(R.id.layout_empty) LinearLayout layout_empty;
    private TaskAdpater taskAdpater;
    private Dialog dialog;
    private String TAG = "TaskMsgActivity";
    /**
     * Set before loadMore and reset through the isLoading callback; it blocks duplicate page
     * requests.
     */
    private boolean isLoading = false;
    /**
     * Set in onCreateView and cleared by the first load, so initialize runs through lazyLoad only
     * once.
     */
    private boolean isCreate = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "TaskFragment：onCreateView");
        View view = inflater.inflate(R.layout.fragment_task,container,false);
        // Views must be bound before the setup methods use them.
        ButterKnife.bind(this,view);
        setupSwpie();
        setupRecyclerView();
        // The presenter and the dialog must exist before lazyLoad, which may start a load that
        // shows the dialog.
        initializePresenter();
        dialog = DialogUtils.loadDialog(getContext(),"正在加载，请稍后...");
        isCreate = true;
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        // isUIVisib is inherited. If it is false here, isCreate stays true, and a later call loads
        // once the page is visible.
        if(isCreate&&isUIVisib){
            Log.e(TAG, "TaskFragment：加载数据...");
            //这里进行数据加载
            taskPresenter.initialize();
            isCreate = false;
        }
    }

    private void initializePresenter(){
        // Unlike MessageFragment, the context passed is getContext() rather than the activity.
        taskPresenter = new TaskPresenter(getContext(),TaskProxySource.getInstance());
        taskPresenter.attachView(this);
    }
    private void setupSwpie(){
        mSwpieLayout.setColorSchemeResources(
                R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mSwpieLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh goes through the same initialize as the first load.
                taskPresenter.initialize();
            }
        });
    }
    private void setupRecyclerView(){
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        taskAdpater = new TaskAdpater(getContext());
        mRecyclerView.setAdapter(taskAdpater);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Acts only when the final item is visible, for example position 9 with 10 items.
                if (lastVisiblePosition+1 == taskAdpater.getItemCount()) {
                    boolean isRefresh = mSwpieLayout.isRefreshing();
                    // During a refresh, no more pages are requested.
                    if (isRefresh) {
                        taskAdpater.notifyItemRemoved(taskAdpater.getItemCount());
                    } else{
                        // With no further pages, only the adapter notification at getItemCount()
                        // is sent.
                        boolean more = taskPresenter.isMore();
                        if (!more) {
                            taskAdpater.notifyItemRemoved(taskAdpater.getItemCount());
                        } else {
                            // onScrolled fires repeatedly at the end of the list, so this flag
                            // stops a second loadMore before the first one reports back.
                            if (!isLoading) {
                                isLoading = true;
                                taskPresenter.loadMore();
                            }
                        }
                    }
                }
            }
        });
        taskAdpater.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onTaskVacancy(int position) {
                taskPresenter.onTaskVacancy(position);
            }

            @Override
            public void onTaskAnswer(int position) {
                taskPresenter.onTaskAnswer(position);
            }

            @Override
            public void onShowPdf(int position) {
                taskPresenter.onShowPdf(position);
            }
        });
    }

    @Override
    public void showSwpie(boolean flag) {
        mSwpieLayout.setRefreshing(flag);
    }

    @Override
    public void isLoading(boolean flag) {
        isLoading  = flag;
    }

    @Override
    public void showTasks(List<TaskBean.ListBean> taskList) {
        taskAdpater.setItems(taskList);
    }

    @Override
    public void onChangeisRead(int postion) {
        taskAdpater.onChangeisRead(postion);
    }

    @Override
    public void showLoadDialog() {
        dialog.show();
    }

    @Override
    public void dimssLoadDialog() {
        dialog.dismiss();
    }

    @Override
    public void showEmptyLayout() {
        layout_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyLayout() {
        layout_empty.setVisibility(View.GONE);
    }

    @Override
    public void showList() {
        // Unlike MessageFragment, no extra container is toggled together with the list.
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList() {
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setReadFlag(boolean flag) {
        // Assumes the host is TaskMsgActivity; any other host makes this cast throw
        // ClassCastException.
        TaskMsgActivity activity = (TaskMsgActivity) getActivity();
        activity.setReadFlag(flag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's link to this fragment, which was set by attachView.
        taskPresenter.detachView();
    }
}
