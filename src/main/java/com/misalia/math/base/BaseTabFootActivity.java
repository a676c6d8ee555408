/*
 * Template for screens with the four-item bottom tab bar. onCreate runs onMisaliaCreate, where a
 * subclass sets its layout and binds its views, and then runs initView, so initView can use the
 * bound views and any state read in the first step. Each tab handler starts its target screen and
 * applies the same in/out transition. When binding, the four rl_* ids are looked up as required
 * views, so a layout missing one of them fails at bind time.
 */
package com.misalia.math.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;

import butterknife.OnClick;

import com.misalia.math.R;
import com.misalia.math.errorbook.ErrorBookActivity;
import com.misalia.math.me.MeActivity;
import com.misalia.math.scans.ScansActivity;
import com.misalia.math.vacancy.VacancyActivity;

public abstract class BaseTabFootActivity extends BaseActivity {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMisaliaCreate(savedInstanceState);
        initView();
    }

    protected abstract void onMisaliaCreate(Bundle savedInstanceState);

    protected abstract void initView();

    /**
     * No intent flags are set, so how the new screen stacks on existing ones depends on its
     * manifest launch mode.
     */
    @OnClick(R.id.rl_errorbook)
    public void toErrorBook(View view){
        Intent intent = new Intent(this,ErrorBookActivity.class);
        startActivity(intent);
        // Runs right after startActivity to replace the default transition with the in/out
        // animations.
        overridePendingTransition(R.anim.in,R.anim.out);
    }

    @OnClick(R.id.rl_scans)
    public void toScans(View view){
        Intent intent = new Intent(this,ScansActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in,R.anim.out);
    }

    @OnClick(R.id.rl_vacancy)
    public void toVacancy(View view){
        Intent intent = new Intent(this,VacancyActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in,R.anim.out);
    }

    @OnClick(R.id.rl_me)
    public void toMe(View view){
        Intent intent = new Intent(this,MeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in,R.anim.out);
    }

}
