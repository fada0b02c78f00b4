/*
 * Hosts the search screen: a text field with search and clear icons, above a SearchFragment that
 * runs the query and lists the results. The keyboard search action and the search icon both send
 * the trimmed text to the fragment's getNetSearch with refresh set, so each new search starts at
 * the first row. Only the keyboard action hides the soft input. The clear icon only empties the
 * field.
 */
package com.android.grrb.home.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.home.adapter.NewsAdapter;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.present.SearchArticlesPresent;
import com.android.grrb.utils.SoftInputManager;

import java.util.ArrayList;

public class SearchArticleActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.et_search)
    EditText mEdittext;
    @BindView(R.id.image_search)
    ImageView mImageSearch;
    @BindView(R.id.image_error)
    ImageView mImageError;
    private int rowNum = 0;
    private ArrayList<Article> mData = new ArrayList<>();
    private SearchArticlesPresent mPresent;
    private NewsAdapter mNewsAdapter;
    private String mKeyWordsStr;
    private SoftInputManager softInputManager;
    private SearchFragment mFragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        // A fragment already held in the container is reused, so an activity recreated by the
        // system does not add a second one.
        mFragment = (SearchFragment) fm.findFragmentById(R.id.framelayout);
        if (mFragment == null) {
            mFragment = SearchFragment.newInstance(new Bundle());
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.framelayout, mFragment).commit();
        }
        softInputManager = SoftInputManager.from(mEdittext);
        mEdittext.setOnEditorActionListener(this);

        mImageSearch.setOnClickListener(v -> search(mEdittext.getText().toString().trim()));
        mImageError.setOnClickListener(v -> mEdittext.setText(null));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false leaves other actions to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mKeyWordsStr = mEdittext.getText().toString().trim();
            softInputManager.hide();
            search(mKeyWordsStr);
            return true;
        }
        return false;
    }

    private void search(String content) {
        // mFragment is assigned in initView, so search depends on it having run. An empty keyword
        // is rejected inside getNetSearch with a toast.
        mFragment.getNetSearch(true, content);
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected String initTitle() {
        return "搜索";
    }

    @Override
    protected boolean showBackIcon() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }
}
