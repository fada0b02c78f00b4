/*
 * Builds a full-width popup from a layout. The take and pick buttons share the caller's single
 * listener, which must tell them apart by view id. Cancel just dismisses.
 */
package com.calnovex.cms.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.grrb.news.R;

/**
 * The sheet for changing the avatar: take a photo, pick one, or cancel.
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.select_pic_popup_window, null);
        view.findViewById(R.id.modify_userinfo_take_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.modify_userinfo_pick_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.modify_userinfo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup receive key events such as back.
        setFocusable(true);
        // The backdrop is black at about 69% opacity, since 0xb0 is 176 of 255.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }
}
