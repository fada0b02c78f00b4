/*
 * A footer view that inflates a layout holding a text label and a container, adds it as a child
 * filling this view, and lets callers change the label text and the container's background color
 * afterwards.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FooterNoDataView extends LinearLayout {

    private Context mContext;
    private LinearLayout mLinearLayout;
    private TextView mTextView;

    private LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

    private LayoutParams FFlayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

    public FooterNoDataView(Context context) {
        super(context);
        initialize(context);
    }

    public FooterNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    //初始化
    private void initialize(Context context) {
        mContext = context;

        // Inflating with a null root drops the XML root's layout attributes, so match-parent
        // params are set on the view explicitly before it is added.
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.view_footer_no_data,null);
        mTextView = footerView.findViewById(R.id.list_no_data_tv);
        mLinearLayout = footerView.findViewById(R.id.list_no_data_lay);
        footerView.setLayoutParams(FFlayoutParams);
        addView(footerView,mLayoutParams);
    }

    /**
     * Both setters rely on initialize having looked up the views, which each constructor does.
     */
    public void setTextView(String text){
        mTextView.setText(text);
    }

    public void setBackColorView(int color){
        mLinearLayout.setBackgroundColor(color);
    }

}
