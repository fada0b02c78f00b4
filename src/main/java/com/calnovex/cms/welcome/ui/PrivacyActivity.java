/*
 * Shows a privacy consent screen that leads to the splash screen once accepted. The agreement
 * checkbox drives isAgree. Ok stores "check_user_privacy" as "yes" in mCache and starts
 * SplashActivity only when isAgree is true; otherwise it shows a toast. Cancel finishes the
 * activity, exits through the base application and ends the process. The privacy and use buttons
 * swap the button container for a description panel filled with the matching text. Close swaps
 * back, and selectShowView does all this toggling.
 */
package com.calnovex.cms.welcome.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.grrb.news.R;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.util.ToastUtils;

public class PrivacyActivity extends BaseActivity {

    @Bind(R.id.btn_privacy_cancel)
    public TextView btn_privacy_cancel;
    @Bind(R.id.btn_privacy_ok)
    public TextView btn_privacy_ok;
    @Bind(R.id.btn_privacy_privacy)
    public TextView btn_privacy_privacy;
    @Bind(R.id.btn_privacy_use)
    public TextView btn_privacy_use;
    @Bind(R.id.layout_des)
    public RelativeLayout layout_des;
    @Bind(R.id.layout_privacy_container)
    public LinearLayout layout_privacy_container;
    @Bind(R.id.btn_close)
    public TextView btn_close;
    @Bind(R.id.tv_content)
    public TextView tv_content;

    @Bind(R.id.cb_agreement)
    public CheckBox cb_agreement;

    /**
     * Mirrors the checkbox; seeded in initView and kept current by its listener.
     */
    private boolean isAgree;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_privacy;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        // Lets long policy text scroll inside the TextView itself.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Starts with the button container visible and the description panel hidden.
        selectShowView(false,0);

        // Read once here because the listener only fires on later changes.
        isAgree = cb_agreement.isChecked();

        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_privacy_cancel, R.id.btn_privacy_ok, R.id.btn_privacy_privacy, R.id.btn_privacy_use, R.id.btn_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_privacy_cancel:
                finish();
                getBaseApplication().exitApp();
                // Ends the process after the app-level exit, so nothing after this case runs.
                System.exit(0);
                break;
            case R.id.btn_privacy_ok:
                if (isAgree){
                    // The consent flag is written before SplashActivity starts; an unchecked box
                    // writes nothing.
                    mCache.put("check_user_privacy","yes");
                    startActivity(new Intent(this,SplashActivity.class));
                }else {
                    ToastUtils.showShort(this,getString(R.string.privacy_agree_toast));
                }
                break;
            case R.id.btn_privacy_privacy:
                selectShowView(true,1);
                break;
            case R.id.btn_privacy_use:
                selectShowView(true,2);
                break;
            case R.id.btn_close:
                selectShowView(false,0);
                break;
        }
    }

    /**
     * For example, (true, 1) hides the container and shows privacy_des, and (true, 2) shows
     * privacy_use. Any other showText with true shows the panel with its previous text left in
     * place. With false, showText is ignored.
     */
    private void selectShowView(boolean selectShow,int showText){
        if (selectShow){
            layout_privacy_container.setVisibility(View.GONE);
            layout_des.setVisibility(View.VISIBLE);
            if (showText==1){
                tv_content.setText(R.string.privacy_des);
            }else if (showText==2){
                tv_content.setText(R.string.privacy_use);
            }
        }else {
            layout_privacy_container.setVisibility(View.VISIBLE);
            layout_des.setVisibility(View.GONE);
        }
    }
}
