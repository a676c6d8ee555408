/*
 * Lists stages in a popup. Each row shows the stage's name through SectionBean.toString.
 */
package com.misalia.math.login;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.misalia.math.R;

import java.util.List;

public class SectionAdpater extends ArrayAdapter<SectionBean> {

    public SectionAdpater(List<SectionBean> sectionList, Context context) {
        super(context, R.layout.list_item_popup, sectionList);
    }
}
