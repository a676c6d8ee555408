/*
 * View holder that hands its parent and layout resource to BaseViewHolder. Its ll_layout field is
 * filled by FootViewHolder_ViewBinding.
 */
package com.misalia.math.framework;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.misalia.math.R;
import com.misalia.math.base.BaseViewHolder;

public class FootViewHolder extends BaseViewHolder{

    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;

    public FootViewHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        super(parent,layoutRes);
    }

}
