/*
 * Runs the main settings screen: two SettingView lists, a logout button, and a bottom dialog for
 * choosing the home tab. initView decides whether the home-settings row is offered, builds the
 * rows in a fixed order, and hands clicks by row position to the presenter, other screens or
 * dialogs. Values that arrive later are written into the first list by fixed index: the cache size
 * from the presenter and the font summary after the font screen returns. Logout and home-tab
 * changes go through network calls whose success and failure callbacks update the UI.
 */
package com.pribevan.xsb.settings.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.FontSwitcher;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb.settings.R;
import com.pribevan.xsb.settings.R2;
import com.pribevan.xsb.settings.SettingsConstants;
import com.pribevan.xsb.settings.adapter.HomeTabAdapter;
import com.pribevan.xsb.settings.application.SettingsApplication;
import com.pribevan.xsb.settings.presenter.SettingsPresenter;
import com.pribevan.xsb.settings.response.HomeMainTabBean;
import com.pribevan.xsb.settings.response.HomeMainTabResponse;
import com.pribevan.xsb.settings.response.LogoutResponse;
import com.pribevan.xsb.settings.view.SettingsView;
import com.pribevan.xsb.settingview.SettingView;
import com.pribevan.xsb.settingview.entity.SettingData;
import com.pribevan.xsb.settingview.entity.SettingViewItemData;
import com.pribevan.xsb.settingview.item.BasicItemViewH;
import com.pribevan.xsb.settingview.item.SwitchItemView;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends BaseActivity<SettingsPresenter> implements SettingsView {
    @BindView(R2.id.mSettingView1)
    SettingView                             mSettingView1;
    @BindView(R2.id.mSettingView2)
    SettingView                             mSettingView2;
    @BindView(R2.id.mLogoutBtn)
    TextView                                mLogoutBtn;
    private List<SettingViewItemData>       mListData          = new ArrayList<>();
    /**
     * Set in initView from an application tag. Only an Integer equal to 1 turns it on, and the row
     * also needs a logged-in user.
     */
    private boolean                         isShowMainTabConfig = false;
    /**
     * Set to null each time the dialog opens and filled only when the tab list arrives, so the
     * Complete button can tell whether a list is loaded.
     */
    HomeTabAdapter homeTabAdapter;

    @Override
    public void initView(SettingsPresenter presenter) {
        Object object = XSBCoreApplication.getInstance().getTag(R.id.customize_client_homepage_switch, false);
        // A missing tag, or one of any other type, leaves the flag false.
        if (object instanceof Integer) {
            isShowMainTabConfig = (int) object == 1;
        }


        mSettingView1.setOnSettingViewItemSwitchListener(new SettingView.onSettingViewItemSwitchListener() {
            @Override
            public void onSwitchChanged(int pos, boolean check) {
                // Only the first row carries a switch. Its new state is stored under
                // "wayward_mode", the key read back when the row is built, and reported with an on
                // or off property.
                if (pos == 0) {
                    SPUtil.get().put("wayward_mode", check);
                    SWUtil.onEvent(SWBuilder.newEvent("“设置”→任性模式", "800002", "WithStatusElementClick", "设置页")
                            .putProperty("clickTabName", "非WIFI环境下视频自动播放设置")
                            .putProperty("elementStatus", check ? "开" : "关"));
                }
            }
        });
        mSettingView1.setOnSettingViewItemClickListener(new SettingView.onSettingViewItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Positions follow the build order below: 1 is push, 2 is cache and 3 is font.
                // What sits at 4 and 5 depends on whether the home-settings row exists.
                if (pos == 1) {
                    presenter.pushSetting(SettingActivity.this);
                    SWUtil.onEvent(SWBuilder.newEvent("“设置”→点击推送设置", "800005", "AppTabClick", "设置页")
                            .putProperty("clickTabName", "推送设置"));
                } else if (pos == 2) {
                    // The cache is cleared only when the user confirms, and the dialog is
                    // dismissed on either button.
                    XSBDialog.build(SettingActivity.this, "确定要清空缓存吗？", null, "取消", "确定").setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(XSBDialog dialog, boolean isTrue) {
                            dialog.dismiss();
                            if (isTrue) {
                                presenter.clearCache(getApplicationContext());
                                SWUtil.onEvent(SWBuilder.newEvent("“设置”→点击清理缓存", "800003", "AppTabClick", "设置页")
                                        .putProperty("clickTabName", "清理缓存"));
                            }
                        }
                    });
                } else if (pos == 3) {
                    // Request code 1000 is the one onActivityResult checks before refreshing the
                    // font subtitle.
                    presenter.fontSetting(SettingActivity.this, 1000);
                } else if (pos == 4 && (mSettingView1.getData() != null && pos < mSettingView1.getData().size())) {
                    SettingViewItemData data = mSettingView1.getData().get(pos);
                    if (data.getType() == 4) {//首页设置
                        showConfigHome();
                    } else if (data.getType() == 5) {
                        turnToOldMode();
                    }
                } else if (pos == 5) {//关怀模式
                    if (mSettingView1.getData() != null && pos < mSettingView1.getData().size()) {
                        SettingViewItemData data = mSettingView1.getData().get(pos);
                        if (data.getType() == 5) {
                            turnToOldMode();
                        }
                    }
                }
            }
        });
        mSettingView2.setOnSettingViewItemClickListener(new SettingView.onSettingViewItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos == 0) {
                    presenter.aboutUs(SettingActivity.this);
                }
            }
        });

        SettingViewItemData data1;
        SettingData         settingData;
        Drawable icon1 = ContextCompat.getDrawable(SettingActivity.this, R.drawable.settings_icon_arrow);
        final int titleSize = DensityUtil.dpToPx(this, 15);
        int titleColor = ContextCompat.getColor(this, com.pribevan.mvp.R.color.color_text_color_important);
        // The first row's subtitle size comes from an integer resource in dp converted to pixels,
        // while later rows use a dimension resource that is already in pixels.
        int subTitleSize = DensityUtil.dpToPx(this, getResources().getInteger(R.integer.settings_subTitleSize));
        data1 = new SettingViewItemData();
        settingData = new SettingData();
        settingData.setTitle("任性模式");
        settingData.setSubTitle("非Wi-Fi网络下自动播放视频");
        settingData.setSelected(SPUtil.get().getBoolean("wayward_mode", false));
        settingData.setTitleSize(titleSize);
        settingData.setTitleColor(titleColor);
        settingData.setSubTitleSize(subTitleSize);
        data1.setSettingData(settingData);
        data1.setItemView(new SwitchItemView(this));
        mListData.add(data1);
        data1 = new SettingViewItemData();
        settingData = new SettingData();
        settingData.setTitle("推送设置");
        settingData.setIcon(icon1);
        settingData.setTitleSize(titleSize);
        settingData.setTitleColor(titleColor);
        data1.setSettingData(settingData);
        data1.setItemView(new BasicItemViewH(this));
        mListData.add(data1);
        data1 = new SettingViewItemData();
        settingData = new SettingData();
        settingData.setTitle("清空缓存");
        // A placeholder until the presenter reports the size through showCacheSize, which writes
        // index 2.
        settingData.setSubTitle("正在获取...");
        settingData.setTitleSize(titleSize);
        settingData.setSubTitleSize((int) getResources().getDimension(R.dimen.settings_subTitleSize_));
        settingData.setTitleColor(titleColor);
        settingData.setSubTitleColor(ContextCompat.getColor(this, R.color.color_text_color_support));
        settingData.setIcon(icon1);
        data1.setSettingData(settingData);
        data1.setItemView(new BasicItemViewH(this));
        mListData.add(data1);
        // 字体设置
        data1 = new SettingViewItemData();
        settingData = new SettingData();
        settingData.setTitle("字体设置");
        // onActivityResult rewrites this subtitle at index 3 after the font screen closes.
        settingData.setSubTitle(getFontSettings());
        settingData.setTitleSize(titleSize);
        settingData.setTitleColor(titleColor);
        settingData.setSubTitleSize((int) getResources().getDimension(R.dimen.settings_subTitleSize_));
        settingData.setSubTitleColor(ContextCompat.getColor(this, R.color.color_text_color_support));
        data1.setSettingData(settingData);
        settingData.setIcon(icon1);
        data1.setItemView(new BasicItemViewH(this));
        mListData.add(data1);

        // Both the config flag and a logged-in user are needed. Without them the list has five
        // rows and care mode sits at index 4.
        if (isShowMainTabConfig) {
            if (XSBCoreApplication.getInstance().isLogin()) {
                //首页设置
                data1 = new SettingViewItemData();
                settingData = new SettingData();
                settingData.setTitle("首页设置");
                settingData.setIcon(icon1);
                settingData.setTitleSize(titleSize);
                settingData.setTitleColor(titleColor);
                data1.setSettingData(settingData);
                data1.setItemView(new BasicItemViewH(this));
                data1.setType(4);
                mListData.add(data1);
            }
        }

        data1 = new SettingViewItemData();
        settingData = new SettingData();
        settingData.setTitle("关怀模式");
        settingData.setIcon(icon1);
        settingData.setTitleSize(titleSize);
        settingData.setTitleColor(titleColor);
        data1.setSettingData(settingData);
        data1.setItemView(new BasicItemViewH(this));
        data1.setType(5);
        mListData.add(data1);
        mSettingView1.setAdapter(mListData);

        //数据源清理后，再添加新的
        mListData.clear();
        data1 = new SettingViewItemData();
        settingData = new SettingData();
        settingData.setTitle("关于我们");
        settingData.setTitleSize(titleSize);
        settingData.setTitleColor(titleColor);
        settingData.setIcon(icon1);
        data1.setSettingData(settingData);
        data1.setItemView(new BasicItemViewH(this));
        mListData.add(data1);
        mSettingView2.setAdapter(mListData);
        // Starts the cache-size lookup only after both lists exist, so showCacheSize has a row to
        // update.
        presenter.getCacheSize(this);

        // The logout button is hidden for a guest, so logout is reachable only if the user was
        // logged in when the screen was built.
        mLogoutBtn.setVisibility(!XSBCoreApplication.getInstance().isLogin() ? View.GONE : View.VISIBLE);
        mLogoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XSBDialog.build(SettingActivity.this, "确定要退出登录吗？", null, "取消", "确定").setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(XSBDialog dialog, boolean isTrue) {
                        dialog.dismiss();
                        if (isTrue) {
                            presenter.logout();
                        }
                    }
                });
            }
        });
    }

    /**
     * 本地缓存字体大小设置转为文本
     */
    private String getFontSettings() {
        // Combines the current font name, or 系统字体 when none is set, with the size label. For
        // font_size 2 and no font it returns "系统字体 大号". An index outside 0 to 3 leaves only the
        // name followed by a space.
        String fontName  = FontSwitcher.getInstance(this).getCurrentFontName();
        int    fontSize  = SPUtil.get().getInt("font_size", SettingsConstants.DEFAULT_FONT_SIZE);
        String settInfo2 = "";
        if (fontSize == 0) {
            settInfo2 = "小号";
        } else if (fontSize == 1) {
            settInfo2 = "中号";
        } else if (fontSize == 2) {
            settInfo2 = "大号";
        } else if (fontSize == 3) {
            settInfo2 = "特大号";
        }
        if (fontName == null) {
            return "系统字体" + " " + settInfo2;
        }
        return fontName + " " + settInfo2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The subtitle is refreshed whatever the result code, because the font screen saves each
        // choice at the moment it is checked.
        if (requestCode == 1000) {
            mSettingView1.modifySubTitle(getFontSettings(), 3);
        }
    }

    @MvpNetResult
    public void onLogoutSuccess(LogoutResponse response) {
        // Replaces the stored account and session with the ones returned in the logout response,
        // then rebinds push before closing with RESULT_OK.
        XSBCoreApplication.getInstance().setAccount(response.account);
        XSBCoreApplication.getInstance().setSessionId(response.session);
        XSBCoreApplication.getInstance().bindPushCliendId();
        disMissProgress();
        ToastUtils.show(this, "退出登录成功");
        setResult(RESULT_OK);
        finish();
        // These calls come after finish(), which only schedules closing, so the statistics logout,
        // the broadcast and the application call below still run.
        SWUtil.logout(response.account.id, response.account.nick_name);

        // 退出登陆之后发送广播
        Intent intent = new Intent("com.pribevan.xsb.login.success");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

        XSBCoreApplication.getInstance().doSomething(1005);
    }

    @MvpNetResult(isSuccess = false)
    public void onLogoutFail(String msg, int code) {
        // Shows the returned message and keeps the screen open, so logout can be tried again.
        disMissProgress();
        ToastUtils.show(this, msg);
    }

    @Override
    public void showCacheSize(String size) {
        // Index 2 is the clear-cache row built in initView.
        mSettingView1.modifySubTitle(size, 2);
    }

    public void showConfigHome() {
        homeTabAdapter = null;
        // The dialog is already shown when it is returned, so its content views can be looked up.
        // Each view may be null and is guarded below.
        AppCompatDialog dlg            = getAppCompatDialog();
        TextView        rtvRecover     = dlg.findViewById(R.id.rtvRecover);
        TextView        rtvComplete    = dlg.findViewById(R.id.rtvComplete);
        LoadingView     loadView       = dlg.findViewById(R.id.loadView);
        RecyclerView    rcvHomeTab     = dlg.findViewById(R.id.rcvHomeTab);
        View.OnClickListener onClickListene = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickTracker reports as double clicks are dropped, so a save or
                // restore request is not sent twice.
                if (ClickTracker.isDoubleClick()) {
                    return;
                }
                if (v.getId() == R.id.rtvComplete) {
                    // With no loaded list, or no selected tab, Complete just closes the dialog
                    // without sending a request.
                    if (homeTabAdapter != null) {
                        HomeMainTabBean homeMainTabBean = homeTabAdapter.findSelect();
                        if (homeMainTabBean != null) {
                            // A save request sends type 1 with the selected tab's url, and adds
                            // url_type and index only when they are set.
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "1");//1保存 2恢复
                            map.put("url", homeMainTabBean.getUrl());
                            if (homeMainTabBean.getUrl_type() != null) {
                                map.put("url_type", String.valueOf(homeMainTabBean.getUrl_type()));
                            }
                            if (homeMainTabBean.getIndex() != null) {
                                map.put("index", String.valueOf(homeMainTabBean.getIndex()));
                            }
                            configHomeTabNet(dlg, map);
                        } else {
                            dlg.dismiss();
                        }
                    } else {
                        dlg.dismiss();
                    }
                } else if (v.getId() == R.id.rtvRecover) {
                    // Restore sends type 2 alone, with no tab details.
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "2");//1保存 2恢复
                    configHomeTabNet(dlg, map);
                }
            }
        };
        if (rtvComplete != null) {
            rtvComplete.setOnClickListener(onClickListene);
        }
        if (rtvRecover != null) {
            rtvRecover.setOnClickListener(onClickListene);
        }

        // The tab list is fetched after the dialog is shown. On success the loader stops whether
        // or not the list was applied.
        NetGo.go(SettingsApplication.getInstance().getHomeTabRequest(), (HomeMainTabResponse response) -> {
            if (rcvHomeTab != null && dlg.isShowing()) {
                homeTabAdapter = new HomeTabAdapter();
                // A new adapter replaces the old one each time the dialog opens, so findSelect
                // reads only the latest list; a closed dialog's late answer is not kept.
                homeTabAdapter.setData(response.getTab_list());
                rcvHomeTab.setAdapter(homeTabAdapter);
            }
            if (loadView != null) {
                loadView.stopLoading();
            }
            return null;
        }, (msg, code) -> {
            if (loadView != null) {
                // On failure the error replaces the loader and homeTabAdapter stays null.
                loadView.showEmptyErrorNoImage(msg, false);
            }
            return null;
        });
    }

    @NonNull
    private AppCompatDialog getAppCompatDialog() {
        // Window settings are applied in onCreate, which runs when the dialog is shown. They pin
        // it to the bottom at full width over a transparent background.
        AppCompatDialog dlg = new AppCompatDialog(this, R.style.xsb_view_dialog_bottom) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                Window             window = getWindow();
                if (window != null) {
                    window.setGravity(Gravity.BOTTOM);
                    window.setBackgroundDrawableResource(R.color.transparent);
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }


            }
        };
        dlg.setCanceledOnTouchOutside(true);
        // The content is set before show(), so the views exist by the time the caller looks them
        // up.
        dlg.setContentView(R.layout.setting_dialog_bottom_sethomemain_layout);
        dlg.show();
        return dlg;
    }

    private void configHomeTabNet(Dialog dlg, Map<String, String> map) {
        // On success, for both save and restore, a toast is shown and the dialog closes. On
        // failure the message is shown and the dialog stays open for another try.
        NetGo.go(SettingsApplication.getInstance().getHomeTabSetRequest(map), response -> {
            ToastUtils.show(SettingActivity.this, "保存成功");
            dlg.dismiss();
            return null;
        }, (msg, code) -> {
            ToastUtils.show(SettingActivity.this, msg);
            return null;
        });
    }

    /**
     * 关怀模式
     */
    public void turnToOldMode() {
        // Opens the care-mode screen with no extras and without waiting for a result.
        startActivity(new Intent(this, OldManUseWebViewActivity.class));
    }

}
