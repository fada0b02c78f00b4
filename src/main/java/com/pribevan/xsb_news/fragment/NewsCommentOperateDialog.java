/*
 * Shows a list dialog of comment actions built from two flags and routes the tapped item to an
 * OperateListener. showDialog sets the flags and the listener on a new instance before calling
 * show. onCreateDialog then reads them to build parallel lists of labels and actions.
 */
package com.pribevan.xsb_news.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * What can be done with a pressed comment: copy (text comments), reply, report, and delete for
 * one's own.
 */
public class NewsCommentOperateDialog extends DialogFragment {
    /**
     * Told the choice.
     */
    public interface OperateListener {
        void clickCopy();

        void clickReply();

        void clickReport();

        void clickDelete();
    }

    /**
     * These are held in fields rather than fragment arguments, so an instance the system recreates
     * starts with both flags false and no listener.
     */
    private boolean own;
    private boolean canCopy;
    private OperateListener listener;

    public static void showDialog(FragmentManager manager, boolean own, boolean canCopy, OperateListener listener) {
        NewsCommentOperateDialog dialog = new NewsCommentOperateDialog();
        dialog.own = own;
        dialog.canCopy = canCopy;
        dialog.listener = listener;
        dialog.show(manager, "NewsCommentOperateDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // items and actions grow together, so the index which in the click handler picks the
        // action of the tapped label. For example, canCopy false and own true gives 回复, 举报, 删除,
        // and which 2 runs clickDelete.
        List<String> items = new ArrayList<>();
        List<Runnable> actions = new ArrayList<>();
        if (canCopy) {
            items.add("复制");
            actions.add(() -> listener.clickCopy());
        }
        items.add("回复");
        actions.add(() -> listener.clickReply());
        items.add("举报");
        actions.add(() -> listener.clickReport());
        if (own) {
            items.add("删除");
            actions.add(() -> listener.clickDelete());
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(items.toArray(new String[0]), (d, which) -> {
                    // The listener is checked once here; the action lambdas call it without their
                    // own check.
                    if (listener != null) actions.get(which).run();
                })
                .create();
    }
}
