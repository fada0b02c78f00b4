package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.utils.Util;

/** Link: asks for an address and puts it at the cursor as a link (over the selected text, when there is one). */
public class ARE_ToolItem_Link implements IARE_ToolItem {
    private AREditText editText;
    private TextView view;

    @Override
    public View getView(Context context) {
        if (view == null) {
            view = new TextView(context);
            view.setText("链接");
            view.setTextSize(15);
            view.setTextColor(0xFF333333);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> ask(context));
        }
        return view;
    }

    @Override
    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    private void ask(Context context) {
        EditText input = new EditText(context);
        input.setHint("https://");
        new AlertDialog.Builder(context).setTitle("插入链接").setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> insertLink(input.getText().toString().trim()))
                .show();
    }

    private void insertLink(String url) {
        if (editText == null || !Util.isUrl(url)) return;
        if (!url.contains("://")) url = "http://" + url;
        Editable text = editText.getEditableText();
        int start = Math.max(0, editText.getSelectionStart());
        int end = Math.max(start, editText.getSelectionEnd());
        if (start < end) {
            text.setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            SpannableString link = new SpannableString(url);
            link.setSpan(new URLSpan(url), 0, url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.insert(start, link);
        }
    }
}
