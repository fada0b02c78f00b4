/*
 * Holds typed references to the views of the xsb_mine_activity_mine_info layout, whose root is a
 * LinearLayout, so callers can reach each widget without repeated lookups. Callers either inflate
 * the layout through one of the inflate overloads, which both end in bind, or pass an already
 * inflated root straight to bind. bind looks up each required view by ID in a fixed order and
 * wraps the v_last_line view in its own LastLineBinding. It then hands every reference to the
 * private constructor, and since all fields are final an instance never changes after bind
 * returns.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ItemLayout;
import com.pribevan.xsb_mine.R;

/**
 * Instances can only be made through bind, since the constructor is private; each public field is
 * a view inside the tree returned by getRoot.
 */
public final class ActivityMineInfoBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View
     * to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundTextView btnLogout;

    @NonNull
    public final ImageView imgRight;

    @NonNull
    public final ItemLayout itemAccount;

    @NonNull
    public final ItemLayout itemAddress;

    @NonNull
    public final ItemLayout itemInvitation;

    @NonNull
    public final ItemLayout itemNickname;

    @NonNull
    public final ItemLayout itemPhone;

    @NonNull
    public final ItemLayout itemUserInfo;

    @NonNull
    public final ItemLayout itemVerify;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final ConstraintLayout llIntroduction;

    @NonNull
    public final LinearLayout llInvitation;

    @NonNull
    public final RelativeLayout rlAvatar;

    @NonNull
    public final RoundTextView rtvHeaderVerifyTag;

    @NonNull
    public final RoundTextView rtvMineIntroduction;

    @NonNull
    public final RoundTextView tvIntroduction;

    @NonNull
    public final RoundTextView tvInvitationCode;

    @NonNull
    public final RoundTextView tvInvitationNickname;

    @NonNull
    public final RoundTextView tvMineIntroductionAudit;

    /**
     * Not a raw view: bind wraps the v_last_line view in a LastLineBinding, so its contents are
     * reached through this nested binding.
     */
    @NonNull
    public final LastLineBinding vLastLine;

    /**
     * Only stores references; every lookup and null check has already happened in bind, so all
     * arguments are non-null and come from the same view tree.
     */
    private ActivityMineInfoBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView btnLogout,
            @NonNull ImageView imgRight, @NonNull ItemLayout itemAccount, @NonNull ItemLayout itemAddress,
            @NonNull ItemLayout itemInvitation, @NonNull ItemLayout itemNickname, @NonNull ItemLayout itemPhone,
            @NonNull ItemLayout itemUserInfo, @NonNull ItemLayout itemVerify, @NonNull CircleImageView ivAvatar,
            @NonNull ConstraintLayout llIntroduction, @NonNull LinearLayout llInvitation,
            @NonNull RelativeLayout rlAvatar, @NonNull RoundTextView rtvHeaderVerifyTag,
            @NonNull RoundTextView rtvMineIntroduction, @NonNull RoundTextView tvIntroduction,
            @NonNull RoundTextView tvInvitationCode, @NonNull RoundTextView tvInvitationNickname,
            @NonNull RoundTextView tvMineIntroductionAudit, @NonNull LastLineBinding vLastLine) {
        this.rootView = rootView;
        this.btnLogout = btnLogout;
        this.imgRight = imgRight;
        this.itemAccount = itemAccount;
        this.itemAddress = itemAddress;
        this.itemInvitation = itemInvitation;
        this.itemNickname = itemNickname;
        this.itemPhone = itemPhone;
        this.itemUserInfo = itemUserInfo;
        this.itemVerify = itemVerify;
        this.ivAvatar = ivAvatar;
        this.llIntroduction = llIntroduction;
        this.llInvitation = llInvitation;
        this.rlAvatar = rlAvatar;
        this.rtvHeaderVerifyTag = rtvHeaderVerifyTag;
        this.rtvMineIntroduction = rtvMineIntroduction;
        this.tvIntroduction = tvIntroduction;
        this.tvInvitationCode = tvInvitationCode;
        this.tvInvitationNickname = tvInvitationNickname;
        this.tvMineIntroductionAudit = tvMineIntroductionAudit;
        this.vLastLine = vLastLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller attaches it.
     */
    @NonNull
    public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null because parent.addView is called on it
     * directly; a null parent there throws NullPointerException.
     */
    @NonNull
    public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent but always false for attach, so LayoutInflater uses parent only to build
        // matching layout params for root. Attaching separately below means bind still gets the
        // layout's own root and not the parent, which would fail the LinearLayout cast.
        View root = inflater.inflate(R.layout.xsb_mine_activity_mine_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required view is missing, bind throws here, after root may already have been added
        // to parent.
        return bind(root);
    }

    /**
     * Expects the layout's LinearLayout root: another root type fails with ClassCastException at
     * the constructor call, and a found view of the wrong class fails at its own cast. Lookups run
     * in field order, so if item_account and item_phone are both absent the message names
     * item_account.
     */
    @NonNull
    public static ActivityMineInfoBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            id = R.id.btn_logout;
            RoundTextView btnLogout = (RoundTextView) rootView.findViewById(id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.imgRight;
            ImageView imgRight = (ImageView) rootView.findViewById(id);
            if (imgRight == null) {
                break missingId;
            }

            id = R.id.item_account;
            ItemLayout itemAccount = (ItemLayout) rootView.findViewById(id);
            if (itemAccount == null) {
                break missingId;
            }

            id = R.id.item_address;
            ItemLayout itemAddress = (ItemLayout) rootView.findViewById(id);
            if (itemAddress == null) {
                break missingId;
            }

            id = R.id.item_invitation;
            ItemLayout itemInvitation = (ItemLayout) rootView.findViewById(id);
            if (itemInvitation == null) {
                break missingId;
            }

            id = R.id.item_nickname;
            ItemLayout itemNickname = (ItemLayout) rootView.findViewById(id);
            if (itemNickname == null) {
                break missingId;
            }

            id = R.id.item_phone;
            ItemLayout itemPhone = (ItemLayout) rootView.findViewById(id);
            if (itemPhone == null) {
                break missingId;
            }

            id = R.id.item_user_info;
            ItemLayout itemUserInfo = (ItemLayout) rootView.findViewById(id);
            if (itemUserInfo == null) {
                break missingId;
            }

            id = R.id.item_verify;
            ItemLayout itemVerify = (ItemLayout) rootView.findViewById(id);
            if (itemVerify == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            CircleImageView ivAvatar = (CircleImageView) rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.llIntroduction;
            ConstraintLayout llIntroduction = (ConstraintLayout) rootView.findViewById(id);
            if (llIntroduction == null) {
                break missingId;
            }

            id = R.id.ll_invitation;
            LinearLayout llInvitation = (LinearLayout) rootView.findViewById(id);
            if (llInvitation == null) {
                break missingId;
            }

            id = R.id.rl_avatar;
            RelativeLayout rlAvatar = (RelativeLayout) rootView.findViewById(id);
            if (rlAvatar == null) {
                break missingId;
            }

            id = R.id.rtv_headerVerifyTag;
            RoundTextView rtvHeaderVerifyTag = (RoundTextView) rootView.findViewById(id);
            if (rtvHeaderVerifyTag == null) {
                break missingId;
            }

            id = R.id.rtvMineIntroduction;
            RoundTextView rtvMineIntroduction = (RoundTextView) rootView.findViewById(id);
            if (rtvMineIntroduction == null) {
                break missingId;
            }

            id = R.id.tvIntroduction;
            RoundTextView tvIntroduction = (RoundTextView) rootView.findViewById(id);
            if (tvIntroduction == null) {
                break missingId;
            }

            id = R.id.tv_invitation_code;
            RoundTextView tvInvitationCode = (RoundTextView) rootView.findViewById(id);
            if (tvInvitationCode == null) {
                break missingId;
            }

            id = R.id.tv_invitation_nickname;
            RoundTextView tvInvitationNickname = (RoundTextView) rootView.findViewById(id);
            if (tvInvitationNickname == null) {
                break missingId;
            }

            id = R.id.tvMineIntroductionAudit;
            RoundTextView tvMineIntroductionAudit = (RoundTextView) rootView.findViewById(id);
            if (tvMineIntroductionAudit == null) {
                break missingId;
            }

            id = R.id.v_last_line;
            // Looked up as a plain View with no cast, since typed access to it comes from
            // LastLineBinding.bind below.
            View vLastLine = rootView.findViewById(id);
            if (vLastLine == null) {
                break missingId;
            }
            // Any exception LastLineBinding.bind throws propagates out of this bind directly
            // rather than through the missingId path.
            LastLineBinding binding_vLastLine = LastLineBinding.bind(vLastLine);

            // Reached only when every lookup succeeded; the cast of rootView to LinearLayout
            // happens here, after all lookups.
            return new ActivityMineInfoBinding((LinearLayout) rootView, btnLogout, imgRight, itemAccount,
                    itemAddress, itemInvitation, itemNickname, itemPhone, itemUserInfo, itemVerify, ivAvatar,
                    llIntroduction, llInvitation, rlAvatar, rtvHeaderVerifyTag, rtvMineIntroduction,
                    tvIntroduction, tvInvitationCode, tvInvitationNickname, tvMineIntroductionAudit,
                    binding_vLastLine);
        }
        // Only reached via break, so id is the ID of the first null view; getResourceName turns it
        // into the package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
