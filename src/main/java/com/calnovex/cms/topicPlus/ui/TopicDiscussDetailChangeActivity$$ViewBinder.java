/*
 * Connects the edit screen's views to its fields and clicks. bind finds each view by id in source
 * through finder, casts it and stores it on the matching field of target. Four of the views
 * (submit text, add-image icon, name radio button, back icon) also get a click listener that
 * forwards to target.onClick. unbind clears all nine fields again, so bind must run before the
 * fields are used.
 */
package com.calnovex.cms.topicPlus.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;

/**
 * Typed on the activity so that it can write the activity's package-private view fields directly.
 */
public class TopicDiscussDetailChangeActivity$$ViewBinder<T extends com.calnovex.cms.topicPlus.ui.TopicDiscussDetailChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each field is set right after its own lookup, before
    // the next one overwrites the variable.
    View view;
    // The description string names the field it fills and is used in the error that
    // findRequiredView raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.discuss_change_title_tv, "field 'detailTitleTv'");
    target.detailTitleTv = finder.castView(view, R.id.discuss_change_title_tv, "field 'detailTitleTv'");
    view = finder.findRequiredView(source, R.id.discuss_change_content_et, "field 'detailContentTv'");
    target.detailContentTv = finder.castView(view, R.id.discuss_change_content_et, "field 'detailContentTv'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'detailHomeTitleTv'");
    target.detailHomeTitleTv = finder.castView(view, R.id.tv_home_title, "field 'detailHomeTitleTv'");
    // This view fills a field and takes a click handler, so the same view object is both cast into
    // the field and given the listener.
    view = finder.findRequiredView(source, R.id.img_right_galley, "field 'detailSureTv' and method 'onClick'");
    target.detailSureTv = finder.castView(view, R.id.img_right_galley, "field 'detailSureTv'");
    // DebouncingOnClickListener drops a second click that arrives while a previous click is still
    // being handled. This keeps a double tap from submitting or opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discuss_change_url_iv, "field 'detailUrlIv' and method 'onClick'");
    target.detailUrlIv = finder.castView(view, R.id.discuss_change_url_iv, "field 'detailUrlIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discuss_change_url_rv, "field 'detailUrlRv'");
    target.detailUrlRv = finder.castView(view, R.id.discuss_change_url_rv, "field 'detailUrlRv'");
    view = finder.findRequiredView(source, R.id.discuss_change_name_rb, "field 'detailNameRb' and method 'onClick'");
    target.detailNameRb = finder.castView(view, R.id.discuss_change_name_rb, "field 'detailNameRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discuss_change_lines_v, "field 'detailLineV'");
    // No cast here because the field is declared as a plain View.
    target.detailLineV = view;
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'detailBackIv' and method 'onClick'");
    target.detailBackIv = finder.castView(view, R.id.img_left_navagation_back, "field 'detailBackIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling each field releases the views after teardown; any use of these fields after unbind
    // will hit null.
    target.detailTitleTv = null;
    target.detailContentTv = null;
    target.detailHomeTitleTv = null;
    target.detailSureTv = null;
    target.detailUrlIv = null;
    target.detailUrlRv = null;
    target.detailNameRb = null;
    target.detailLineV = null;
    target.detailBackIv = null;
  }
}
