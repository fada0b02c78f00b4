/*
 * Forwards the proposal id given to invoke to the activity's gotoWishDetail.
 */
package com.pribevan.xsb_live.mvvm.view

internal class InitOnClickGotoWishHandler(
    private val activity: LiveRoomActivity
) : (Long) -> Unit {

    override fun invoke(proposalId: Long) {
        activity.gotoWishDetail(proposalId)
    }
}
