/*
 * Binds the verify activity layout, a ScrollView root holding a button, two RoundEditTextView
 * inputs with clear icons, and several RoundTextView labels, tips and an error line. Both inflate
 * overloads delegate to bind. bind resolves all eleven views by ID in a fixed order and creates
 * the binding only if each is found. Otherwise it throws, naming the first absent ID.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class VerifyActivityBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Typed as android.widget.Button, so the btn_auth view must be a Button or a subclass of it.
     */
    @NonNull
    public final Button btnAuth;

    /**
     * etId and etName are RoundEditTextView. They are the only input fields held by this binding.
     */
    @NonNull
    public final RoundEditTextView etId;

    @NonNull
    public final RoundEditTextView etName;

    /**
     * ivCodeClear and ivNameClear are plain ImageViews, each required by bind like every other
     * field.
     */
    @NonNull
    public final ImageView ivCodeClear;

    @NonNull
    public final ImageView ivNameClear;

    @NonNull
    public final RoundTextView realAuthAllowAgreement;

    @NonNull
    public final RoundTextView tvId;

    /**
     * tvIdError is required even when it is not shown, because bind only checks that the ID
     * exists, not its visibility.
     */
    @NonNull
    public final RoundTextView tvIdError;

    @NonNull
    public final RoundTextView tvName;

    @NonNull
    public final RoundTextView tvTip;

    @NonNull
    public final RoundTextView tvTipAppeal;

    private VerifyActivityBinding(@NonNull ScrollView rootView, @NonNull Button btnAuth,
            @NonNull RoundEditTextView etId, @NonNull RoundEditTextView etName,
            @NonNull ImageView ivCodeClear, @NonNull ImageView ivNameClear,
            @NonNull RoundTextView realAuthAllowAgreement, @NonNull RoundTextView tvId,
            @NonNull RoundTextView tvIdError, @NonNull RoundTextView tvName,
            @NonNull RoundTextView tvTip, @NonNull RoundTextView tvTipAppeal) {
        this.rootView = rootView;
        this.btnAuth = btnAuth;
        this.etId = etId;
        this.etName = etName;
        this.ivCodeClear = ivCodeClear;
        this.ivNameClear = ivNameClear;
        this.realAuthAllowAgreement = realAuthAllowAgreement;
        this.tvId = tvId;
        this.tvIdError = tvIdError;
        this.tvName = tvName;
        this.tvTip = tvTip;
        this.tvTipAppeal = tvTipAppeal;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView root. All other fields are descendants found inside it.
        return rootView;
    }

    @NonNull
    public static VerifyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation with the parent used for layout params only. addView below needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.xsb_mine_activity_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyActivityBinding bind(@NonNull View rootView) {
        int id;
        // Every null result breaks out of this block. id then still holds the ID of the view that
        // was not found, which the code after the block reports.
        missingId: {
            // The search order decides which ID is named when more than one view is absent. For
            // example, if both et_name and tv_tip are gone, only et_name is reported.
            id = R.id.btn_auth;
            Button btnAuth = rootView.findViewById(id);
            if (btnAuth == null) {
                break missingId;
            }

            id = R.id.et_id;
            RoundEditTextView etId = rootView.findViewById(id);
            if (etId == null) {
                break missingId;
            }

            id = R.id.et_name;
            RoundEditTextView etName = rootView.findViewById(id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.iv_code_clear;
            ImageView ivCodeClear = rootView.findViewById(id);
            if (ivCodeClear == null) {
                break missingId;
            }

            id = R.id.iv_name_clear;
            ImageView ivNameClear = rootView.findViewById(id);
            if (ivNameClear == null) {
                break missingId;
            }

            id = R.id.real_auth_allow_agreement;
            RoundTextView realAuthAllowAgreement = rootView.findViewById(id);
            if (realAuthAllowAgreement == null) {
                break missingId;
            }

            id = R.id.tv_id;
            RoundTextView tvId = rootView.findViewById(id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_id_error;
            RoundTextView tvIdError = rootView.findViewById(id);
            if (tvIdError == null) {
                break missingId;
            }

            id = R.id.tv_name;
            RoundTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            RoundTextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_tip_appeal;
            RoundTextView tvTipAppeal = rootView.findViewById(id);
            if (tvTipAppeal == null) {
                break missingId;
            }

            // The cast requires a ScrollView root. The eleven found views are passed in the
            // constructor's parameter order.
            return new VerifyActivityBinding((ScrollView) rootView, btnAuth, etId, etName,
                    ivCodeClear, ivNameClear, realAuthAllowAgreement, tvId, tvIdError, tvName,
                    tvTip, tvTipAppeal);
        }
        // Resolves the failing ID into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
