/*
 * Connects the holder for entries without pictures to its row layout. bind finds the avatar, name,
 * time, content, video thumbnail and video frame by id and casts each one to the type of its
 * holder field. unbind clears those six fields. The holder's constructor calls ButterKnife.bind,
 * which leads here, so the fields are ready as soon as the holder exists.
 */
package com.calnovex.cms.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class DetailLivingPicListAdapter$ViewNoPicHolder$$ViewBinder<T extends DetailLivingPicListAdapter.ViewNoPicHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.living_list_item_head, "field 'livingListItemHead'");
        target.livingListItemHead = finder.castView(view, R.id.living_list_item_head, "field 'livingListItemHead'");
        view = finder.findRequiredView(source, R.id.living_list_item_name, "field 'livingListItemName'");
        target.livingListItemName = finder.castView(view, R.id.living_list_item_name, "field 'livingListItemName'");
        view = finder.findRequiredView(source, R.id.living_list_item_time, "field 'livingListItemTime'");
        target.livingListItemTime = finder.castView(view, R.id.living_list_item_time, "field 'livingListItemTime'");
        view = finder.findRequiredView(source, R.id.living_list_item_content, "field 'livingListItemContent'");
        target.livingListItemContent = finder.castView(view, R.id.living_list_item_content, "field 'livingListItemContent'");
        view = finder.findRequiredView(source, R.id.living_list_item_video, "field 'livingListItemVideo'");
        target.livingListItemVideo = finder.castView(view, R.id.living_list_item_video, "field 'livingListItemVideo'");
        view = finder.findRequiredView(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'");
        target.flLivingListItemVideo = finder.castView(view, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'");
    }

    @Override
    public void unbind(T target) {
        target.livingListItemHead = null;
        target.livingListItemName = null;
        target.livingListItemTime = null;
        target.livingListItemContent = null;
        target.livingListItemVideo = null;
        target.flLivingListItemVideo = null;
    }
}
