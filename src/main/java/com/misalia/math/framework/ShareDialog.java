/*
 * Popup sheet inflated from dialog_share with two share rows. A single click handler checks the
 * clicked view's id and forwards it to the matching ShareListener method, passing this popup
 * along. The popup spans the full width, wraps its content height, takes focus, closes on outside
 * touches and has a transparent background.
 */
package com.misalia.math.framework;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.misalia.math.R;

public class ShareDialog extends PopupWindow {

    private RelativeLayout share_qq;
    private RelativeLayout share_weixin;

    /**
     * Used only to get the layout inflater in the constructor.
     */
    private Context mContext;

    public ShareDialog(Context context, final ShareListener listener) {
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.dialog_share, null);

        share_qq = (RelativeLayout) view.findViewById(R.id.share_qq);
        share_weixin = (RelativeLayout) view.findViewById(R.id.share_weixin);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, clicks on either row do nothing.
                if(listener != null){
                    switch (v.getId()){
                        case R.id.share_qq:
                            // The popup itself is passed so the listener can dismiss it after
                            // sharing.
                            listener.shareQQ(ShareDialog.this);
                            break;
                        case R.id.share_weixin:
                            listener.shareWeiXin(ShareDialog.this);
                            break;
                    }

                }
            }
        };
        share_qq.setOnClickListener(click );
        share_weixin.setOnClickListener(click );

        // 设置外部可点击
        this.setOutsideTouchable(true);
        // 设置视图
        this.setContentView(view );
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height follows the inflated layout, so the sheet is only as tall as its two rows
        // need.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 实例化一个ColorDrawable透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体背景
        this.setBackgroundDrawable(dw);
        // 更新popupWindow的状态
        this.update();
    }

    public interface ShareListener {//分享
         void shareQQ(ShareDialog shareDialog);
         void shareWeiXin(ShareDialog shareDialog);

    }

}
