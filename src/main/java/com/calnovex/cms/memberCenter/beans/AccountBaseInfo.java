package com.calnovex.cms.memberCenter.beans;

import com.google.gson.Gson;

/**
 * A member's points and counters (getUserBaseInfo): scores, invitations and the unread replies
 * of each kind.
 */
public class AccountBaseInfo {
    private int scores;
    private int inviteNum;
    private InteractionEntity interaction;

    public static AccountBaseInfo objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AccountBaseInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getScores() {
        return scores;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public InteractionEntity getInteraction() {
        return interaction;
    }

    /** Unread replies to the member's comments, questions, activities and coupons. */
    public static class InteractionEntity implements java.io.Serializable {
        private int commentReply;
        private int askPlusReply;
        private int activityReply;
        private int couponReply;

        public int getCommentReply() {
            return commentReply;
        }

        public int getAskPlusReply() {
            return askPlusReply;
        }

        public int getActivityReply() {
            return activityReply;
        }

        public int getCouponReply() {
            return couponReply;
        }
    }
}
