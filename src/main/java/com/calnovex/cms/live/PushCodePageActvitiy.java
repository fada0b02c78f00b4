/*
 * Lets a reporter enter a live invitation code, asks LivePresent for the push details of that
 * code, and on a usable answer opens PushConfigActivity. A tap on the confirm text starts the
 * request, and LivePresent answers through loadData or loadError. Both switch to the UI thread
 * before they touch views or start screens. Before leaving, loadData checks the permission group
 * in the permission array; if the check fails, it shows a dialog that leads to the app's system
 * settings page instead.
 */
package com.calnovex.cms.live;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alivc.live.pusher.demo.ui.activity.PushConfigActivity;
import com.grrb.news.R;
import com.calnovex.cms.live.bean.CodeBean;
import com.calnovex.cms.live.present.LivePresent;
import com.calnovex.cms.live.utils.PermissionUtils;
import com.calnovex.cms.util.ToastUtils;

public class PushCodePageActvitiy extends AppCompatActivity implements View.OnClickListener, LivePresent.LoadListener<CodeBean> {

    private EditText mEditCode;
    private TextView mTrue;
    private TextView mTitle;
    private ImageView mBack;
    private String code;
    private TextView mCancel;

    private boolean hasPermission;
    private LivePresent livePresent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jizhe_live_code);
        livePresent = new LivePresent(this);
        initView();
    }

    private void initView() {
        mEditCode = findViewById(R.id.code_edit);
        mTrue = findViewById(R.id.true_text);
        mTitle = ((TextView) findViewById(R.id.toolbar).findViewById(R.id.tv_home_title));
        mBack = ((ImageView) findViewById(R.id.toolbar).findViewById(R.id.img_left_navagation_back));
        mTitle.setText("记者直播");

        mTrue.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left_navagation_back:
                finish();
                break;
            case R.id.true_text:
                // Kept in a field because loadData, which runs later, puts it in the "Code" extra
                // as typed; only the request in this method uses the lower-cased form.
                code = mEditCode.getText().toString();
                // Empty input (length 0) gets a toast and no request; text of only spaces is not
                // empty here and is sent.
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入直播邀请码", Toast.LENGTH_LONG).show();
                } else {
                    livePresent.getPushUrl(code.toLowerCase());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadMore(CodeBean livebean) {

    }

    @Override
    public void loadData(CodeBean livebean) {
        // Three outcomes: a failed response shows its own message, a live status of 2 is refused
        // with a fixed message, and anything else goes on to the permission check.
        if (!livebean.isSuccess()) {
            loadError(livebean.getMsg());
        } else if(livebean.getLiveStatus()==2) {
            loadError("该房间已经结束直播,请更换直播码!!");
        }else {
            // runOnUiThread because the dialog and startActivity belong on the main thread; when
            // loadData is already on it, the block runs at once.
            runOnUiThread(() -> {

                // The screen moves on only when this check returns true; otherwise the settings
                // dialog is shown and the user stays here.
                hasPermission = PermissionUtils.checkPermissionsGroup(this, permission);

                Log.e("123", "b--------------------" + hasPermission);
                if (hasPermission) {
                    Intent intent = new Intent(PushCodePageActvitiy.this, PushConfigActivity.class);
                    intent.putExtra("LiveID", livebean.getLiveID());//直播id
                    intent.putExtra("Code", code);//直播邀请码
                    intent.putExtra("PushUrl", livebean.getPushUrl());//推流地址
                    intent.putExtra("liveStatus", livebean.getLiveStatus());//当前直播状态
                    startActivity(intent);
                    // finish removes this screen, so Back from the push setup does not return to
                    // code entry.
                    finish();
                } else {
                    showPermissionDialog();
                }
            });
        }
    }

    @Override
    public void loadError(String errorMsg) {
        runOnUiThread(() -> {
            ToastUtils.showShort(PushCodePageActvitiy.this, errorMsg);
        });
    }


    /**
     * Checked as one group in loadData; it is a field initializer, so it is set before any
     * callback can run.
     */
    private final String[] permission = {Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Created on first use and then reused, so repeated failed checks show the same dialog instead
     * of stacking new ones.
     */
    AlertDialog openAppDetDialog = null;

    /**
     * 显示权限
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PushCodePageActvitiy.this);
        builder.setMessage(getString(com.wang.avi.R.string.app_name) + "需要访问 \"相册\"、\"摄像头\" 和 \"外部存储器\",否则会影响绝大部分功能使用, 请到 \"应用信息 -> 权限\" 中设置！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS open the settings page in its own
                // task, which is dropped once left and kept out of the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });

        // Not cancelable, so Back or an outside tap cannot dismiss it; the user has to pick a
        // button, and the negative one only closes the dialog.
        builder.setCancelable(false);
        builder.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        // The isShowing check keeps a second call from calling show again while the dialog is
        // already on screen.
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }
    }
}
