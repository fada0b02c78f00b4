/*
 * Hosts one ServiceFragment in this screen's serviceFragment container. It passes the fragment a
 * Bundle with style "activity" and, when the title is non-empty, the screen title under fromPage.
 */
package com.pribevan.xsb_service.activities;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.databinding.ServiceActivityMainBinding;
import com.pribevan.xsb_service.fragment.ServiceFragment;

public class ServiceActivity extends BaseVBActivity<ServiceActivityMainBinding> {
    @Override
    public CharSequence getTitleViewTitle() {
        // The same string serves as the bar title and as the fromPage value read back in initView.
        return getString(R.string.service_title);
    }

    @Override
    public void initView(ServiceActivityMainBinding vb) {
        // 创建一个 Fragment 实例
        ServiceFragment serviceFragment = new ServiceFragment();
        // 使用 FragmentTransaction 开启一个事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 将 Fragment 添加到容器视图中
        transaction.add(R.id.serviceFragment, serviceFragment);
        // 提交事务
        transaction.commitAllowingStateLoss();
        // The bundle is set after commitAllowingStateLoss. Commit only schedules the transaction,
        // so the fragment has its arguments before it is attached.
        Bundle bundle = new Bundle();
        bundle.putString("style", "activity");
        CharSequence title = getTitleViewTitle();
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("fromPage", title.toString());
        }

        serviceFragment.setArguments(bundle);
    }
}
