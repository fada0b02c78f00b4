/*
 * Receives a rendered bitmap and stores it in the share bean as type 3. It then dismisses the
 * progress dialog and passes the bean on to block.
 */
package com.pribevan.xsb_live.mvvm.view

import android.graphics.Bitmap
import com.pribevan.mvp.utils.ProgressDialogUtils
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.mvp.widget.CustomProgressDialog
import kotlin.jvm.internal.Ref

internal class ProvideShareBeanCallback(
    private val shareBean: UMengToolsInit.ShareBean,
    private val progressDialog: Ref.ObjectRef<CustomProgressDialog>,
    private val block: (UMengToolsInit.ShareBean) -> Unit
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        shareBean.shareBitmap = bitmap
        shareBean.type = 3
        // Because element is read here, a dialog assigned to the Ref after construction is still
        // the one dismissed.
        ProgressDialogUtils.disProgressDialog(progressDialog.element)
        block.invoke(shareBean)
    }
}
