package com.misalia.math.login;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.misalia.math.R;

import java.util.List;

/**
 * Rows of the grade popups of login, settings and the error book, each showing a grade's name.
 */
public class GradeAdpater extends ArrayAdapter<GradeBean.ListBean> {

    public GradeAdpater(Context context) {
        super(context, R.layout.list_item_popup);
    }

    public GradeAdpater(List<GradeBean.ListBean> gradeList, Context context) {
        super(context, R.layout.list_item_popup, gradeList);
    }

    public void setmGradeList(List<GradeBean.ListBean> gradeList) {
        clear();
        addAll(gradeList);
    }
}
