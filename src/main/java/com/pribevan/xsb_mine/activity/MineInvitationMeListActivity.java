/*
 * Shows the users returned by getMyInviterList, one row per entry showing only its nickname,
 * loaded once when the screen is built.
 */
package com.pribevan.xsb_mine.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineAccountDetails;
import com.pribevan.xsb_mine.binding.ActivityMineInvitationMeListBinding;
import com.pribevan.xsb_mine.request.MyInvitationListRequest;
import com.pribevan.xsb_mine.utils.ApiUtil;

/**
 * Who invited the reader.
 */
public class MineInvitationMeListActivity extends BaseActivity<IBasePresenter> {
    /**
     * Assigned in layoutAnnInitBind and read in initView, so that method must run first.
     */
    private ActivityMineInvitationMeListBinding binding;

    @Override
    public void layoutAnnInitBind() {
        binding = ActivityMineInvitationMeListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView(IBasePresenter presenter) {
        binding.crvList.setLayoutManager(new LinearLayoutManager(this));
        // Rows use xsb_mine_item_inviter, and each MineAccountDetails contributes only nick_name
        // to tv_nickname.
        binding.crvList.setAdapter(new BaseRecyclerAdapter<MineAccountDetails, BaseRecycleViewHolder>(R.layout.xsb_mine_item_inviter) {
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, MineAccountDetails data, int position) {
                holder.setText(R.id.tv_nickname, data.nick_name);
            }
        });
        // The request object is empty. A null response is passed on as a null list. On failure the
        // list is completed with null too, and the server message is shown as a toast.
        NetGo.go(ApiUtil.api().getMyInviterList(new MyInvitationListRequest()), response -> {
            binding.crvList.notifyComplete(LoadType.LOAD, response == null ? null : response.list, false);
            return null;
        }, (msg, code) -> {
            binding.crvList.notifyComplete(LoadType.LOAD, null, false);
            ToastUtils.show(this, msg);
            return null;
        });
    }
}
