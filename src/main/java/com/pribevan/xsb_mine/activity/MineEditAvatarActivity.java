/*
 * Shows the preset portraits in a four-column grid once the presenter's avatar list arrives, and
 * the album button opens the photo picker. Network answers come to the methods marked
 * @MvpNetResult: the list with no request code, the set-avatar call with code 1, and a failure
 * method for each that hides progress and shows the message. Tapping a portrait stores its url in
 * chosen and asks the presenter to set its id. Only when that succeeds does the activity answer
 * RESULT_OK with the url and close. A picked image instead ends the activity with the picker's own
 * result intent.
 */
package com.pribevan.xsb_mine.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.constants.IPhotoPickerView;
import com.pribevan.xsb_mine.presenter.MineAvatarPresenter;
import com.pribevan.xsb_mine.presenter.PhotoPickerPresenter;
import com.pribevan.xsb_mine.response.AvatarListResponse;
import com.pribevan.xsb_mine.utils.ImageUtil;

/**
 * Sets the avatar: a preset portrait (answered as extra "avatar"), or a picture picked and cropped
 * in the album, handed on as the picker answered it for the caller to upload.
 */
public class MineEditAvatarActivity extends BaseActivity<MineAvatarPresenter> {
    private RecyclerView rvPortraits;
    /**
     * Url of the last tapped portrait, read in onAvatarSet; a second tap before the answer
     * replaces it.
     */
    private String chosen;

    @Override
    public void layoutAnnInitBind() {
        setContentView(R.layout.xsb_mine_activity_edit_avatar);
    }

    @Override
    public void initView(MineAvatarPresenter presenter) {
        rvPortraits = findViewById(R.id.rv_portraits);
        rvPortraits.setLayoutManager(new GridLayoutManager(this, 4));
        // The picker's answer comes back in onActivityResult, which matches
        // PhotoPickerPresenter.REQUEST_CODE_PICK.
        findViewById(R.id.btn_album).setOnClickListener(v -> new PhotoPickerPresenter()
                .showPhotoPicker(this, IPhotoPickerView.MediaType2.Image, 1, null, null, null, null, true, true));
        // The answer arrives in onAvatarList or onAvatarListFailed.
        presenter.getAvatarList();
    }

    @MvpNetResult
    public void onAvatarList(AvatarListResponse response) {
        disMissProgress();
        // A new adapter is built for each list answer and replaces the grid's content.
        BaseRecyclerAdapter<AvatarListResponse.Portrait, BaseRecycleViewHolder> adapter =
                new BaseRecyclerAdapter<AvatarListResponse.Portrait, BaseRecycleViewHolder>(response.list, R.layout.xsb_mine_item_portrait) {
                    @Override
                    protected void setViewData(BaseRecycleViewHolder holder, AvatarListResponse.Portrait data, int position) {
                        ImageUtil.disPlayRound(MineEditAvatarActivity.this, data.url, holder.getView(R.id.iv_portrait), 0);
                    }
                };
        adapter.setOnItemClickListener((view, portrait, position) -> {
            // The url is stored before the request, so onAvatarSet can return it.
            chosen = portrait.url;
            presenter.setAvatar(portrait.id);
        });
        rvPortraits.setAdapter(adapter);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onAvatarSet(BaseResponse response) {
        disMissProgress();
        // The caller receives the chosen url under the extra "avatar".
        setResult(RESULT_OK, new Intent().putExtra("avatar", chosen));
        finish();
    }

    /**
     * Pairs with onAvatarList because neither sets a request code.
     */
    @MvpNetResult(isSuccess = false)
    public void onAvatarListFailed(String msg, int code) {
        disMissProgress();
        ToastUtils.show(this, msg);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void onAvatarSetFailed(String msg, int code) {
        disMissProgress();
        ToastUtils.show(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled pick, leaves the screen open; the picker's data
        // intent is passed on as the result.
        if (requestCode == PhotoPickerPresenter.REQUEST_CODE_PICK && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
