/*
 * Shows a web page in care mode. layoutAnnInitBind inflates the view binding and sets it as
 * content. initView relies on that binding to set the title, make both the back image and the exit
 * button finish the activity, and load the care mode URL.
 */
package com.pribevan.xsb.settings.activity;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb.settings.R;
import com.pribevan.xsb.settings.databinding.SettingActivityOldmanUseWebviewBinding;

/**
 * Care mode: the news site in large type in a web page, with a button to leave it.
 */
public class OldManUseWebViewActivity extends BaseActivity<IBasePresenter> {
    private SettingActivityOldmanUseWebviewBinding binding;

    @Override
    public void layoutAnnInitBind() {
        binding = SettingActivityOldmanUseWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView(IBasePresenter presenter) {
        binding.rtvTitle.setText(R.string.settings_care_mode);
        binding.imgBack.setOnClickListener(v -> finish());
        binding.rtvExit.setOnClickListener(v -> finish());
        binding.webView.loadUrl(getString(R.string.settings_care_mode_url));
    }
}
