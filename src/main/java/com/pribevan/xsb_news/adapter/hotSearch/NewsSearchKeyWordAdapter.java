package com.pribevan.xsb_news.adapter.hotSearch;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news.R;

/**
 * The suggestions for the typed text; the characters of {@link #texts} are drawn in the theme
 * colour wherever they occur in a suggestion.
 */
public class NewsSearchKeyWordAdapter extends BaseRecyclerAdapter<String, BaseRecycleViewHolder> {
    /** The typed characters to highlight. */
    public char[] texts;

    public NewsSearchKeyWordAdapter(int layoutId) {
        super(layoutId);
    }

    /** The search screen listens for every kind of row with one listener over Object. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, String word, int position) {
        holder.setText(R.id.tv_keyword, highlight(word, texts, holder.itemView.getResources().getColor(R.color.color_normal_theme)));
        View line = holder.getView(R.id.line);
        if (line != null) line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    static CharSequence highlight(String word, char[] chars, int color) {
        if (word == null) return "";
        SpannableString span = new SpannableString(word);
        if (chars == null || chars.length == 0) return span;
        String set = new String(chars);
        for (int i = 0; i < word.length(); i++) {
            if (set.indexOf(word.charAt(i)) >= 0) {
                span.setSpan(new ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
