package com.misalia.math.errorbook;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.misalia.math.R;

import java.util.List;

/**
 * Rows of the chapter popup, each showing a chapter's remarks.
 */
public class ChapterAdpater extends ArrayAdapter<ChapterBean.ChapterListBean> {

    public ChapterAdpater(List<ChapterBean.ChapterListBean> chapterList, Context context) {
        super(context, R.layout.list_item_popup, chapterList);
    }
}
