package com.calnovex.cms.home.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.activity.BaoLiaoActivity;
import com.calnovex.cms.base.PermissionActivity;
import com.calnovex.cms.common.JifenBehaviorService;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.digital.epaper.ui.EpapaerActivity;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.beans.AccountBaseInfo;
import com.calnovex.cms.memberCenter.ui.MyMemberCenterActivity;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.memberCenter.ui.PersonalInfoActivity;
import com.calnovex.cms.memberCenter.ui.SettingActivity;
import com.calnovex.cms.search.ui.SearchNewsActivity;
import com.calnovex.cms.sharesdk.HeaderUrlUtils;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToActivityUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.view.NewUIRoundImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment {

	/**
	 * Remember the position of the selected item.
	 */
	private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

	/**
	 * Tracks whether the user has opened the drawer manually.
	 */
	private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

	/**
	 * A pointer to the current callbacks instance (the Activity).
	 */
	private NavigationDrawerCallbacks mCallbacks;

	/**
	 * Helper component that ties the action bar to the navigation drawer.
	 */
	private ActionBarDrawerToggle mDrawerToggle;

	private DrawerLayout mDrawerLayout;
	private View mFragmentContainerView;

	private int mCurrentSelectedPosition = 0;
	private boolean mUserLearnedDrawer;
	private boolean mFromSavedInstanceState;


	@Bind(R.id.tv_shareto_friend)
	LinearLayout tv_shareto_friend;

	@Bind(R.id.login_head_left)
	NewUIRoundImageView loginHeadLeft;

	@Bind(R.id.title_nickname_left)
	TextView titleNicknameLeft;

	@Bind(R.id.tv_user_score)
	TextView tvUserScore;

	@Bind(R.id.list_left_drawer)
	ListView listLeftDrawer;

	private String key = "YOUR_AES_KEY";

	public boolean isGetingUserInfo = false;

	@OnClick({R.id.login_head_left, R.id.title_nickname_left, R.id.tv_user_score, R.id.tv_shareto_friend})
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.login_head_left:
			case R.id.title_nickname_left:
				if (((HomeActivity) activity).readApp.isLogins) {
					if (activity.getAccountInfo().getuType() > 0 && StringUtils.isBlank(activity.getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
						//如果是第三方登陆，并且 邦定（模拟登陆）没有绑定手机号，则去绑定手机号
						Bundle bundle = new Bundle();
						bundle.putBoolean("isBingPhone", true);
						bundle.putBoolean("isChangePhone", false);
						intent.putExtras(bundle);
						intent.setClass(activity, NewRegisterActivity2.class);
						ToastUtils.showShort(activity, getResources().getString(R.string.please_bing_phone_msg));
					} else {
						intent.setClass(activity, PersonalInfoActivity.class);
					}
				} else {
					intent.setClass(activity, NewLoginActivity.class);
				}
				activity.startActivity(intent);
				break;
			case R.id.tv_shareto_friend: //邀请码详情
				if (!ViewUtil.isFastDoubleClick()) {
					Intent intent1 = new Intent();
					Bundle bundle = new Bundle();
					int u_id = 0;
					String code = "";
					int inviteNum = 0;
					if (activity.getAccountInfo() != null) {//如果已经登录
						u_id = activity.getAccountInfo().getUid();
						code = activity.getAccountInfo().inviteCode;
						inviteNum = activity.getAccountInfo().getInviteNum();
					}
					String xky_deviceid = "";
					String post_sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
					String xky_sign = "";


					String inviteCodeUrl = "http://203.0.113.10/api/".replace("api/", "") + "invitecode?sid=" + post_sid + "&uid=" + u_id + "&code=" + code + "&inviteNum=" + inviteNum;
					try {
						xky_sign = AESCrypt.encrypt(key, xky_deviceid);
						Loger.i("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + xky_deviceid);
						if (!(inviteCodeUrl.contains("xky_deviceid") || inviteCodeUrl.contains("xky_sign"))) {
							//如果URL中不带设备id和sign,就拼接上
							inviteCodeUrl = inviteCodeUrl + "&xky_deviceid=" + xky_deviceid + "&xky_sign=" + xky_sign;
						}
					} catch (Exception e) {

					}
					bundle.putString("url", inviteCodeUrl);
					bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
					bundle.putString("isInviteCode", "1");
					intent1.putExtras(bundle);
					intent1.setClass(activity, HomeInviteCodeWebViewActivity.class);
					startActivity(intent1);
				}

				break;
			case R.id.tv_user_score: //跳转到积分商城
				if (!ViewUtil.isFastDoubleClick()) {
					if (((HomeActivity) activity).readApp.isLogins && activity.getAccountInfo() != null) {//如果是登录状态
						Intent intent1 = new Intent();
						Bundle bunble = new Bundle();
						int u_id = activity.getAccountInfo().getUid();
						String post_sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
						String inviteCodeUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "60695";
						bunble.putString("url", inviteCodeUrl);
						bunble.putString("isInviteCode", "1");//区分是否是邀请码页面
						bunble.putBoolean("isMall", true); //是否时积分商城页面
						bunble.putString("columnName", "我的" + activity.getResources().getString(R.string.scoreMallUnit));
						intent1.putExtras(bunble);
						intent1.setClass(activity, HomeInviteCodeWebViewActivity.class);
						startActivity(intent1);
					} else {//未登录
						intent.setClass(activity, NewLoginActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("isdetail", true);
						intent.putExtras(bundle);
						activity.startActivity(intent);
					}
				}
				break;
		}
	}

	private HomeActivity activity;

	private ArrayList<HomeLeftBean> homeLeftBeanArrayListTemp = new ArrayList<>();
	private ArrayList<HomeLeftBean> homeLeftBeanArrayList = new ArrayList<>();
	private LeftDrawerListAdapter leftDrawerListAdapter;
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read in the flag indicating whether or not the user has demonstrated awareness of the
		// drawer. See PREF_USER_LEARNED_DRAWER for details.
		mUserLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(PREF_USER_LEARNED_DRAWER, false);

		if (savedInstanceState != null) {
			mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
			mFromSavedInstanceState = true;
		}

		EventBus.getDefault().register(this);        //注册eventbus

		initHomeLeftData();


	}

	private boolean isReadNewData = false;

	private void initHomeLeftData() {
		// 自定义一个比较器
		Comparator<HomeLeftBean> comp = new Comparator<HomeLeftBean>() {
			public int compare(HomeLeftBean a, HomeLeftBean b) {
				if (a.getSort() != b.getSort()) // 按sort升序排列
					return a.getSort() - b.getSort();
				return 0;
			}
		};

		final Resources res = getResources();

		TypedArray homeLeftIcons = getResources().obtainTypedArray(R.array.home_left_icons);
		String[] homeLeftNames = res.getStringArray(R.array.home_left_name);


		for (int i = 0; i < homeLeftNames.length; i++) {
			HomeLeftBean homeLeftBean;
			for (int j = 0; j < homeLeftIcons.length(); j++) {
				String homeLeft = homeLeftNames[i];
				String[] homeleftItem = homeLeft.split(",");
				if (homeLeftIcons.getResources().getResourceName(homeLeftIcons.getResourceId(j, 0)).contains(homeleftItem[1])) {
					homeLeftBean = new HomeLeftBean(homeleftItem[0], homeLeftIcons.getResourceId(j, 0), homeLeftIcons.getResources().getResourceName(homeLeftIcons.getResourceId(j, 0)), homeleftItem[2].equals("1"), Integer.valueOf(homeleftItem[3]), false);
					homeLeftBeanArrayListTemp.add(homeLeftBean);
					break;
				} else {
					Loger.i("NavigationDrawerFragment", "NavigationDrawerFragment123:" + homeLeftIcons.getResources().getResourceName(homeLeftIcons.getResourceId(j, 0)));
				}


			}
			Loger.i("NavigationDrawerFragment", "NavigationDrawerFragment,name:" + i + ",");
		}
		// 最后调用Collections中的sort方法即可完成排序
		Collections.sort(homeLeftBeanArrayListTemp, comp);
		homeLeftIcons.recycle();

		//获取显示的homeBean
		for (int i = 0; i < homeLeftBeanArrayListTemp.size(); i++) {
			if (homeLeftBeanArrayListTemp.get(i).isShow()) {
				homeLeftBeanArrayList.add(homeLeftBeanArrayListTemp.get(i));
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.drawer_home, container, false);
		ButterKnife.bind(this, view);

		leftDrawerListAdapter = new LeftDrawerListAdapter();
		listLeftDrawer.setAdapter(leftDrawerListAdapter);
		listLeftDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final HomeLeftBean homeLeftBean = homeLeftBeanArrayList.get(position);
				final Intent intent = new Intent();
				final Bundle bundle = new Bundle();
				String itemString = homeLeftBean.getLeftName();
				if (itemString.equals(getString(R.string.navigation_left_jifen))) {
					if (!ViewUtil.isFastDoubleClick()) {
						activity.getMalllUrlInfo();
						activity.AnalysisColumnClickCount("left_function", "home_left_select_click", (getString(R.string.navigation_left_jifen)));

					}
				} else if (itemString.equals(getString(R.string.navigation_left_youzan))) {

				} else if (itemString.equals(getString(R.string.navigation_left_active))) {
					if (!ViewUtil.isFastDoubleClick()) {
						intent.setClass(activity, MyInteractionActivity.class);
						if (interactionEntity != null) {
							intent.putExtra("interaction", interactionEntity);
						}
						activity.startActivity(intent);
						activity.AnalysisColumnClickCount("left_function", "home_left_select_click", (getString(R.string.navigation_left_active)));
					}
				} else if (itemString.equals(getString(R.string.navigation_left_comment))) {
					if (((HomeActivity) activity).readApp.isLogins && activity.getAccountInfo() != null) {
						intent.setClass(activity, MyMemberCenterActivity.class);
						bundle.putInt("mctype", 1);
						intent.putExtras(bundle);
						activity.startActivity(intent);
						activity.AnalysisColumnClickCount("left_function", "home_left_select_click", (getString(R.string.navigation_left_comment)));
					} else {
						ToActivityUtils.startNewLoginActivity(activity, "MyCommentListFragment", false);
					}
				} else if (itemString.equals(getString(R.string.navigation_left_collect))) {
					if (((HomeActivity) activity).readApp.isLogins && activity.getAccountInfo() != null) {
						if (!ViewUtil.isFastDoubleClick()) {
							intent.setClass(activity, MyMemberCenterActivity.class);
							bundle.putInt("mctype", 4);
							intent.putExtras(bundle);
							activity.startActivity(intent);
							activity.AnalysisColumnClickCount("left_function", "home_left_select_click", (getString(R.string.navigation_left_collect)));
						}
					} else {
						ToActivityUtils.startNewLoginActivity(activity, "MyCollectFragment", false);
					}
				} else if (itemString.equals(getString(R.string.navigation_left_search))) {//搜索
					if (!ViewUtil.isFastDoubleClick()) {
						intent.putExtra("columnId", "0");
						intent.setClass(activity, SearchNewsActivity.class);
						intent.putExtras(bundle);
						activity.startActivity(intent);
						activity.AnalysisColumnClickCount("left_function", "home_left_select_click", (getString(R.string.navigation_left_search)));
					}
				} else if (itemString.equals(getString(R.string.navigation_left_pager))) {//报纸
					if (!ViewUtil.isFastDoubleClick()) {
						intent.setClass(activity, EpapaerActivity.class);
						bundle.putString("leftOrTab", "0");
						bundle.putBoolean("isHomeLeft", true);
						bundle.putBoolean("isBackVisible", true);
						intent.putExtras(bundle);
						activity.startActivity(intent);
						activity.AnalysisColumnClickCount("left_function", "home_left_select_click", (getString(R.string.navigation_left_pager)));
					}
				} else if (itemString.equals(getString(R.string.navigation_left_baoliao))) {//报料
					if (!ViewUtil.isFastDoubleClick()) {
						intent.setClass(activity, BaoLiaoActivity.class);
						intent.putExtra("isHomeLeft", true);
						intent.putExtras(bundle);
						activity.startActivity(intent);
						activity.AnalysisColumnClickCount("left_function", "home_left_select_click", (getString(R.string.navigation_left_baoliao)));
					}
				} else if (itemString.equals(getString(R.string.navigation_left_setting))) {
					if (!ViewUtil.isFastDoubleClick()) {
						intent.setClass(activity, SettingActivity.class);
						intent.putExtras(bundle);
						activity.startActivity(intent);
						activity.AnalysisColumnClickCount("left_function", "home_left_select_click", (getString(R.string.navigation_left_setting)));
					}
				} else if (itemString.equals(getString(R.string.navigation_left_qrc_scan))) {//二维码扫描
					if (!ViewUtil.isFastDoubleClick()) {
						((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.CheckPermListener() {
							@Override
							public void superPermission() {
								intent.setClass(activity, QRCodeScanActivity.class);
								intent.putExtras(bundle);
								activity.startActivity(intent);
								activity.AnalysisColumnClickCount("left_function", "home_left_select_click", (getString(R.string.navigation_left_qrc_scan)));
							}

							@Override
							public void onPermissionsDenied() {
								((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.camera_can));
							}
						}, R.string.camera_can, Manifest.permission.CAMERA);

					}
				}
			}
		});

		return view;

	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		tvUserScore.setText(getResources().getString(R.string.login_make) + activity.getResources().getString(R.string.scoreMallUnit));
	}

	public boolean isDrawerOpen() {
		return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	public void openDrawer() {
		if (!isDrawerOpen()) {
			mDrawerLayout.openDrawer(mFragmentContainerView);
		}
	}

	public void closeDrawer() {
		if (isDrawerOpen()) {
			mDrawerLayout.closeDrawer(mFragmentContainerView);
		}
	}

	private AccountBaseInfo.InteractionEntity interactionEntity;

	public void refreshLeftListData(AccountBaseInfo.InteractionEntity interactionEntity) {

		this.interactionEntity = interactionEntity;
		if (interactionEntity != null) {
			if (interactionEntity.getCommentReply() == 0 &&
					interactionEntity.getCouponReply() == 0 &&
					interactionEntity.getActivityReply() == 0 &&
					interactionEntity.getAskPlusReply() == 0) {
				//无未读消息
				for (HomeLeftBean homeLeftBean : homeLeftBeanArrayList) {
					homeLeftBean.setShowNewData(false);
				}
			} else {
				for (HomeLeftBean homeLeftBean : homeLeftBeanArrayList) {
					if (homeLeftBean.getLeftName().equals(getString(R.string.navigation_left_active))) {
						homeLeftBean.setShowNewData(true);
					}
				}
			}
		} else {
			for (HomeLeftBean homeLeftBean : homeLeftBeanArrayList) {
				homeLeftBean.setShowNewData(false);
			}
		}
		leftDrawerListAdapter.notifyDataSetChanged();
	}

	public void setUp(HomeActivity activity, Toolbar toolbar, int fragmentId, DrawerLayout drawerLayout, final String userCenterPosition) {
		this.activity = activity;
		mFragmentContainerView = activity.findViewById(fragmentId);
		mDrawerLayout = drawerLayout;
		if (userCenterPosition != null && userCenterPosition.equals("1")) {
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		} else {
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		}

		// set a custom shadow that overlays the main content when the drawer opens
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

		// ActionBarDrawerToggle provides convenient helpers for tying together the
		// prescribed interactions between a top-level sliding drawer and the action bar.
		mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				if (!isAdded()) {
					return;
				}

				if (!mUserLearnedDrawer) {
					// The user manually opened the drawer; store this flag.
					mUserLearnedDrawer = true;
					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
					sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
				}
				activity.invalidateOptionsMenu(); // calls onPrepareOptionsMenu()

				getUserBaseInfo();


			}

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				if (!isAdded()) {
					return;
				}


			}
		};
		mDrawerToggle.setDrawerIndicatorEnabled(false);

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.openDrawer(mFragmentContainerView);
			}
		});

		// Defer code dependent on restoration of previous instance state.
		mDrawerLayout.post(new Runnable() {
			@Override
			public void run() {
				mDrawerToggle.syncState();
			}
		});

		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mCallbacks = (NavigationDrawerCallbacks) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
		}
	}

	@Override
	public void onResume() {
		super.onResume();


	}

	@Override
	public void onDetach() {
		super.onDetach();

		EventBus.getDefault().unregister(this);

		mCallbacks = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forward the new configuration the drawer toggle component.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	private ActionBar getActionBar() {
		return activity.getSupportActionBar();
	}

	/**
	 * Callbacks interface that all activities using this fragment must implement.
	 */
	public interface NavigationDrawerCallbacks {
		/**
		 * Called when an item in the navigation drawer is selected.
		 *
		 * @param position The position of the selected item.
		 */
		void onNavigationDrawerItemSelected(int position);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	private class LeftDrawerListAdapter extends BaseAdapter {

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder leftViewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.drawer_left_list_item, parent, false);
				leftViewHolder = new ViewHolder(convertView);
				convertView.setTag(leftViewHolder);
			} else {
				leftViewHolder = (ViewHolder) convertView.getTag();
			}

			leftViewHolder.leftItem.setText(homeLeftBeanArrayList.get(position).getLeftName());  //设置左侧文字
			leftViewHolder.leftMyCommentIcon.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(homeLeftBeanArrayList.get(position).getLeftIcon()), ColorStateList.valueOf(getResources().getColor(R.color.leftUITextColor))));
			leftViewHolder.leftShowData.setVisibility(homeLeftBeanArrayList.get(position).isShowNewData() ? View.VISIBLE : View.INVISIBLE);

			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return homeLeftBeanArrayList.get(position);
		}

		@Override
		public int getCount() {
			return homeLeftBeanArrayList.size();
		}
	}

	static class ViewHolder {
		@Bind(R.id.left_my_comment_icon)
		ImageView leftMyCommentIcon;

		@Bind(R.id.left_item)
		TextView leftItem;

		@Bind(R.id.left_show_data)
		View leftShowData;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * 登录用户信息变更
	 */
	public void refreshLoginInfo(Account account) {
		if (account != null) {
			titleNicknameLeft.setText(account.getNickName());
			Glide.with(activity).asBitmap().load((account.getFaceUrl())).placeholder(R.drawable.me_icon_head).into(loginHeadLeft);
		} else {
			titleNicknameLeft.setText(activity.getResources().getString(R.string.login_left_login_name));
			loginHeadLeft.setImageResource(R.drawable.me_icon_head);
		}
	}

	public void loginOut() {
		titleNicknameLeft.setText(activity.getResources().getString(R.string.login_left_login_name));
		loginHeadLeft.setImageResource(R.drawable.me_icon_head);
		tvUserScore.setText(activity.getResources().getString(R.string.login_left_info) + activity.getResources().getString(R.string.scoreMallUnit));
	}


	/**
	 * 获取用户信息
	 */
	public void getUserBaseInfo() {
		final Account account = activity.getAccountInfo();

		if (account != null && !isGetingUserInfo) {//如果已经登录并且不在获取用户基础信息中
			isGetingUserInfo = true;
			int scoreItem = account.getScores();
			if (scoreItem >= 10000) {
				scoreItem = scoreItem / 10000;
				tvUserScore.setText(scoreItem + activity.getResources().getString(R.string.login_left_login_score_value) + activity.getResources().getString(R.string.scoreMallUnit));
			} else {
				tvUserScore.setText(scoreItem + activity.getResources().getString(R.string.scoreMallUnit));
			}
			JifenBehaviorService.getInstance().getUserBaseInfo(account.getUid() + "");

		}
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void getUserJiFenScore(MessageEvent.ClearMessageEvent clearMessageEvent) {
		if (clearMessageEvent.isClear) {
			for (HomeLeftBean homeLeftBean : homeLeftBeanArrayList) {
				homeLeftBean.setShowNewData(false);
			}
			interactionEntity = null;
			if (leftDrawerListAdapter != null) {
				leftDrawerListAdapter.notifyDataSetChanged();
			}
		}

		//处理完成byEventBus的粘性事件后，将其移除
		EventBus.getDefault().removeStickyEvent(clearMessageEvent);
	}
}
