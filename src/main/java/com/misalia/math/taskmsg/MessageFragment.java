/*
 * Shows a paged message list inside TaskMsgActivity and acts as the MsgView for MsgPresenter.
 * onCreateView binds the layout, wires pull-to-refresh, the list and its scroll listener, creates
 * the presenter and the loading dialog, and then tries the first load. The presenter drives the
 * screen back through the callbacks here: refresh spinner, dialog, empty layout or list, items,
 * and the host's read-flag icon. Loading more starts when the user scrolls to the last item. The
 * isLoading flag is set here and reset through the isLoading callback, which stops repeat loadMore
 * calls while a page is pending.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.math.R;
import com.misalia.math.framework.DialogUtils;
import com.misalia.math.framework.LazyFragment;
import com.misalia.math.taskmsg.msg.MsgAdpater;
import com.misalia.math.taskmsg.msg.MsgBean;
import com.misalia.math.taskmsg.msg.MsgPresenter;
import com.misalia.math.taskmsg.msg.MsgProxySource;
import com.misalia.math.taskmsg.msg.MsgView;
import com.misalia.math.taskmsg.msg.OnItemClickLitener;

import java.util.List;

public class MessageFragment extends LazyFragment implements MsgView{
    private MsgPresenter msgPresenter;
    private MsgAdpater msgAdpater;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.mSwpieLayout) SwipeRefreshLayout mSwpieLayout;
    @BindView(R.id.layout_empty) LinearLayout layout_empty;
    @BindView(R.id.fl) FrameLayout fl;
    @BindView(R.id.allChanage) TextView allChanage;
    private Dialog dialog;
    private String TAG = "TaskMsgActivity";
    /**
     * True from view creation until the first load starts. Together with the inherited isUIVisib
     * it makes the initial load run once, and only when the view exists and the page is visible.
     */
    private boolean isCreate = false;
    /**
     * Set true just before loadMore and reset only through the isLoading callback, so repeated
     * scroll events at the end of the list do not start overlapping loads.
     */
    private boolean isLoading = false; //标识是否正在加载
    @Override
    public void lazyLoad() {
        //这里进行数据加载
        if(isCreate&&isUIVisib){
            Log.e(TAG, "MessageFragment：加载数据...");
            msgPresenter.initialize();
            // Clearing isCreate means later lazyLoad calls do not reload; after the first load,
            // reloads come from the swipe listener instead.
            isCreate = false;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "MessageFragment：onCreateView");
        View view = inflater.inflate(R.layout.fragment_message,container,false);
        // Binding must come before the setup calls, because they use the bound views.
        ButterKnife.bind(this,view);
        setupSwpie();
        setupRecyclerView();
        // The presenter is created before lazyLoad below, which calls into it. The dialog is also
        // created before lazyLoad, because a load may ask to show it.
        initializePresenter();
        dialog = DialogUtils.loadDialog(getContext(),"正在加载，请稍后...");
        isCreate = true;
        // Loads now if the page is already visible. Otherwise isCreate stays true, so a later
        // lazyLoad call with isUIVisib true does the first load.
        lazyLoad();
        return view;
    }
    @OnClick({R.id.allChanage})
    public void allChanage(View v){
        msgPresenter.allChanage();
    }
    private void initializePresenter(){
        // Uses the activity as context and the shared MsgProxySource instance as the data source;
        // attachView registers this fragment for the MsgView callbacks.
        msgPresenter = new MsgPresenter(getActivity(),MsgProxySource.getInstance());
        msgPresenter.attachView(this);
    }

    private void setupRecyclerView(){
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        msgAdpater = new MsgAdpater(getContext());
        mRecyclerView.setAdapter(msgAdpater);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.e(TAG, "StateChanged:"+newState );
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Log.e(TAG, "onScrolled:");
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // True when the last visible row is the final adapter item, for example position
                // 19 with 20 items. Every scroll event at the end reaches this branch, so the
                // checks below decide whether a page is requested.
                if (lastVisiblePosition+1 == msgAdpater.getItemCount()) {
                    boolean isRefresh = mSwpieLayout.isRefreshing();
                    if (isRefresh) {
                        // While a pull-to-refresh is running, no page is appended; the adapter is
                        // only notified at position getItemCount().
                        msgAdpater.notifyItemRemoved(msgAdpater.getItemCount());
                    } else{
                        // isMore comes from the presenter. When it is false, only the same adapter
                        // notification is sent.
                        boolean more = msgPresenter.isMore();
                        if (!more) {
                            msgAdpater.notifyItemRemoved(msgAdpater.getItemCount());
                        } else {
                            // onScrolled fires many times at the bottom, so this guard lets only
                            // the first event start loadMore until the presenter resets the flag.
                            if (!isLoading) {
                                isLoading = true;
                                msgPresenter.loadMore();
                            }
                        }
                    }
                }
            }
        });
        msgAdpater.setOnItemClickListener(new OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                msgPresenter.changeItem(position);
            }

            @Override
            public void onErrorBookClick(int position) {
                msgPresenter.toErrorBook(position);
            }
        });
    }
    private void setupSwpie(){
        mSwpieLayout.setColorSchemeResources(
                R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mSwpieLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reruns initialize, the same entry point used for the first
                // load.
                msgPresenter.initialize();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's link to this fragment, which was set by attachView.
        msgPresenter.detachView();
    }

    @Override
    public void showSwpie(boolean flag) {
        mSwpieLayout.setRefreshing(flag);
    }
    @Override
    public void isLoading(boolean flag) {
        isLoading = flag;
    }

    @Override
    public void showMsgs(List<MsgBean.ListBean> msgList) {
        msgAdpater.setItems(msgList);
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
        mRecyclerView.setVisibility(View.VISIBLE);
        // fl is shown and hidden together with the list.
        fl.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList() {
        mRecyclerView.setVisibility(View.GONE);
        fl.setVisibility(View.GONE);
    }

    @Override
    public void setReadFlag(boolean flag) {
        // Assumes the host is TaskMsgActivity; any other host makes this cast throw
        // ClassCastException.
        TaskMsgActivity activity = (TaskMsgActivity) getActivity();
        activity.setReadFlag(flag);
    }

    @Override
    public void enableAllChange() {
        allChanage.setEnabled(true);
    }

    @Override
    public void unEnableAllChange() {
        allChanage.setEnabled(false);
    }

    @Override
    public void onChangeisRead(int postion) {
        msgAdpater.onChangeisRead(postion);
    }
}
