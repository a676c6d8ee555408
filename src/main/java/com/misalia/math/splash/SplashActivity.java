/*
 * Opening screen whose start button routes the user based on saved preferences. With no remembered
 * source it opens the source picker. Otherwise it restores that source's preference name and
 * server URL into the shared Constant and RequestApi fields, then opens either login or the
 * picker, passing the saved index.
 */
package com.misalia.math.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.math.R;
import com.misalia.math.base.BaseActivity;
import com.misalia.math.framework.Constant;
import com.misalia.math.framework.RequestApi;
import com.misalia.math.login.LoginActivity;
import com.misalia.math.source.SourceActivity;

public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        addActivity(this);
    }

    @Override
    public void initializePresenter() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delActivity(this);
    }

    @OnClick(R.id.startlearn)
    public void startLearn(View view) {
        navigateToHomePage();
    }

    private void navigateToHomePage() {
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.sourceSp, MODE_PRIVATE);
        String ab = sharedPreferences.getString(Constant.sourceKey, "");
        // When no source is saved yet, the picker opens without an index extra, so nothing is
        // preselected there.
        if (TextUtils.isEmpty(ab)) {
            Intent intent = new Intent(this, SourceActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in, R.anim.out);
        } else {
            // Restores the same global state that SourcePresenter.toSure sets when a source is
            // confirmed.
            Constant.spName = ab;
            SharedPreferences sp = getSharedPreferences(Constant.spName, MODE_PRIVATE);
            RequestApi.API_BASE = sp.getString(Constant.urlKey, "");
            Intent intent = null;
            // Saved credentials go straight to login, otherwise the source has to be picked again
            if (!TextUtils.isEmpty(sp.getString(Constant.userId_key, "")) &&
                    !TextUtils.isEmpty(sp.getString(Constant.userPwd_key, ""))) {
                intent = new Intent(this, LoginActivity.class);
            } else {
                intent = new Intent(this, SourceActivity.class);
            }
            // Both targets get the stored 1-based index, or -1 if none was saved; the picker uses
            // it to preselect a row.
            intent.putExtra("index", sp.getInt(Constant.index, -1));
            startActivity(intent);
            overridePendingTransition(R.anim.in, R.anim.out);
        }
    }
}
