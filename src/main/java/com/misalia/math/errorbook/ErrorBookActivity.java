/*
 * Screen for the error-book tab. The user picks a grade and then a chapter from drop-down popups,
 * ErrorBookPresenter loads items into the list, row add and remove events go to the presenter, and
 * the submit button asks it to act. The presenter drives the screen back through the ErrorBookView
 * methods, which toggle the progress bar, empty text, item layout and dialogs. A chapterId extra
 * in the launching or a later intent selects a chapter directly. Back asks for confirmation, then
 * finishes every registered screen and exits the process.
 */
package com.misalia.math.errorbook;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.math.R;
import com.misalia.math.base.ToolBarFootActivity;
import com.misalia.math.framework.Constant;
import com.misalia.math.framework.DialogUtils;
import com.misalia.math.framework.PixelFormat;
import com.misalia.math.login.GradeAdpater;
import com.misalia.math.login.GradeBean;
import com.misalia.math.scans.ScansActivity;

import java.util.Collection;
import java.util.List;

public class ErrorBookActivity extends ToolBarFootActivity implements ErrorBookView {

    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_chapter)
    TextView tv_chapter;
    @BindView(R.id.iv_errorbook)
    ImageView iv_errorbook;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.layout_empty)
    TextView layout_empty;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_module)
    LinearLayout layout_module;
    @BindView(R.id.rl_errorbook)
    RelativeLayout rl_errorbook;
    @BindView(R.id.app_title)
    TextView app_title;
    @BindView(R.id.tv_errorbook)
    TextView tv_errorbook;
    private PopupWindow window;
    private ErrorBookPresenter errorBookPresenter;
    private ErrorBookAdpater errorBookAdpater;
    /**
     * Read from the "chapterId" extra in onMisaliaCreate and again in onNewIntent; null means no
     * chapter was passed.
     */
    private String chapterId;
    /**
     * dialog is the loading dialog shown by showLoadDialog; repeatDialog offers the two actions
     * wired in initView.
     */
    private Dialog dialog,repeatDialog;
    private Dialog outDialog;
    private String TAG = "ErrorBookActivity";
    /**
     * Opened in initView; its user_id entry is read as a boolean flag that defaults to true.
     */
    private SharedPreferences sp;

    @Override
    protected void initView() {
        app_title.setText("错题卡");

        dialog = DialogUtils.loadDialog(this,"正在生成文件，请稍后...");
        // The first button keeps the current items visible. The second clears the presenter's
        // error books, switches to the empty state and opens the scan screen.
        repeatDialog = DialogUtils.isRepeatDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                repeatDialog.dismiss();
                hideEmptyLayout();
                showPointsLayout();
                hideProgressBar();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                repeatDialog.dismiss();
                errorBookPresenter.clearErrorBooks();
                hidePointsLayout();
                hideProgressBar();
                showEmptyLayout();
                Intent intent = new Intent(ErrorBookActivity.this,ScansActivity.class);
                startActivity(intent);
            }
        });
        // Disables this screen's own tab and highlights its icon and label, so tapping it does not
        // start another copy.
        rl_errorbook.setEnabled(false);
        iv_errorbook.setBackgroundResource(R.drawable.menu_11);
        tv_errorbook.setTextColor(getResources().getColor(R.color.appPrimary));
        sp = getSharedPreferences(Constant.spName, Context.MODE_PRIVATE);
        // Runs after onMisaliaCreate, so chapterId already holds the launching intent's extra. The
        // dialog shows only when the flag is true or absent and no chapter was passed. Example:
        // opened from a tab with no extra and an empty preference file, it shows.
        if (sp.getBoolean(Constant.user_id,true) && chapterId == null){
            DialogUtils.createDialog(this).show();
        }
    }

    @Override
    protected void onMisaliaCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up the views in it.
        setContentView(R.layout.activity_errorbook);
        ButterKnife.bind(this);
        addActivity(this);
        initializePresenter();

        // The adapter is created here, before onResume, which reads its item count.
        setupRecyclerView();

        chapterId = getIntent().getStringExtra("chapterId");
        errorBookPresenter.initialize(chapterId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so getIntent here and in any later read returns
        // the new extras instead of the original launch's.
        setIntent(intent);
        chapterId = getIntent().getStringExtra("chapterId");
        hideProgressBar();
        // With a chapter id the card for it is shown directly; without one the presenter reloads
        // using Constant.textBook.
        if (chapterId != null){
            errorBookPresenter.showCaptureCard(chapterId);
        }else {
            errorBookPresenter.initializeAlso(Constant.textBook);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When items are already loaded, returning to the screen hides the empty text and spinner;
        // an empty list leaves both as they are.
        if (errorBookAdpater.getItemCount() !=0){
            hideEmptyLayout();
            hideProgressBar();
        }
    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        errorBookAdpater = new ErrorBookAdpater(this);
        // Adding or removing a row forwards that row's ListBean to the presenter.
        errorBookAdpater.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void removeItem(ModuleBean.ListBean module) {
                errorBookPresenter.removeItem(module);
            }

            @Override
            public void addItem(ModuleBean.ListBean module) {
                errorBookPresenter.addItem(module);
            }
        });
        mRecyclerView.setAdapter(errorBookAdpater);

    }

    /**
     * Only delegates; the presenter decides what submitting does.
     */
    @OnClick(R.id.btn_submit)
    public void submitMethod(){
        errorBookPresenter.submit();
    }

    @Override
    public void initializePresenter() {
        // Created before initialize is called in onMisaliaCreate, which depends on it.
        errorBookPresenter = new ErrorBookPresenter(this,ErrorBookProxySource.getInstance());
        errorBookPresenter.attachView(this);
    }

    @OnClick(R.id.rl_select_grade)
    public void showGradeList(View view){
        // Only asks the presenter; the grade popup itself is built in setGradeList.
        errorBookPresenter.loadGrades();
    }

    @OnClick(R.id.rl_select_chapter)
    public void showChapterList(View view){
        errorBookPresenter.showChapterList();
    }

    @Override
    public void showEmptyLayout() {
        layout_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPoints(Collection<ModuleBean.ListBean> moduleList) {
        // The cast requires the presenter to pass a List; any other Collection type throws
        // ClassCastException.
        errorBookAdpater.setItems((List<ModuleBean.ListBean>) moduleList);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onShowChapters(final List<ChapterBean.ChapterListBean> chapterList) {
        View popupView = getLayoutInflater().inflate(R.layout.popup_list, null);
        ListView lsvMore = (ListView) popupView.findViewById(R.id.lsvMore);
        lsvMore.setAdapter(new ChapterAdpater(chapterList,this));
        window = new PopupWindow(popupView, tv_chapter.getWidth(),
                PixelFormat.formatDipToPx(this,150));
        //动画效果
        window.setAnimationStyle(R.style.popup_window_anim);
        //菜单背景色
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#FFFFFF"));
        window.setBackgroundDrawable(dw);
        // 设置好参数之后再show
        window.setFocusable(true);
        window.setOutsideTouchable(true); // 设置同意在外点击消失
        window.update();
        // Anchored directly below tv_chapter with no offset.
        window.showAsDropDown(tv_chapter, 0, 0);

        lsvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                window.dismiss();
                int chapterid = chapterList.get(i).getChapterid();
                tv_chapter.setText(chapterList.get(i).getRemarks());
                errorBookPresenter.showCaptureCard(String.valueOf(chapterid));
            }
        });

    }

    @Override
    protected Toolbar getToolbarView() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter before removing the screen from the shared
        // activity stack.
        errorBookPresenter.detachView();
        delActivity(this);
    }

    @Override
    public void setGradeList(final List<GradeBean.ListBean> gradeList) {
        View popupView = getLayoutInflater().inflate(R.layout.popup_list, null);
        ListView lsvMore = (ListView) popupView.findViewById(R.id.lsvMore);
        lsvMore.setAdapter(new GradeAdpater(gradeList,this));
        window = new PopupWindow(popupView, tv_grade.getWidth(),
                PixelFormat.formatDipToPx(this,150));
        //动画效果
        window.setAnimationStyle(R.style.popup_window_anim);
        //菜单背景色
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#FFFFFF"));
        window.setBackgroundDrawable(dw);
        // 设置好参数之后再show
        window.setFocusable(true);
        window.setOutsideTouchable(true); // 设置同意在外点击消失
        window.update();
        window.showAsDropDown(tv_grade, 0, 0);

        lsvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                window.dismiss();
                errorBookPresenter.loadChapters(gradeList.get(i).getId());
                tv_grade.setText(gradeList.get(i).getName());
            }
        });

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
    public void setTermName(String termName) {
        // Writes into tv_grade, the same label that the grade popup updates.
        tv_grade.setText(termName);

    }

    @Override
    public void setChapterName(String chapterName) {
        tv_chapter.setText(chapterName);
    }

    @Override
    public void showRepeatDialog() {
        repeatDialog.show();
    }

    @Override
    public void hideRepeatDialog() {
        repeatDialog.dismiss();
    }

    @Override
    public void hideEmptyLayout() {
        layout_empty.setVisibility(View.GONE);
    }

    @Override
    public void showPointsLayout() {
        layout_module.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePointsLayout() {
        // Uses INVISIBLE rather than GONE, so the module layout keeps its space while hidden.
        layout_module.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens an exit confirmation. Confirming finishes every registered activity and then
        // ends the process with System.exit(0), so no further code in the app runs.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            outDialog = DialogUtils.outDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    outDialog.dismiss();
                    clearActivitys();
                    System.exit(0);
                }
            });
            outDialog.show();
            // Handled here, so default back handling does not finish the screen under the dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
