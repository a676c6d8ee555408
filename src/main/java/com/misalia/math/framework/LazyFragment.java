/*
 * Base fragment that tracks whether it is shown to the user. It calls lazyLoad each time
 * setUserVisibleHint reports it visible, so lazyLoad can run more than once.
 */
package com.misalia.math.framework;

import android.support.v4.app.Fragment;

public abstract class LazyFragment extends Fragment {

    protected boolean isUIVisib = false;//标识当前Fragment的显示与隐藏

    /**
     * 在初始化view，获取view，绑定或者其它操作后，调用
     */
    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisib = true;
            /*在lazyLoad里面做初始化的操作*/
            lazyLoad();
        } else {
            isUIVisib = false;
        }
    }
}
