/*
 * Shows a full-width dialog pinned to the bottom of the screen that slides a given layout in and
 * out. Builder wraps one dialog instance: its show displays the dialog if needed and always
 * replays the slide-up. dismiss is overridden to play the slide-down first, and the window is only
 * closed when that animation ends.
 */
package com.calnovex.cms.comment.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.grrb.news.R;

public class MyBottomSheetDialog extends Dialog {

    LinearLayout dialogLayout;
    public MyBottomSheetDialog(Context context, View resultView, LinearLayout dialogLayout) {
        super(context, R.style.MyDialogStyle);
        init(resultView, dialogLayout);
    }

    /**
     * requestFeature has to come before setContentView, since Android rejects feature requests
     * after content is added.
     */
    private void init(View resultView, LinearLayout dialogLayout) {

        final Window window = getWindow();
        // set content
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(resultView);
        this.dialogLayout = dialogLayout;

        // set width
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * Moves dialogLayout from one full height of itself below its place up to its normal position,
     * over 300 ms.
     */
    private void upAnimation() {
        TranslateAnimation animShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animShow.setDuration(300);
        dialogLayout.startAnimation(animShow);

    }

    /**
     * The window stays up during the slide-down and closes when the animation ends.
     */
    @Override
    public void dismiss() {
        downAnimation();
    }

    private void downAnimation() {
        TranslateAnimation animHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);

        animHide.setDuration(300);
        animHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls Dialog.dismiss directly, bypassing the override; calling dismiss would
                // restart the animation instead.
                MyBottomSheetDialog.super.dismiss();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        dialogLayout.startAnimation(animHide);
    }

    public  static class Builder{
        private MyBottomSheetDialog bottomSheetDialog;
        public Builder(Context context, View resultView, LinearLayout dialogLayout) {
            bottomSheetDialog = new MyBottomSheetDialog(context, resultView, dialogLayout);
        }

        /**
         * The dialog is shown only if hidden, but the slide-up runs on every call, including when
         * it is already showing.
         */
        public MyBottomSheetDialog show(){
            if(! bottomSheetDialog.isShowing()) {
                bottomSheetDialog.show();
            }
            bottomSheetDialog.upAnimation();
            return bottomSheetDialog;
        }

        public void setCanceledOnTouchOutside(boolean bool){
            bottomSheetDialog.setCanceledOnTouchOutside(bool);
        }

        public boolean isShowing(){
            return bottomSheetDialog != null ? bottomSheetDialog.isShowing() : false ;
        }

        public MyBottomSheetDialog dismiss(){
            bottomSheetDialog.dismiss();
            return bottomSheetDialog;
        }
    }

}
