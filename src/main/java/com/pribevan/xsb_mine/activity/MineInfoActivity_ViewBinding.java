/*
 * Wires MineInfoActivity to its layout through ButterKnife. The constructor looks up fifteen views
 * into the activity's fields and attaches a click listener to each of eleven views, and every
 * listener calls the activity's single onClick, which must tell them apart by the view it
 * receives. unbind reverses all of this and may run only once per binding. Eight ids
 * (item_nickname, item_phone, item_invitation, item_verify, item_user_info, ll_invitation,
 * llIntroduction, item_account) are both a field and a click source, so the same view is looked up
 * twice.
 */
package com.pribevan.xsb_mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ItemLayout;
import com.pribevan.xsb_mine.R;

/** ButterKnife binder of MineInfoActivity (its generated class): the bound views and click handlers. */
public class MineInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear the activity's fields; it is null after unbind, which is how a
     * second unbind is detected.
     */
    private MineInfoActivity target;
    /**
     * Each view_ field keeps a clicked view so unbind can detach its listener later; rl_avatar and
     * btn_logout are stored only here and not in the activity.
     */
    private View view_rl_avatar;
    private View view_item_nickname;
    private View view_item_phone;
    private View view_item_invitation;
    private View view_item_account;
    private View view_btn_logout;
    private View view_item_address;
    private View view_ll_invitation;
    private View view_item_verify;
    private View view_llIntroduction;
    private View view_item_user_info;

    @UiThread
    public MineInfoActivity_ViewBinding(MineInfoActivity target) {
        // The search starts from the window's decor view, so the activity's content must already
        // be set before this runs or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException naming the quoted field if the id is absent
        // under source or the view has another type. A layout change that drops or retypes one of
        // these ids therefore fails here rather than later.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mItemNickname = Utils.findRequiredViewAsType(source, R.id.item_nickname, "field 'mItemNickname'", ItemLayout.class);
        target.mItemInvitation = Utils.findRequiredViewAsType(source, R.id.item_invitation, "field 'mItemInvitation'", ItemLayout.class);
        target.mItemVerify = Utils.findRequiredViewAsType(source, R.id.item_verify, "field 'mItemVerify'", ItemLayout.class);
        target.mItemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'mItemPhone'", ItemLayout.class);
        target.mItemUserInfo = Utils.findRequiredViewAsType(source, R.id.item_user_info, "field 'mItemUserInfo'", ItemLayout.class);
        // mInvitationView is the same ll_invitation view that receives a click listener further
        // down.
        target.mInvitationView = Utils.findRequiredViewAsType(source, R.id.ll_invitation, "field 'mInvitationView'", View.class);
        target.mItemAccount = Utils.findRequiredViewAsType(source, R.id.item_account, "field 'mItemAccount'", View.class);
        target.mTvInvitationNickname = Utils.findRequiredViewAsType(source, R.id.tv_invitation_nickname, "field 'mTvInvitationNickname'", TextView.class);
        target.mTvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'mTvInvitationCode'", TextView.class);
        target.llIntroduction = Utils.findRequiredViewAsType(source, R.id.llIntroduction, "field 'llIntroduction'", View.class);
        target.rtvMineIntroduction = Utils.findRequiredViewAsType(source, R.id.rtvMineIntroduction, "field 'rtvMineIntroduction'", RoundTextView.class);
        target.tvMineIntroductionAudit = Utils.findRequiredViewAsType(source, R.id.tvMineIntroductionAudit, "field 'tvMineIntroductionAudit'", RoundTextView.class);
        target.rtv_headerVerifyTag = Utils.findRequiredViewAsType(source, R.id.rtv_headerVerifyTag, "field 'rtv_headerVerifyTag'", TextView.class);
        target.mDividerLine = Utils.findRequiredViewAsType(source, R.id.view_dividerLine, "field 'mDividerLine'", View.class);
        // Every listener hands the tapped view to target.onClick. DebouncingOnClickListener drops
        // further taps until the main thread has handled the previous one, so a quick double tap
        // calls onClick once.
        view_rl_avatar = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onClick'");
        view_rl_avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This captures the constructor parameter, not the field, so the listener would
                // still reach the activity after the field is cleared; unbind removes the
                // listeners for that reason.
                target.onClick(p0);
            }
        });
        view_item_nickname = Utils.findRequiredView(source, R.id.item_nickname, "method 'onClick'");
        view_item_nickname.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_item_phone = Utils.findRequiredView(source, R.id.item_phone, "method 'onClick'");
        view_item_phone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_item_invitation = Utils.findRequiredView(source, R.id.item_invitation, "method 'onClick'");
        view_item_invitation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_item_account = Utils.findRequiredView(source, R.id.item_account, "method 'onClick'");
        view_item_account.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The logout button goes to the same onClick as the rows, and nothing here treats it
        // differently.
        view_btn_logout = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
        view_btn_logout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_item_address = Utils.findRequiredView(source, R.id.item_address, "method 'onClick'");
        view_item_address.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_ll_invitation = Utils.findRequiredView(source, R.id.ll_invitation, "method 'onClick'");
        view_ll_invitation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_item_verify = Utils.findRequiredView(source, R.id.item_verify, "method 'onClick'");
        view_item_verify.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_llIntroduction = Utils.findRequiredView(source, R.id.llIntroduction, "method 'onClick'");
        view_llIntroduction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_item_user_info = Utils.findRequiredView(source, R.id.item_user_info, "method 'onClick'");
        view_item_user_info.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first, so the binding stops holding the activity; the local copy is
        // still used to null its fields.
        this.target = null;
        target.mIvAvatar = null;
        target.mItemNickname = null;
        target.mItemInvitation = null;
        target.mItemVerify = null;
        target.mItemPhone = null;
        target.mItemUserInfo = null;
        target.mInvitationView = null;
        target.mItemAccount = null;
        target.mTvInvitationNickname = null;
        target.mTvInvitationCode = null;
        target.llIntroduction = null;
        target.rtvMineIntroduction = null;
        target.tvMineIntroductionAudit = null;
        target.rtv_headerVerifyTag = null;
        target.mDividerLine = null;
        // Removing each listener drops the view's reference to the activity held by the anonymous
        // listener, and then the stored view is released too.
        view_rl_avatar.setOnClickListener(null);
        view_rl_avatar = null;
        view_item_nickname.setOnClickListener(null);
        view_item_nickname = null;
        view_item_phone.setOnClickListener(null);
        view_item_phone = null;
        view_item_invitation.setOnClickListener(null);
        view_item_invitation = null;
        view_item_account.setOnClickListener(null);
        view_item_account = null;
        view_btn_logout.setOnClickListener(null);
        view_btn_logout = null;
        view_item_address.setOnClickListener(null);
        view_item_address = null;
        view_ll_invitation.setOnClickListener(null);
        view_ll_invitation = null;
        view_item_verify.setOnClickListener(null);
        view_item_verify = null;
        view_llIntroduction.setOnClickListener(null);
        view_llIntroduction = null;
        view_item_user_info.setOnClickListener(null);
        view_item_user_info = null;
    }
}
