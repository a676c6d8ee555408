/*
 * Holds the fixed list of selectable sources and the user's pick, and on confirmation makes that
 * pick the active server. The chosen source's base URL goes into RequestApi.API_BASE and its key
 * is saved as the remembered source. Its URL and index are also stored in preferences named after
 * that key, which SplashActivity reads back later.
 */
package com.misalia.math.source;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.misalia.math.R;
import com.misalia.math.base.BasePresenter;
import com.misalia.math.framework.Constant;
import com.misalia.math.framework.RequestApi;
import com.misalia.math.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class SourcePresenter extends BasePresenter<SourceView> {

    /**
     * Set by a list tap or by a preselection in initialize; while it is null, toSure only shows a
     * toast.
     */
    private Source mSource;
    private int mIndex;

    private Activity mActivity;

    public SourcePresenter(Activity activity) {
        mActivity = activity;
    }

    public void initialize(int index) {
        List<Source> sources = new ArrayList<>();
        sources.add(new Source(1, "示例教育应用云平台", "http://cloud.example/PageAnswerSysTech/", 0, "gongwang"));
        sources.add(new Source(2, "甲地平台", "http://platform-b.example:6688/PageAnswerSysTech/", 0,"panlong"));
        sources.add(new Source(3, "乙地平台", "http://platform-c.example:9999/PageAnswerSysTech/", 0,"yuxi"));
        sources.add(new Source(4, "示例·教育云规模化服务项目平台", "http://cloud.example/PageAnswerSysTech/", 0,"yangguang"));
        sources.add(new Source(5, "丙地平台", "http://platform-e.example/PageAnswerSysTech/", 0,"sanya"));
        // index is 1-based and must be -1 or 1 to 5. For example, 3 marks the third source with
        // state 1, makes it the pick, and tells the view to highlight position 2.
        if (index != -1) {
            Source selectedSource = sources.get(index - 1);
            selectedSource.setState(1);
            mSource = selectedSource;
            view.setDefaultIndex(index - 1);
        }
        this.view.showSources(sources);
    }


    public void toSure() {
        if (mSource != null) {
            // Points later requests at the chosen server before the login screen opens.
            RequestApi.API_BASE = mSource.getValue();
            mIndex = mSource.getIndex();

            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("index", mSource.getIndex());
            intent.putExtra("loginPre",mActivity.getIntent().getStringExtra("loginPre"));
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.in, R.anim.out);


            // Saving the source key under Constant.sourceKey is what lets the splash screen skip
            // this picker next time; commit writes synchronously.
            SharedPreferences.Editor sourceEdit = mActivity.getSharedPreferences(Constant.sourceSp, Activity.MODE_PRIVATE).edit();
            sourceEdit.putString(Constant.sourceKey, mSource.getAb()).commit();
            // Per-source preferences are named by the source's short code, so each source keeps
            // its own URL and index.
            Constant.spName = mSource.getAb();
            SharedPreferences.Editor editor = mActivity.getSharedPreferences(Constant.spName, Activity.MODE_PRIVATE).edit();
            editor.putString(Constant.urlKey, mSource.getValue())
                    .putInt(Constant.index, mSource.getIndex())
                    .commit();
        } else {
            Toast.makeText(mActivity, "请选择帐号来源", Toast.LENGTH_SHORT).show();
        }
    }

    public void setSource(Source source) {
        this.mSource = source;
    }

}
