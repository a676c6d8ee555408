/*
 * Runs the error-book screen. It loads the student's profile, then the chapter list for the
 * student's textbook, then the card of modules for one chapter, and shows that card with some
 * modules already ticked. It then collects the modules the user ticks and submits them, opening a
 * success screen for the file the server returns. Each card load rewrites the shared fields
 * (chapterList, moduleBeanList, selC, chapterName, selectList), and submit reads them, so a card
 * must be loaded before submit can send anything. The last chapter and term ids are saved in
 * SharedPreferences so that a later initialize with no chapter can reopen the same chapter.
 */
package com.misalia.math.errorbook;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.misalia.math.analytics.AnalyticsProxySource;
import com.misalia.math.base.BasePresenter;
import com.misalia.math.framework.Constant;
import com.misalia.math.login.GradeBean;
import com.misalia.math.me.MeBean;
import com.misalia.math.success.SuccessActivity;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ErrorBookPresenter extends BasePresenter<ErrorBookView> {

    /**
     * Source of every network Observable used here. All requests go through it.
     */
    private ErrorBookProxy errorBookProxy;

    /**
     * Used to open SharedPreferences, to show toasts and to start SuccessActivity.
     */
    private Context mContext;

    /**
     * Chapters of the current term, set by initialize, initializeAlso and loadChapters. Entry 0 is
     * the default chapter, and showChapterList does nothing until this list is set.
     */
    private List<ChapterBean.ChapterListBean> chapterList;
    /**
     * Modules of the last loaded card. Their state flags are changed in place: 1 when pre-ticked,
     * and back to 0 after a successful submit. It stays null until the first card arrives.
     */
    private List<ModuleBean.ListBean> moduleBeanList;
    /**
     * Card key returned with each card and sent back as selC on submit. Submit refuses to run
     * while it is still null.
     */
    private String selC;
    /**
     * Shown as the chapter title and used to build the share text after a successful submit.
     */
    private String chapterName;

    /**
     * Module ids chosen for the next submit. Each loaded card starts it again with its pre-ticked
     * modules, addItem appends to it, and a submit that returns flag 1 clears it.
     */
    private List<ModuleBean.ListBean> selectList = new ArrayList<>();
    private String TAG = "ErrorBookPresenter";
    /**
     * Comma-joined module ids from the last submit. It is a field so the analytics step, which
     * runs later on another thread, can read it.
     */
    private String ids = "";

    public ErrorBookPresenter(Context context, ErrorBookProxy errorBookProxy) {

        this.mContext = context;
        this.errorBookProxy = errorBookProxy;

    }

    /**
     * Chains the calls in a fixed order: perStu, then loadChapters for the profile's textbook,
     * then loadCaptureCard for the chosen chapter. Each observeOn switch keeps view calls on the
     * main thread and requests and preference reads on io. The chapter is chosen in this order:
     * the chapterId argument; else the saved lastchapterId if the saved lastTermId equals
     * Constant.textBook; else the first chapter. For example, with textBook 7, saved term 7 and
     * saved chapter 42, card "42" is loaded. With saved term -1, the first chapter's card is
     * loaded instead.
     */
    public void initialize(final String chapterId) {

        view.hidePointsLayout();
        view.showProgressBar();

        addDisposable(errorBookProxy.perStu(Constant.user_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<MeBean>() {
                        @Override
                        public void accept(@NonNull MeBean meBean) throws Exception {
                            // The globals set here are read later, by the textbook comparison
                            // below, by loadGrades (stage) and by submit's analytics record.
                            Constant.gradeName = meBean.getStageBean().getName();
                            Constant.stage = meBean.getStageBean().getStage();
                            Constant.textBook = meBean.getStageBean().getTextbook();
                            view.setTermName(Constant.gradeName);
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<MeBean, ObservableSource<ChapterBean>>() {
                        @Override
                        public ObservableSource<ChapterBean> apply(@NonNull MeBean meBean) throws Exception {
                            return errorBookProxy.loadChapters(Constant.user_id,meBean.getStageBean().getTextbook());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<ChapterBean>() {
                        @Override
                        public void accept(@NonNull ChapterBean chapterBean) throws Exception {

                            chapterList = chapterBean.getChapterList();

                            // Shows the first chapter's remarks as a placeholder title. The card's
                            // own chapter name replaces it once the card arrives. An empty chapter
                            // list throws here, and the error consumer then shows the empty
                            // layout.
                            if ( chapterId == null ){
                                view.setChapterName(chapterList.get(0).getRemarks());
                            }

                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<ChapterBean, ObservableSource<ModuleBean>>() {
                        @Override
                        public ObservableSource<ModuleBean> apply(@NonNull ChapterBean chapterBean) throws Exception {

                            if (chapterId == null) {
                                SharedPreferences sharedPreferences =  mContext.getSharedPreferences(Constant.spName, mContext.MODE_PRIVATE);
                                int lastTermId = sharedPreferences.getInt(Constant.lastTermId, -1);
                                // A saved chapter is reused only when it was saved for this same
                                // textbook. Otherwise the saved chapter could belong to another
                                // term.
                                if(Constant.textBook != lastTermId){
                                    return errorBookProxy.loadCaptureCard(String.valueOf(chapterList.get(0).getChapterid()), Constant.user_id);
                                } else {
                                    return errorBookProxy.loadCaptureCard(String.valueOf(sharedPreferences.getInt(Constant.lastchapterId, -1)), Constant.user_id);
                                }
                            } else {
                                return errorBookProxy.loadCaptureCard(chapterId, Constant.user_id);
                            }

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ModuleBean>() {
                        @Override
                        public void accept(@NonNull ModuleBean moduleBean) throws Exception {
                            if (moduleBean != null) {
                                selC = moduleBean.getSelC();
                                chapterName = moduleBean.getChapterName();
                                moduleBeanList = moduleBean.getList();
                                // The selection is rebuilt for every card, so ticks from the
                                // previous chapter are never submitted with this one.
                                selectList.clear();
                                if (moduleBean.isIsWriteCard() == true) {
                                    view.showRepeatDialog();
                                    // Ids from the earlier card are matched as text. With "3,8",
                                    // only modules whose getId() prints as 3 or 8 are ticked and
                                    // preselected.
                                    List<String> lastCardIDStr = Arrays.asList(moduleBean.getLastCardIDStr().split(","));
                                    for (ModuleBean.ListBean module :
                                            moduleBeanList) {
                                        if (lastCardIDStr.contains(String.valueOf(module.getId()))) {
                                            module.setState(1);
                                            selectList.add(module);
                                        }
                                    }
                                } else {
                                    view.hideEmptyLayout();
                                    view.showPointsLayout();
                                    view.hideProgressBar();
                                }
                                view.setTermName(moduleBean.getTermName());
                                view.setChapterName(moduleBean.getChapterName());
                                view.showPoints(moduleBeanList);

                            } else {
                                view.showEmptyLayout();
                                view.hideProgressBar();
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // A failure at any step (profile, chapters or card) ends here, leaving
                            // only the empty layout.
                            view.showEmptyLayout();
                            view.hideProgressBar();
                        }
                    }));

    }

    /**
     * Does anything only when the given textbook differs from the saved lastTermId. Otherwise the
     * current screen is kept. It loads that textbook's chapters, saves the first chapter and its
     * term, then loads that chapter's card. Because it saves the term, a second call with the same
     * value does nothing.
     */
    public void initializeAlso(final int textBook) {

        SharedPreferences sharedPreferences =  mContext.getSharedPreferences(Constant.spName, mContext.MODE_PRIVATE);
        int lastTermId = sharedPreferences.getInt(Constant.lastTermId, -1);
        if(textBook != lastTermId){
            view.setTermName(Constant.gradeName);
            addDisposable(errorBookProxy.loadChapters(Constant.user_id,textBook)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<ChapterBean>() {
                        @Override
                        public void accept(@NonNull ChapterBean chapterBean) throws Exception {

                            chapterList = chapterBean.getChapterList();

                            // Throws on an empty chapter list, which routes to the error consumer.
                            view.setChapterName(chapterList.get(0).getRemarks());


                        }
                    })

                    .observeOn(Schedulers.io())
                    .flatMap(new Function<ChapterBean, ObservableSource<ModuleBean>>() {
                        @Override
                        public ObservableSource<ModuleBean> apply(@NonNull ChapterBean chapterBean) throws Exception {

                            int lastchapterid = chapterList.get(0).getChapterid();

                            // Saves the term id taken from the chapter itself, not the textBook
                            // argument. commit writes synchronously, which is acceptable here
                            // because this runs on the io scheduler.
                            sharedPreferences.edit().putInt(Constant.lastchapterId,lastchapterid)
                                    .putInt(Constant.lastTermId,chapterList.get(0).getTermid()).commit();

                            return errorBookProxy.loadCaptureCard(String.valueOf(chapterList.get(0).getChapterid()), Constant.user_id);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ModuleBean>() {
                        @Override
                        public void accept(@NonNull ModuleBean moduleBean) throws Exception {
                            if (moduleBean != null) {
                                selC = moduleBean.getSelC();
                                chapterName = moduleBean.getChapterName();
                                moduleBeanList = moduleBean.getList();
                                selectList.clear();
                                if (moduleBean.isIsWriteCard() == true) {
                                    view.showRepeatDialog();
                                    List<String> lastCardIDStr = Arrays.asList(moduleBean.getLastCardIDStr().split(","));
                                    for (ModuleBean.ListBean module :
                                            moduleBeanList) {
                                        if (lastCardIDStr.contains(String.valueOf(module.getId()))) {
                                            module.setState(1);
                                            selectList.add(module);
                                        }
                                    }
                                } else {
                                    view.hideEmptyLayout();
                                    view.showPointsLayout();
                                    view.hideProgressBar();
                                }
                                view.setTermName(moduleBean.getTermName());
                                view.setChapterName(moduleBean.getChapterName());
                                view.showPoints(moduleBeanList);

                            } else {
                                view.showEmptyLayout();
                                view.hideProgressBar();
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            view.showEmptyLayout();
                            view.hideProgressBar();
                        }
                    }));
        }

    }

    /**
     * Loads the card for a chapter the user picked. On success it saves that chapter and the
     * card's term, so a later initialize(null) resumes it. A non-numeric chapterId makes
     * Integer.valueOf throw inside the success consumer, which RxJava passes to the error
     * consumer.
     */
    public void showCaptureCard(final String chapterId) {
        addDisposable(errorBookProxy.loadCaptureCard(chapterId, Constant.user_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ModuleBean>() {
                        @Override
                        public void accept(@NonNull ModuleBean moduleBean) throws Exception {
                            if (moduleBean != null) {

                                SharedPreferences sharedPreferences = mContext.getSharedPreferences(Constant.spName, mContext.MODE_PRIVATE);
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                edit.putInt(Constant.lastchapterId,Integer.valueOf(chapterId));
                                edit.putInt(Constant.lastTermId,Integer.valueOf(moduleBean.getTermid()));
                                edit.commit();

                                selC = moduleBean.getSelC();
                                chapterName = moduleBean.getChapterName();
                                moduleBeanList = moduleBean.getList();
                                selectList.clear();
                                if (moduleBean.isIsWriteCard() == true) {
                                    view.showRepeatDialog();
                                    List<String> lastCardIDStr = Arrays.asList(moduleBean.getLastCardIDStr().split(","));
                                    for (ModuleBean.ListBean module :
                                            moduleBeanList) {
                                        if (lastCardIDStr.contains(String.valueOf(module.getId()))) {
                                            module.setState(1);
                                            selectList.add(module);
                                        }
                                    }
                                } else {
                                    view.hideEmptyLayout();
                                    view.showPointsLayout();
                                    view.hideProgressBar();
                                }
                                // After either branch, the points layout is shown and the empty
                                // layout hidden.
                                view.showPoints(moduleBeanList);
                                view.setChapterName(chapterName);
                                view.setTermName(moduleBean.getTermName());
                                view.showPointsLayout();
                                view.hideEmptyLayout();

                            } else {
                                view.showEmptyLayout();
                                view.hideProgressBar();
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            view.showEmptyLayout();
                            view.hideProgressBar();
                            // Unlike initialize, a failure here also hides the points list, so a
                            // stale card is not left on screen.
                            view.hidePointsLayout();
                        }
                    }));

    }

    /**
     * Removal relies on ListBean equality, as List.remove(Object) does.
     */
    public void removeItem(ModuleBean.ListBean listBean) {
        selectList.remove(listBean);
    }

    /**
     * There is no duplicate check. Adding the same bean twice puts its id twice in the submitted
     * string.
     */
    public void addItem(ModuleBean.ListBean listBean) {
        selectList.add(listBean);
    }

    /**
     * Checks that a card is loaded and something is ticked, then joins the ticked ids and submits
     * them. When the result's flag is 1, it opens SuccessActivity, clears the selection and
     * unticks every module. An analytics click is recorded after every result, whatever its flag.
     */
    public void submit() {

        if (selC == null) {
            Toast.makeText(mContext, "请选择章节", Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectList == null || selectList.isEmpty()) {
            Toast.makeText(mContext, "您还没有勾选错题", Toast.LENGTH_SHORT).show();
            return;
        }

        //排序后拼接成逗号分隔的ids
        ids = "";
        // Sorts by ListBean's own natural order, so the id string does not depend on the order in
        // which boxes were ticked.
        Collections.sort(selectList);
        for (ModuleBean.ListBean listBean :
                selectList) {
            ids += listBean.getId() + ",";
        }
        // Drops the trailing comma: ids 3 and 8 give "3,8," and then "3,8". The empty-list check
        // above ensures there is a comma to drop.
        ids = ids.substring(0, ids.length() - 1);

        Log.e(TAG, ids);
        view.showLoadDialog();
        addDisposable(errorBookProxy.submitCard(selC, ids, Constant.user_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<CaptureResult>() {
                        @Override
                        public void accept(@NonNull CaptureResult captureResult) throws Exception {

                            // The dialog is dismissed for every result. A flag other than 1 shows
                            // nothing further.
                            view.dimssLoadDialog();

                            if (captureResult.getFlag() == 1) {
                                Intent intent = new Intent(mContext, SuccessActivity.class);
                                intent.putExtra("pdfUrl", captureResult.getFileUrl());
                                intent.putExtra("pdfName", captureResult.getFileName());
                                intent.putExtra("shareText", chapterName + "补缺练习");
                                mContext.startActivity(intent);
                                selectList.clear();
                                for (ModuleBean.ListBean module :
                                        moduleBeanList) {
                                    module.setState(0);
                                }
                                view.hideEmptyLayout();
                                view.showPoints(moduleBeanList);
                            }
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<CaptureResult, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(@NonNull CaptureResult captureResult) throws Exception {
                            //记录点击统计
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            /** 时间戳 */
                            String time = sdf.format(new Date());
                            // Reads the ids field built above and the file name from the result.
                            // The returned string is ignored by the empty consumer below.
                            return AnalyticsProxySource.getInstance().insertClickSave(Constant.spName,4, Constant.school,
                                    Constant.textBook, Constant.classNo, Constant.user_id, Constant.first_name, Constant.user_type,"errorcard", time, Constant.textBook,captureResult.getSelC(),"", "",
                                    ids,"", "", "", "", "", "", captureResult.getFileName());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(@NonNull String s) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // Called when either the submit or the analytics request fails. After
                            // a successful submit, the dialog has already been dismissed.
                            view.dimssLoadDialog();
                        }
                    }));

    }

    /**
     * Loads the term list for Constant.stage, which initialize sets from the profile. Errors are
     * ignored and the view is left unchanged.
     */
    public void loadGrades() {
        addDisposable(errorBookProxy.loadTermIds(Constant.user_id, Constant.stage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<GradeBean>() {
                        @Override
                        public void accept(@NonNull GradeBean gradeBean) throws Exception {
                            List<GradeBean.ListBean> gradeList = gradeBean.getList();
                            view.setGradeList(gradeList);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {

                        }
                    }));
    }

    /**
     * Does nothing until a chapter list has been loaded.
     */
    public void showChapterList() {
        if (chapterList == null || chapterList.isEmpty()) return;
        view.onShowChapters(chapterList);
    }

    /**
     * The term is saved with its first chapter once the chapter list arrives, so initialize never
     * resumes a chapter of another term. Request errors are ignored silently.
     */
    public void loadChapters(final int termid) {
        SharedPreferences sharedPreferences= mContext.getSharedPreferences(Constant.spName, mContext.MODE_PRIVATE);

        addDisposable(errorBookProxy.loadChapters(Constant.user_id, termid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<ChapterBean>() {
                        @Override
                        public void accept(@NonNull ChapterBean chapterBean) throws Exception {

                            chapterList = chapterBean.getChapterList();

                            view.setChapterName(chapterList.get(0).getRemarks());

                        }
                    })

                    .observeOn(Schedulers.io())
                    .flatMap(new Function<ChapterBean, ObservableSource<ModuleBean>>() {
                        @Override
                        public ObservableSource<ModuleBean> apply(@NonNull ChapterBean chapterBean) throws Exception {
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            // Saves the termid argument itself, whereas initializeAlso saves the
                            // chapter's own term id.
                            edit.putInt(Constant.lastTermId,termid);
                            edit.putInt(Constant.lastchapterId,chapterList.get(0).getChapterid());
                            edit.commit();
                            return errorBookProxy.loadCaptureCard(chapterList.get(0).getChapterid()+"", Constant.user_id);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ModuleBean>() {
                        @Override
                        public void accept(@NonNull ModuleBean moduleBean) throws Exception {
                            if (moduleBean != null) {
                                selC = moduleBean.getSelC();
                                chapterName = moduleBean.getChapterName();
                                moduleBeanList = moduleBean.getList();
                                selectList.clear();
                                // Unlike the other loaders, this one leaves the progress, empty
                                // and points layouts unchanged, and only redraws the list.
                                if (moduleBean.isIsWriteCard() == true) {
                                    view.showRepeatDialog();
                                    List<String> lastCardIDStr = Arrays.asList(moduleBean.getLastCardIDStr().split(","));
                                    for (ModuleBean.ListBean module :
                                            moduleBeanList) {
                                        if (lastCardIDStr.contains(String.valueOf(module.getId()))) {
                                            module.setState(1);
                                            selectList.add(module);
                                        }
                                    }
                                }
                                view.showPoints(moduleBeanList);

                            } else {
                                view.showEmptyLayout();
                                view.hideProgressBar();
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                        }
                    }));
    }

    /**
     * Must follow a card load, because moduleBeanList is null before one. selectList is not
     * cleared, so a later submit still sends the modules ticked before.
     */
    public void clearErrorBooks() {
        moduleBeanList.clear();
        view.showPoints(moduleBeanList);
    }
}
