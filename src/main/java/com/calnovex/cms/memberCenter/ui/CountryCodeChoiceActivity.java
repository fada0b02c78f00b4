/*
 * Lets the user pick a country code from a list grouped under sticky letter headers. initData
 * requests the list over HTTP; the JSON is parsed into countryCodeMobel only on success with a
 * non-blank body. Either way setUI then copies each entry into countryCodeMobelList with a sort
 * letter taken from the pinyin of its name, flags the entry whose code equals currentCode, sorts
 * the list, fills the recycler view and attaches the side bar. Tapping an entry posts a sticky
 * event carrying its country and code, then closes the screen.
 */
package com.calnovex.cms.memberCenter.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.grrb.news.R;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.common.pinyin.CharacterParser;
import com.calnovex.cms.common.pinyin.PinyinCountryComparator;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.adapter.CountryCodeAdapter;
import com.calnovex.cms.memberCenter.beans.CountryCodeMobel;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.widget.ZSideBar;
import com.calnovex.cms.widget.customRecyclerView.DividerDecoration;
import com.calnovex.cms.widget.customRecyclerView.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描叙：国家码选择
 */
public class CountryCodeChoiceActivity extends BaseActivity {
    @Bind(R.id.rv_country_code)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_current_country_code)
    TextView tvCurrentCountryCode;
    @Bind(R.id.zsidebar_country_code)
    ZSideBar mZSideBar;

    /**
     * Holds the sorted, display-ready copies shown by the adapter; click positions index into this
     * list.
     */
    private List<CountryCodeMobel> countryCodeMobelList = new ArrayList<>();
    private CharacterParser characterParser;
    private PinyinCountryComparator pinyinCountryComparator;
    /**
     * Holds the raw entries parsed from the response. It starts empty, so a failed request shows
     * an empty list.
     */
    private List<CountryCodeMobel> countryCodeMobel = new ArrayList<>();
    /**
     * Code of the entry to flag as current; it is replaced by the caller's "currentCode" extra.
     */
    private String currentCode = "0";
    /**
     * Index of the flagged entry in the sorted list, used to pick the scroll position.
     */
    private int listCurrent = 0;//当前选择的条目
    private CountryCodeAdapter countryCodeAdapter;

    @Override
    protected void initView() {
        characterParser = CharacterParser.getInstance();
        pinyinCountryComparator = new PinyinCountryComparator();

    }

    @Override
    protected void initData() {
        getCountryCodeFromNet();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_country_code_choice;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing "currentCode" key sets this to null, which equals no entry's code, so nothing
        // is flagged.
        currentCode = extras.getString("currentCode");
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.choice_country_area);
    }

    //从网络获取国家编码
    public void getCountryCodeFromNet() {
        // Both callbacks end in setUI, so the list is built even when the request fails.
        BaseService.getInstance().simpleGetRequest("https://oss.vendor.example//global/config/country-code.json", new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // A blank body is not parsed and leaves the previous raw list in place.
                if (!StringUtils.isBlank(result)) {
                    countryCodeMobel = CountryCodeMobel.arraycountryCodeMobelFromData(result);
                }
                setUI();
            }

            @Override
            public void onFail(String result) {
                setUI();
            }
        });
    }

    private void setUI() {
        seperateCountryLists();
        // The adapter, layout manager and decorations are set up only on the first call; later
        // calls just notify the existing adapter.
        if (countryCodeAdapter == null) {
            countryCodeAdapter = new CountryCodeAdapter(this, countryCodeMobelList, currentCode);
            int orientation = LinearLayoutManager.VERTICAL;
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, orientation, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(countryCodeAdapter);
            final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(countryCodeAdapter);
            mRecyclerView.addItemDecoration(headersDecor);
            mRecyclerView.addItemDecoration(new DividerDecoration(this));
            // Recomputes the sticky headers whenever the whole data set changes, so the letters
            // stay matched to their rows.
            countryCodeAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecor.invalidateHeaders();
                }
            });
        } else {
            countryCodeAdapter.notifyDataSetChanged();
        }
        // Scrolls to the position eight before the flagged entry. For example, listCurrent 20
        // scrolls to position 12, while any listCurrent below 8 gives a negative target and no
        // scroll.
        if (listCurrent - 8 <= countryCodeMobel.size() && listCurrent - 8 >= 0) {
            mRecyclerView.scrollToPosition(listCurrent - 8);
        }
        // Reads from the sorted list, so the posted country and code belong to the row that was
        // tapped.
        countryCodeAdapter.setOnItemClickListener(new CountryCodeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Sticky posting keeps the event on the bus, so subscribers that register after
                // this screen finishes still receive it.
                EventBus.getDefault().postSticky(new MessageEvent.CountryCodeMessageEvent(countryCodeMobelList.get(position).getCountry(), countryCodeMobelList.get(position).getCode()));
                finish();
            }
        });
        mZSideBar.setupWithRecycler(mRecyclerView);
    }

    /*将获得到的国家列表进行分拣，分成list<> */
    private void seperateCountryLists() {
        // A null or empty raw list adds nothing, leaving the displayed list and listCurrent
        // unchanged.
        if (countryCodeMobel != null && countryCodeMobel.size() > 0) {
            for (int i = 0; i < countryCodeMobel.size(); i++) {
                // The local variable shadows the field, so the field is read through
                // this.countryCodeMobel. Each entry becomes a new object carrying only country,
                // code, flag and sort letter.
                CountryCodeMobel countryCodeMobel = new CountryCodeMobel();
                countryCodeMobel.setCountry(this.countryCodeMobel.get(i).getCountry());
                countryCodeMobel.setCode(this.countryCodeMobel.get(i).getCode());
                // Only an entry whose code equals currentCode gets the flag. The index stored here
                // is the raw position and is overwritten after sorting.
                if (this.countryCodeMobel.get(i).getCode().equals(currentCode)) {
                    listCurrent = i;
                    countryCodeMobel.setCurrentFlag(true);
                } else {
                    countryCodeMobel.setCurrentFlag(false);
                }
                //汉字转换成拼音
                String pinyin = characterParser.getSelling(this.countryCodeMobel.get(i).getCountry());
                // The first pinyin character, upper-cased, becomes the group letter. For example,
                // pinyin starting with "z" gives "Z", while a digit or other sign gives "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    countryCodeMobel.setSortLetters(sortString.toUpperCase());
                } else {
                    countryCodeMobel.setSortLetters("#");
                }
                countryCodeMobelList.add(countryCodeMobel);
            }
            // Sorting reorders the entries, so the flagged index is searched again in the sorted
            // list; when codes repeat, the last match wins.
            Collections.sort(countryCodeMobelList, pinyinCountryComparator);
            for (int i = 0; i < countryCodeMobelList.size(); i++) {
                if (countryCodeMobelList.get(i).getCode().equals(currentCode)) {
                    listCurrent = i;
                }
            }
        }
    }
}
