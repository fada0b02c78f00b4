/*
 * Shows a points-reward toast with a custom two-line layout through a lazily created singleton.
 * Both show methods inflate a fresh view with the calling activity's inflater, fill its two text
 * views, then hand it to one static Toast created on first use and reused afterwards, so each call
 * replaces the view and duration left by the previous one.
 */
package com.android.grrb.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.grrb.R;

public class IntegralToastUtils {

    private static IntegralToastUtils mInstance = null;

    /**
     * Shared by both show methods and built from the application context, so it does not keep the
     * activity alive.
     */
    private static Toast mToast;

    private IntegralToastUtils() {
    }

    public static IntegralToastUtils get() {
        if (mInstance == null) {
            // The null check is repeated inside the lock so two threads that both saw null create
            // only one instance.
            synchronized (IntegralToastUtils.class) {
                if (mInstance == null) {
                    mInstance = new IntegralToastUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 短时间显示Toast
     */
    public void showShort(Activity context, int type) {
        View customView = context.getLayoutInflater().inflate(R.layout.toast_integral, null);
        TextView tip1 = customView.findViewById(R.id.text_tip1);
        TextView tip2 = customView.findViewById(R.id.text_tip2);
        // Each type maps to an action label and a points amount, for example type 3 gives +1 for
        // reading an article; type 9 or any unlisted value leaves both text views with the
        // layout's own text.
        switch (type) {
            case 1:
                tip1.setText("注册成功");
                tip2.setText("+20积分");
                break;
            case 2:
                tip1.setText("每日登录");
                tip2.setText("+5积分");
                break;
            case 3:
                tip1.setText("阅读文章");
                tip2.setText("+1积分");
                break;
            case 4:
                tip1.setText("评论文章");
                tip2.setText("+2积分");
                break;
            case 5:
                tip1.setText("分享文章");
                tip2.setText("+2积分");
                break;
            case 6:
                tip1.setText("分享应用");
                tip2.setText("+5积分");
                break;
            case 7:
                tip1.setText("环境号订阅");
                tip2.setText("+2积分");
                break;
            case 8:
                tip1.setText("上传作品");
                tip2.setText("+3积分");
                break;
            case 10:
                tip1.setText("点赞文章");
                tip2.setText("+1积分");
                break;
        }

        // mToast为null时新建，否则复用已有的Toast
        if (mToast == null) {
            mToast = new Toast(context.getApplicationContext());
            Toast.makeText(context.getApplicationContext(), null, Toast.LENGTH_SHORT);
        } else {
            // 复用时只重设Toast的时长，避免Toast重复创建
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        // The freshly inflated view replaces the old one on every call, so the reused Toast always
        // shows this call's text.
        mToast.setView(customView);
        mToast.show();
    }


    /**
     * 长时间显示Toast
     */
    public void showLong(Activity context, String tipTitle, String tip) {

        View customView = context.getLayoutInflater().inflate(R.layout.toast_integral, null);
        TextView tip1 = customView.findViewById(R.id.text_tip1);
        TextView tip2 = customView.findViewById(R.id.text_tip2);
        tip1.setText(tipTitle);
        tip2.setText(tip);

        // 同上
        if (mToast == null) {
            // A newly created Toast is set to LENGTH_LONG here as well as a reused one.
            mToast = new Toast(context.getApplicationContext());
            mToast.setDuration(Toast.LENGTH_LONG);
        } else {
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.setView(customView);
        mToast.show();

    }

}
