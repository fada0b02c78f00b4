/*
 * Lets the user pick news columns on first launch, then saves the choice and opens HomeActivity.
 * onCreate starts GetColumnsTask, which loads the columns in the background and restores each
 * column's chosen flag. When it finishes, setRecommendColumn may move the first seven columns into
 * a recommended block, addHeaderView lays that block out in rows of five, and listAdapter shows
 * the remaining columns in rows of five. Tapping a tag flips its style and sets the matching
 * Column's chosen flag through addOrRemoveColumn. The confirm and cancel buttons write a chosen
 * list and an unchosen list under the parent column id. onDestroy and onBackPressed write the same
 * lists if no button has saved yet.
 */
package com.calnovex.cms.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.grrb.news.R;
import com.calnovex.cms.BaseActivity;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.common.ReaderHelper;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.util.GsonUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.view.NfProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/*******
 * 
 * 快捷添加活动
 * 
 *
 ********/
public class FirstQuickCustomizeActivity extends BaseActivity implements View.OnClickListener {
	private String TAG = "FirstQuickCustomizeActivity";
	private Context mContext;
	private NfProgressBar content_init_progressbar1;
	/****
	 * 全部栏目包括推荐栏目（推荐栏目要去除）
	 **************/
	private ArrayList<Column> allColumns = new ArrayList<Column>();

	/**** 标注已经选择或者未选择的栏目 **************/
	private ArrayList<Column> chosenColumn = new ArrayList<Column>();
	private ArrayList<Column> unchosenColumn = new ArrayList<Column>();

	/**** 推荐栏目 **************/
	private ArrayList<Column> recommendColumn = new ArrayList<Column>();

	/**** 临时存储栏目对象（remove时调用） **************/
	private ArrayList<Column> rColumn = new ArrayList<Column>();

	/**
	 * Scratch index into the column list. Each getView call resets it from the row position and
	 * advances it once per tag slot, so it has no meaning between calls.
	 */
	private int realPosition = 0;
	/**
	 * Compared against column names. Header tags and adapter rows whose position is divisible by
	 * four force this column chosen, doInBackground adds it to chosenColumn, and the first tag
	 * slot's handler refuses to toggle it.
	 */
	private String defaultColumn = "首页";

	/**@function 父栏目的ID **/
	private int theParentColumnId = 8;

	/***
	 * 每行栏目个数
	 **************/
	private int lineNums = 5;
	/***
	 * 除对5取余之后剩余个数栏目写入一行
	 **************/
	private int lineNumsTemp = 0;

	/***
	 * 推荐总数
	 **************/
	private int recommendColumnNum = 7;

	/**
	 * Read from the launching intent in onCreate and passed on unchanged to HomeActivity in
	 * onClick.
	 */
	private boolean isFromGeTui = false;
	/**
	 * 用于获取推送传递来的消息信息
	 */
	private String getui_title;

	private boolean isHasAdArticalContent = false;
	private String adArticalContentStr;

	/*****
	 * 是否已经存储本地
	 **************/
	private boolean isSave = false;
	/**
	 * Set in onPostExecute once loading has ended, even if no columns came back. saveIfNotSaved
	 * writes nothing before that.
	 */
	private boolean isLoaded = false;
	long last_installed_time = 0l;

	//是否是第一次进入应用
	private boolean isRunFirst=true;
	/**
	 * Preferences file "isFistRun". Its "isRunFirst" flag is read in onCreate and set to false in
	 * doInBackground after the first load.
	 */
	private SharedPreferences sp ;
	/**
	 * 包括推送过来的新闻ID
	 */
	private int theNewsID;
	/**
	 *取消栏目选择按钮
	 */
	private TextView btn_cancel_fqca;
	/**
	 *确定按钮
	 */
	private Button btn_confirm_fqca;

	/***
	 * 栏目列表
	 **************/
	private ListView listview_fist_qca;

	/**
	 * Four colour styles for a tag. setTagViewBg stores the chosen value as the view's tag, so a
	 * later tap can restyle the tag in the same colour.
	 */
	public enum TagView {
		blue, yellow, purple, green;
	}
	/**
	 * Binds the views and buttons, reads the first-run flag and the extras to be forwarded, then
	 * starts GetColumnsTask. The lists and the adapter are filled only when that task finishes.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_quick_customize_activity);
		mContext = this;
		// 提示文字
		content_init_progressbar1 = this
				.findViewById(R.id.content_init_progressbar1);
		// listview
		listview_fist_qca = this
				.findViewById(R.id.listview_fist_qca);
		// 确认按钮
		btn_confirm_fqca = this.findViewById(R.id.btn_confirm_fqca);
		// 取消按钮 
		btn_cancel_fqca = this.findViewById(R.id.btn_cancel_fqca);
		// 监听事件
		btn_confirm_fqca.setOnClickListener(this);
		// 监听
		btn_cancel_fqca.setOnClickListener(this);

		/*去除listview的拉动效果*/
		if (Build.VERSION.SDK_INT >=9) {				
			listview_fist_qca.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}

		sp= getSharedPreferences("isFistRun", 0);
		//调用getBoolean方法，第二个参数，如果没取到相应的值，用它来补
		isRunFirst=sp.getBoolean("isRunFirst", true); 

		isFromGeTui = getIntent()
				.getBooleanExtra("isFromGeTui", false);
		isHasAdArticalContent = getIntent().getBooleanExtra(
				"isHasAdArticalContent", false);
		adArticalContentStr = getIntent().getStringExtra(
				"AdArticalContent");
		getui_title = getIntent().getStringExtra("getui_title");
		theNewsID = getIntent().getIntExtra("theNewsID", -1);
		last_installed_time = getIntent().getLongExtra(
				"last_installed_time", -1l);

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		//获取默认栏目
		if (Build.VERSION.SDK_INT <= 12) {				
			// Up to API 12 the default execute() is used. From API 13 on, the task is placed on
			// the shared thread pool explicitly instead of the serial default executor.
			new GetColumnsTask().execute();
		} else {
			new GetColumnsTask()
			.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/***
	 * 
	 * 
	 * @param columns
	 */
	private void setRecommendColumn(ArrayList<Column> columns) {
		//推荐栏目
		if (columns.size() > recommendColumnNum) {
			// The first seven columns become recommended only when there are more than seven. With
			// seven or fewer, both recommended lists stay empty and every column stays in
			// allColumns. Each picked column is also kept in rColumn so it can be removed
			// afterwards.
			for (int i = 0; i < recommendColumnNum; i++) {
				Column ctemp = columns.get(i);
				rColumn.add(ctemp);
				recommendColumn.add(ctemp);
			}
		}
		//allColumns取出recommendColumn
		int rColumnSize = rColumn.size();
		// When called from onPostExecute, columns is the same list object as allColumns. Removal
		// therefore happens in this separate pass, not inside the copy loop, where it would shift
		// the indices being read. ArrayList.remove matches by equals.
		for (int i = 0; i < rColumnSize; i++) {
			Column ctemp = rColumn.get(i);
			allColumns.remove(ctemp);
		}
	}

	/***
	 * add header view
	 * 
	 * @param recommendColumn
	 */
	private void addHeaderView(ArrayList<Column> recommendColumn) {
		// i walks the recommended columns, j counts rows, and n is the tag count for the current
		// row. With seven columns, row 0 shows the first label and fills tags for columns 0 to 4.
		// Row 1 is then the last row (line count 2), so n becomes 2, the second label is shown,
		// and columns 5 and 6 fill two tags. With a single row, both labels appear on it.
		int i = 0;
		int j = 0;
		int n = 5;
		// 全局vector
		ArrayList<TextView> arrayTv = new ArrayList<TextView>();

		// 除对5取余之后剩余个数栏目写入一行
		int lineNumTemp = getHeaderLastCount(recommendColumn);

		//总布局：多行推荐栏目，最后一行用于适配5图以上的个数时候只展示自媒体3图
		LinearLayout ll_header_line = (LinearLayout) LayoutInflater.from(
				mContext).inflate(R.layout.first_quick_customize_header, null);

		while (i <= recommendColumn.size() - 1) {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.first_quick_customize_header_content,
					listview_fist_qca, false);
			//标志属性，表示当前的View是否可以被点击
			view.setClickable(false);
			// 第一行
			if (j == 0) {
				view.findViewById(R.id.txt_first_quick_customize_header_tuijian)
				.setVisibility(View.VISIBLE);
			}
			// 最后一行
			if (j == getHeaderLineCount(recommendColumn) - 1) {
				// Only the last row is shortened. A zero remainder, meaning a multiple of five,
				// keeps five tags.
				n = lineNumTemp > 0 ? lineNumTemp : n;
				view.findViewById(R.id.txt_first_quick_customize_header_zimeiti)
				.setVisibility(View.VISIBLE);
			}
			for (int z = 0; z < n; z++) {
				// 清空某行对应的vector
				arrayTv.clear();
				// 获取某行对应的vector
				arrayTv = getArrayTextViews(view);
				// i keeps advancing past the end, so the outer while loop stops once every column
				// has a tag.
				if (i <= recommendColumn.size() - 1) {
					// 首页默认选中
					if (recommendColumn.get(i).getColumnName()
							.equals(defaultColumn)) {
						// The default column is forced chosen here, so the setTagViewBg call just
						// below also styles it as selected.
						recommendColumn.get(i).setChosenColumn(true);
						setTagViewBg(arrayTv.get(z),
								TagView.blue, true);
					}
					// 根据是否选择来确定背景色
					arrayTv.get(z).setText(recommendColumn.get(i).getColumnName());
					setTagViewBg(arrayTv.get(z), TagView.blue,
							recommendColumn.get(i).isChosencolumn());
				}
				i++;
			}
			ll_header_line.addView(view);
			j++;
		}
		// All rows go into one header view, so the recommended block scrolls with the list and
		// sits above the adapter rows.
		listview_fist_qca.addHeaderView(ll_header_line);
	}

	/**
	 * Collects one row's five tag views in slot order and attaches their click handlers. Each
	 * handler flips the tag's style with setTagViewBgOnClick, then passes the tag's text and its
	 * new selected state to addOrRemoveColumn.
	 */
	private ArrayList<TextView> getArrayTextViews(View view) {
		ArrayList<TextView> arrayTv = new ArrayList<TextView>();
		TextView textview1 = view
				.findViewById(R.id.first_aca_txt_tag1);
		TextView textview2 = view
				.findViewById(R.id.first_aca_txt_tag2);
		TextView textview3 = view
				.findViewById(R.id.first_aca_txt_tag3);
		TextView textview4 = view
				.findViewById(R.id.first_aca_txt_tag4);
		TextView textview5 = view
				.findViewById(R.id.first_aca_txt_tag5);
		arrayTv.add(textview1);
		arrayTv.add(textview2);
		arrayTv.add(textview3);
		arrayTv.add(textview4);
		arrayTv.add(textview5);
		// 设置点击事件
		textview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String columnNametemp = ((TextView) v).getText().toString();
				// Only the first slot's handler checks for the default column. Tapping that column
				// shows a tip instead of deselecting it.
				if (!columnNametemp.equals(defaultColumn)) {
					setTagViewBgOnClick((TextView) v, (TagView) v.getTag(),
							v.isSelected());
					//选中的栏目加入chosensColumns列表
					addOrRemoveColumn(columnNametemp, v.isSelected());
				} else {
					Toast.makeText(
							mContext,
							getResources().getString(
									R.string.firstquick_column_tips),
									Toast.LENGTH_SHORT).show();
				}
			}
		});
		// 设置点击事件
		textview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String columnNametemp = ((TextView) v).getText().toString();
				setTagViewBgOnClick((TextView) v, (TagView) v.getTag(),
						v.isSelected());
				addOrRemoveColumn(columnNametemp, v.isSelected());
			}
		});
		// 设置点击事件
		textview3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String columnNametemp = ((TextView) v).getText().toString();
				setTagViewBgOnClick((TextView) v, (TagView) v.getTag(),
						v.isSelected());
				addOrRemoveColumn(columnNametemp, v.isSelected());
			}
		});
		// 设置点击事件
		textview4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String columnNametemp = ((TextView) v).getText().toString();
				setTagViewBgOnClick((TextView) v, (TagView) v.getTag(),
						v.isSelected());
				addOrRemoveColumn(columnNametemp, v.isSelected());
			}
		});
		// 设置点击事件
		textview5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String columnNametemp = ((TextView) v).getText().toString();
				setTagViewBgOnClick((TextView) v, (TagView) v.getTag(),
						v.isSelected());
				addOrRemoveColumn(columnNametemp, v.isSelected());
			}
		});

		return arrayTv;
	}

	/***
	 * 除对5取余之后剩余个数栏目写入一行
	 * 
	 * @return
	 */
	private int getHeaderLastCount(ArrayList<Column> recommendColumn) {
		// Returns the number of tags in the last header row, or 0 when the size is a multiple of
		// five. For seven columns: 7 % 5 = 2, num = 2, 10 > 7, so the result is |5 - 7| = 2. The
		// inner condition holds whenever the remainder is nonzero.
		int lineNumTemp = 0;
		if (recommendColumn.size() % 5 != 0) {
			int num = recommendColumn.size() / 5 + 1;
			if (num * 5 > recommendColumn.size()
					|| num * 5 < recommendColumn.size()) {
				lineNumTemp = Math.abs((num - 1) * 5 - recommendColumn.size());
			}
		}
		return lineNumTemp;
	}

	/***
	 * total lines
	 * 
	 * @param recommendColumn
	 * @return
	 */
	private int getHeaderLineCount(ArrayList<Column> recommendColumn) {
		// Rows needed at five per row, rounded up. A size of 7 gives 2, 10 gives 2, and 0 gives 0,
		// which builds no header rows.
		int lineNums = 0;
		if (recommendColumn.size() % 5 != 0) {
			lineNums = recommendColumn.size() / 5 + 1;
		} else {
			lineNums = recommendColumn.size() / 5;
		}
		return lineNums;
	}

	/***
	 * 设置背景图
	 * 
	 * @param txt
	 * @param isSelected
	 */
	private void setTagViewBg(TextView txt, TagView tgview, Boolean isSelected) {
		// text color
		switch (tgview) {
		// The TagView picks the drawable pair and the text colour: white text on the selected
		// background, or the style's own text colour on the plain one.
		case blue:
			txt.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg0_selected
					: R.drawable.first_quick_customize_tag_bg0);
			txt.setTextColor(isSelected ? (getResources()  
					.getColor(R.color.white))
					:(getResources().getColor(R.color.first_quick_customize_tagview_blue)));
			break;
		case yellow:
			txt.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg1_selected
					: R.drawable.first_quick_customize_tag_bg1);
			txt.setTextColor(isSelected ? (getResources()  
					.getColor(R.color.white)) 
					: (getResources().getColor(R.color.first_quick_customize_tagview_yellow)));
			break;
		case purple:
			txt.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg2_selected
					: R.drawable.first_quick_customize_tag_bg2);
			txt.setTextColor(isSelected ? (getResources()  
					.getColor(R.color.white)) 
					:(getResources().getColor(R.color.first_quick_customize_tagview_purple)));
			break;
		case green:
			txt.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg3_selected
					: R.drawable.first_quick_customize_tag_bg3);
			txt.setTextColor(isSelected ? (getResources()  
					.getColor(R.color.white)) 
					: (getResources().getColor(R.color.first_quick_customize_tagview_green)));
			break;

		default:
			break;
		}
		// Styling a slot makes it visible again, which restores slots that getView hid in a
		// recycled row.
		txt.setVisibility(View.VISIBLE);
		txt.setSelected(isSelected);
		// Click handlers read this tag back to restyle in the same colour. They toggle the
		// selected flag set just above.
		txt.setTag(tgview);
	}

	/***
	 * 设置单击后背景图
	 * 
	 * @param txt
	 * @param isSelected
	 */
	private void setTagViewBgOnClick(TextView txt, TagView tgview,
			Boolean isSelected) {
		// text color
		switch (tgview) {
		// Mirror of setTagViewBg with the selection inverted. isSelected is the state before the
		// tap, and the opposite style is applied.
		case blue:
			txt.setBackgroundResource(!isSelected ? R.drawable.first_quick_customize_tag_bg0_selected
					: R.drawable.first_quick_customize_tag_bg0);
			txt.setTextColor(!isSelected ? (getResources()  
					.getColor(R.color.white))
					:(getResources().getColor(R.color.first_quick_customize_tagview_blue)));
			break;
		case yellow:
			txt.setBackgroundResource(!isSelected ? R.drawable.first_quick_customize_tag_bg1_selected
					: R.drawable.first_quick_customize_tag_bg1);
			txt.setTextColor(!isSelected ? (getResources()  
					.getColor(R.color.white)) 
					: (getResources().getColor(R.color.first_quick_customize_tagview_yellow)));
			break;
		case purple:
			txt.setBackgroundResource(!isSelected ? R.drawable.first_quick_customize_tag_bg2_selected
					: R.drawable.first_quick_customize_tag_bg2);
			txt.setTextColor(!isSelected ? (getResources()  
					.getColor(R.color.white)) 
					:(getResources().getColor(R.color.first_quick_customize_tagview_purple)));
			break;
		case green:
			txt.setBackgroundResource(!isSelected ? R.drawable.first_quick_customize_tag_bg3_selected
					: R.drawable.first_quick_customize_tag_bg3);
			txt.setTextColor(!isSelected ? (getResources()  
					.getColor(R.color.white)) 
					: (getResources().getColor(R.color.first_quick_customize_tagview_green)));
			break;

		default:
			break;
		}
		// After this the view holds the new state, which the handlers then read with
		// v.isSelected().
		txt.setSelected(!isSelected);
	}

	/***
	 * 加入或者删除选的列表中的某个栏目
	 */
	private void addOrRemoveColumn(String columName, boolean isSelected) {
		// Looks up the column by display name, in allColumns first and then in the recommended
		// list. The first match gets the new chosen flag, and the confirm button later reads that
		// flag.
		Column mColumn = getAllColumn(columName);
		if (mColumn == null) {
			mColumn = getRecommendColumn(columName);
		}
		mColumn.setChosenColumn(isSelected);
	}

	/***
	 * 在推荐栏目中按名称查找栏目
	 * 
	 * @param columName
	 * @return
	 */
	private Column getRecommendColumn(String columName) {
		// Linear scan by name that returns the first match, or null if none is found.
		Column mColumn = null;
		for (Column column : recommendColumn) {
			if (columName.equals(column.getColumnName())) {
				mColumn = column;
				return mColumn;
			}
		}
		return mColumn;
	}

	/***
	 * 
	 * @param columName
	 * @return
	 */
	private Column getAllColumn(String columName) {
		// Same lookup over allColumns, which no longer holds the recommended columns after
		// setRecommendColumn has run.
		Column mColumn = null;
		for (Column column : allColumns) {
			if (columName.equals(column.getColumnName())) {
				mColumn = column;
				return mColumn;
			}
		}
		return mColumn;
	}

	/**
	 * Both buttons mark the page saved, disable themselves, and write the chosen and unchosen
	 * lists. They then start HomeActivity and finish. The two branches differ only in how the
	 * lists are built.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;
		switch (v.getId()) {
		//取消栏目选择
		case  R.id.btn_cancel_fqca:
			/*******
			 * 不选择 
			 ****/
			isSave = true;
			// Setting isSave above stops the saveIfNotSaved call made from onDestroy from writing
			// again after finish().
			setIsShowHelp();
			/**@function 禁止按钮
			 * #button
			 * **/
			btn_confirm_fqca.setEnabled(false);
			// Both buttons are disabled so a second tap cannot repeat the write and start
			// HomeActivity again before finish takes effect.
			btn_cancel_fqca.setEnabled(false);

			/*============将栏目写入本地=============================== */
			if(unchosenColumn==null||unchosenColumn.size()==0)
			{
				// The lists are rebuilt from the chosen flags only when no unchosen list was
				// loaded from storage. Otherwise both loaded lists are written unchanged.
				// Recommended columns are deduplicated by column id, and the others by contains().
				for (Column column : recommendColumn) {
					if (!column.isChosencolumn()) {
						unchosenColumn.add(column);
					}
					else
					{
						int size = chosenColumn.size();
						boolean isRepeat = false;
						for (int i = 0; i < size; i++) {
							if(column.getColumnId()==chosenColumn.get(i).getColumnId())
							{
								isRepeat = true;
							}
						}
						if(!isRepeat)
						{
							chosenColumn.add(column);
						}
					}
				}
				for (Column column : allColumns) {
					if (!column.isChosencolumn()) {
						unchosenColumn.add(column);
					} else if (!chosenColumn.contains(column)) {
						chosenColumn.add(column);
					}
				}
			}
			//选中的栏目列表转成String
			String result_cancel = GsonUtils.arrayList2String(chosenColumn);

			for (int i = 0; i < chosenColumn.size(); i++) {
				Loger.i(TAG, "column["+i+"]==="+chosenColumn.get(i));
			}

			// The folder is theParentColumnId plus a separator plus CustomColumn, for example
			// 8/CustomColumn, holding the files chosenColumn and unChosenColumn. The write results
			// are only logged, and navigation goes ahead either way.
			boolean results_cancel = FileUtils.writeFile(mContext, theParentColumnId
					+ File.separator + "CustomColumn", "chosenColumn", result_cancel
					.getBytes(), FileUtils.STORE_PLACE_PHONE);
			Loger.i(TAG, "AAA----results:" + results_cancel);

			//未选择的栏目列表转成String
			String under_cancel = GsonUtils.arrayList2String(unchosenColumn);
			boolean unResults_cancel = FileUtils.writeFile(mContext, theParentColumnId
					+ File.separator + "CustomColumn", "unChosenColumn", under_cancel
					.getBytes(), FileUtils.STORE_PLACE_PHONE);
			Loger.i("AAA", "AAA----unResults:" + unResults_cancel);

			/*==============================================================================*/

			//跳转到homeactivity
			intent = new Intent();
			// Forwards the push extras always, and the ad article extras only when their flag was
			// set.
			intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
			bundle=new Bundle();
			bundle.putBoolean("isFromGeTui", isFromGeTui);
			bundle.putString("getui_title", getui_title);
			bundle.putInt("theNewsID", theNewsID);
			if (isHasAdArticalContent) {
				bundle.putBoolean("isHasAdArticalContent",
						isHasAdArticalContent);
				bundle.putString("AdArticalContent",
						adArticalContentStr);
			}
			intent.putExtras(bundle);
			startActivity(intent);
			this.finish();	
			break;

			//确定栏目选择，点击跳转homeactivity
		case R.id.btn_confirm_fqca:
			/*******
			 * 可能选择、也可能不选择 全部的和推荐的
			 ****/
			isSave = true;
			setIsShowHelp();
			/**@function 禁止按钮
			 * #button
			 * **/
			btn_confirm_fqca.setEnabled(false);
			btn_cancel_fqca.setEnabled(false);

			/*============将栏目写入本地=============================== */
			chosenColumn.clear();
			unchosenColumn.clear();
			// Confirm discards whatever was loaded and rebuilds both lists from the current chosen
			// flags: recommended columns first, then the rest in list order.
			for (Column column : recommendColumn) {
				if (column.isChosencolumn()) {
					chosenColumn.add(column);
				} else {
					unchosenColumn.add(column);
				}
			}
			for (Column column : allColumns) {
				if (column.isChosencolumn()) {
					chosenColumn.add(column);
				} else {
					unchosenColumn.add(column);
				}
			}

			String result = GsonUtils.arrayList2String(chosenColumn);

			// Uses the same folder and file names as the cancel branch, so both are read back the
			// same way.
			boolean results = FileUtils.writeFile(mContext, theParentColumnId
					+ File.separator + "CustomColumn", "chosenColumn", result
					.getBytes(), FileUtils.STORE_PLACE_PHONE);
			Loger.i("AAA", "AAA----results:" + results);

			String under = GsonUtils.arrayList2String(unchosenColumn);
			boolean unResults = FileUtils.writeFile(mContext, theParentColumnId
					+ File.separator + "CustomColumn", "unChosenColumn", under
					.getBytes(), FileUtils.STORE_PLACE_PHONE);
			Loger.i("AAA", "AAA----unResults:" + unResults);

			/*==============================================================================*/

			//点击确定按钮 跳转到homeactivity
			intent = new Intent();
			intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
			bundle=new Bundle();
			bundle.putBoolean("isFromGeTui", isFromGeTui);
			bundle.putString("getui_title", getui_title);
			bundle.putInt("theNewsID", theNewsID);
			if (isHasAdArticalContent) {
				bundle.putBoolean("isHasAdArticalContent",
						isHasAdArticalContent);
				bundle.putString("AdArticalContent",
						adArticalContentStr);
			}
			intent.putExtras(bundle);
			startActivity(intent);
			this.finish();	
			break;
		default:
			break;
		}
	}

	/***
	 * 当前无需处理
	 * **/
	private void setIsShowHelp() {
	}

	/**
	 * Loads the column data off the main thread. onPreExecute and onPostExecute bracket the work
	 * with the progress bar and disabled buttons, so neither button can save before the lists
	 * exist.
	 */
	private class GetColumnsTask extends AsyncTask<Void, Void, ArrayList<Column>> {

		@Override
		protected void onPreExecute() {
			content_init_progressbar1.setVisibility(View.VISIBLE);
			btn_confirm_fqca.setEnabled(false);
			btn_cancel_fqca.setEnabled(false);
		}

		/**
		 * Refreshes the local column document for the parent id, reads all columns, and restores
		 * chosen flags from the saved chosen list by matching names. The fields are reassigned
		 * here on the worker thread and are read by the UI only in onPostExecute.
		 */
		@Override
		protected ArrayList<Column> doInBackground(Void... params) {

			//获取服务端的所有栏目数据，生成本地栏目文档(根据父栏目ID)
			ReaderHelper.columnsDocGenerate(mContext,
					readApp.columnServer, ReaderApplication.siteid,
					theParentColumnId, 0l);

			//缓存中获取：获取所有原始栏目对象
			allColumns = ReaderHelper.getServiceColumns(mContext,
					ReaderApplication.siteid, theParentColumnId);

			//获取已经选择了的栏目------用户之前未点确定，直接点击home返回时，添加到此位置

			chosenColumn = ReaderHelper.getCustomChosenColumns(mContext, theParentColumnId);
			for (Column columntemp : allColumns) {
				Loger.i("AAA", "AAAAA--columntemp--"+columntemp.getColumnName());
				if(chosenColumn!=null&&chosenColumn.size()>0)
				{
					for (Column column : chosenColumn) {
						if(columntemp.getColumnName().equals(column.getColumnName()))
						{
							columntemp.setChosenColumn(true);
						}
					}
				}
				//是否是第一次运行
				if(isRunFirst)
				{
					// On first run every column is marked chosen, whatever the saved list says.
					Loger.i("AAA", "AAAAA--setChosenColumn--"+columntemp.isChosencolumn());
					columntemp.setChosenColumn(true);
				}
			}

			//在子线程中完成存储值
			if(isRunFirst)
			{
				//不是第一次运行
				SharedPreferences.Editor ed = sp.edit();
				// commit() blocks until the value is written, and this happens on the worker
				// thread. After this, later launches read false.
				ed.putBoolean("isRunFirst", false);
				ed.commit();
			}

			// Adds the default column to chosenColumn unless contains() already finds it there.
			for (int i = 0; i < allColumns.size(); i++) {
				if(allColumns.get(i).getColumnName().equals(defaultColumn)&&!chosenColumn.contains(allColumns.get(i)))
				{
					// 首页默认显示栏目
					chosenColumn.add(allColumns.get(i));
				}
			}

			//获取未选择的栏目-----用户之前未点确定，直接点击home返回时，添加到此位置
			unchosenColumn = ReaderHelper.getCustomUnChosenColumns(mContext, theParentColumnId);

			// Returns the same list object as allColumns, which onPostExecute hands to
			// setRecommendColumn.
			return allColumns;
		}

		@Override
		protected void onPostExecute(ArrayList<Column> columns) {
			// With a null or empty result, no header or adapter is set, but loading is still
			// marked done and the buttons are re-enabled.
			if (columns != null && columns.size() > 0) {
				//allColumns取出recommendColumn,并添加到推荐栏目
				setRecommendColumn(columns);

				addHeaderView(recommendColumn);

				//设置适配器
				listview_fist_qca.setAdapter(new listAdapter(mContext, allColumns));
			}
			isLoaded = true;
			btn_confirm_fqca.setEnabled(true);
			btn_cancel_fqca.setEnabled(true);
			content_init_progressbar1.setVisibility(View.GONE);
		}
	}

	/****
	 * listview adapter
	 *
	 */
	private class listAdapter extends BaseAdapter {
		/**
		 * Each adapter row shows up to five columns from the given list, so rows rather than
		 * columns are the items.
		 */
		private Context mContext;
		private ArrayList<Column> columns;
		private ArrayList<TextView> arraylist_first_aca_txt_tag = new ArrayList<TextView>();

		public listAdapter(Context context, ArrayList<Column> columns) {
			this.mContext = context;
			this.columns = columns;
		}

		@Override
		public int getCount() {
			// Computes rows needed at five per row, rounded up. As a side effect it stores the
			// last row's size in lineNumsTemp for getView. For example, 23 columns give 5 rows and
			// lineNumsTemp = |20 - 23| = 3. When the size is a multiple of five, lineNumsTemp is
			// left unchanged.
			int count;
			if (columns.size() % 5 != 0) {
				count = columns.size() / 5 + 1;
				if (count * 5 > columns.size() || count * 5 < columns.size()) {
					lineNumsTemp = Math.abs((count - 1) * 5 - columns.size());
				}
			} else {
				count = columns.size() / 5;
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return columns.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0l;
		}

		/**
		 * Rows are never selectable; only the tag views inside them react to taps.
		 */
		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		/**
		 * Uses the view-holder pattern: the five tag views are looked up once per inflated row and
		 * cached in the row's tag.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {

				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.first_quick_customize_two_view, parent, false);
				holder = new ViewHolder();

				holder.first_aca_txt_tag1 = convertView
						.findViewById(R.id.first_aca_txt_tag1);
				holder.first_aca_txt_tag2 = convertView
						.findViewById(R.id.first_aca_txt_tag2);
				holder.first_aca_txt_tag3 = convertView
						.findViewById(R.id.first_aca_txt_tag3);
				holder.first_aca_txt_tag4 = convertView
						.findViewById(R.id.first_aca_txt_tag4);
				holder.first_aca_txt_tag5 = convertView
						.findViewById(R.id.first_aca_txt_tag5);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The shared list is refilled on every call, so it holds the current holder's five
			// slots in order.
			arraylist_first_aca_txt_tag.clear();

			arraylist_first_aca_txt_tag.add(holder.first_aca_txt_tag1);
			arraylist_first_aca_txt_tag.add(holder.first_aca_txt_tag2);
			arraylist_first_aca_txt_tag.add(holder.first_aca_txt_tag3);
			arraylist_first_aca_txt_tag.add(holder.first_aca_txt_tag4);
			arraylist_first_aca_txt_tag.add(holder.first_aca_txt_tag5);
			// realPosition is taken from the position argument, so each row shows the columns
			// that belong to it whenever it is drawn.
			realPosition = position * lineNums;
			// For row 4 of 23 columns, realPosition starts at 20 and rowNums becomes 3, covering
			// columns 20 to 22.
			int rowNums = lineNums;
			if (realPosition <= columns.size() - 1) {
				// 如果是最后一行
				if (position == getCount() - 1) {
					// Only this row uses the shortened count.
					rowNums = lineNumsTemp > 0 ? lineNumsTemp : lineNums;
				}

				for (int i = 0; i < rowNums; i++) {
					if (realPosition <= columns.size() - 1) {
						arraylist_first_aca_txt_tag.get(i).setText(
								columns.get(realPosition).getColumnName());

						// Rows cycle through the colour styles by position: 0 yellow, 1 purple, 2
						// green, 3 blue, then 4 yellow again.
						if (position % 4 == 0) {
							// 根据是否选择来确定背景色
							setTagViewBg(arraylist_first_aca_txt_tag.get(i),
									TagView.yellow, columns.get(realPosition).isChosencolumn());
							// 首页默认选中
							if(columns.get(realPosition).getColumnName().equals(defaultColumn))
							{
								// Forced chosen and restyled blue, overriding the yellow style
								// just applied.
								columns.get(realPosition).setChosenColumn(true);
								setTagViewBg(arraylist_first_aca_txt_tag.get(i), TagView.blue,true);
							}
						} else if (position - 1 >= 0
								&& (position - 1) % 4 == 0) {
							// 根据是否选择来确定背景色
							setTagViewBg(arraylist_first_aca_txt_tag.get(i),
									TagView.purple, columns.get(realPosition).isChosencolumn());
						} else if (position - 2 >= 0
								&& (position - 2) % 4 == 0) {
							// 根据是否选择来确定背景色
							setTagViewBg(arraylist_first_aca_txt_tag.get(i),
									TagView.green, columns.get(realPosition).isChosencolumn());
						} else if (position - 3 >= 0
								&& (position - 3) % 4 == 0) {
							// 根据是否选择来确定背景色
							setTagViewBg(arraylist_first_aca_txt_tag.get(i),
									TagView.blue, columns.get(realPosition).isChosencolumn());
						}
					}
					realPosition++;
				}
			}

			// Slots beyond this row's count are hidden but keep their space. For 23 columns, the
			// last row hides slots 4 and 5.
			for (int i = rowNums; i < arraylist_first_aca_txt_tag.size(); i++) {
				arraylist_first_aca_txt_tag.get(i).setVisibility(View.INVISIBLE);
			}

			// Listeners are reattached on every bind and read the tag's current text, so a
			// recycled row acts on the column it now shows.
			holder.first_aca_txt_tag1
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String columnNametemp = ((TextView) v).getText()
							.toString();
					if (!columnNametemp.equals(defaultColumn)) {
						setTagViewBgOnClick((TextView) v, (TagView) v
								.getTag(), v.isSelected());
						//选中的栏目加入chosensColumns列表
						addOrRemoveColumn(columnNametemp, v.isSelected());
					} else {

						Toast.makeText(
								mContext,
								getString(R.string.firstquick_column_tips),
								Toast.LENGTH_SHORT).show();
					}
				}
			});
			holder.first_aca_txt_tag2
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String columnNametemp = ((TextView) v).getText()
							.toString();
					setTagViewBgOnClick((TextView) v, (TagView) v.getTag(), v
							.isSelected());
					addOrRemoveColumn(columnNametemp, v.isSelected());
				}
			});
			holder.first_aca_txt_tag3
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String columnNametemp = ((TextView) v).getText()
							.toString();
					setTagViewBgOnClick((TextView) v, (TagView) v.getTag(), v
							.isSelected());
					addOrRemoveColumn(columnNametemp, v.isSelected());
				}
			});
			holder.first_aca_txt_tag4
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String columnNametemp = ((TextView) v).getText()
							.toString();
					setTagViewBgOnClick((TextView) v, (TagView) v.getTag(), v
							.isSelected());
					addOrRemoveColumn(columnNametemp, v.isSelected());
				}
			});
			holder.first_aca_txt_tag5
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String columnNametemp = ((TextView) v).getText()
							.toString();
					setTagViewBgOnClick((TextView) v, (TagView) v.getTag(), v
							.isSelected());
					addOrRemoveColumn(columnNametemp, v.isSelected());
				}
			});

			convertView.setEnabled(false);
			return convertView;
		}

		class ViewHolder {
			TextView first_aca_txt_tag1;
			TextView first_aca_txt_tag2;
			TextView first_aca_txt_tag3;
			TextView first_aca_txt_tag4;
			TextView first_aca_txt_tag5;
		}
	}	

	/**
	 * Writes the lists if neither button did, for example when the system destroys the activity
	 * after loading.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		saveIfNotSaved();
	}

	/**
	 * Writes only after loading has finished and when no button has already saved. The unchosen
	 * list is rebuilt from the flags only if it is empty. The chosen list is written as held in
	 * memory, meaning the restored list plus the default column, and is not rebuilt from the
	 * flags.
	 */
	private void saveIfNotSaved() {
		// 该页面销毁时，若尚未保存则写入数据
		if (!isSave && isLoaded) {
			if(unchosenColumn==null||unchosenColumn.size()==0)
			{
				for (Column column : recommendColumn) {
					if (!column.isChosencolumn()) {
						unchosenColumn.add(column);
					}
				}
				for (Column column : allColumns) {
					if (!column.isChosencolumn()) {
						unchosenColumn.add(column);
					} 
				}
			}
			//选中的栏目列表转成String
			String result_cancel = GsonUtils.arrayList2String(chosenColumn);

			boolean results_cancel = FileUtils.writeFile(mContext, theParentColumnId
					+ File.separator + "CustomColumn", "chosenColumn", result_cancel
					.getBytes(), FileUtils.STORE_PLACE_PHONE);
			Loger.i("AAA", "AAA----results:" + results_cancel);

			//未选择的栏目列表转成String
			String under_cancel = GsonUtils.arrayList2String(unchosenColumn);
			boolean unResults_cancel = FileUtils.writeFile(mContext, theParentColumnId
					+ File.separator + "CustomColumn", "unChosenColumn", under_cancel
					.getBytes(), FileUtils.STORE_PLACE_PHONE);
			Loger.i("AAA", "AAA----unResults:" + unResults_cancel);
		}
	}

	/**
	 * Saves first because System.exit(0) ends the process right after, and onDestroy may not get
	 * to run.
	 */
	@Override
	public void onBackPressed() {
		saveIfNotSaved();
		super.onBackPressed();
		this.finish();
		System.exit(0);
	}
}
