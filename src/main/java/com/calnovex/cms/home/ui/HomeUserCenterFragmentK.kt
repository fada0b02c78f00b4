/*
 * Builds a user-center list screen whose header shows login state, nickname, avatar and score, and
 * whose rows come from menu entries defined in resource arrays. initViewsAndEvents first runs
 * initData to build the sorted, visible row list, then binds the adapter and inflates the header.
 * It also wires click handlers that route to login, phone binding, profile, the score web page or
 * a per-row destination. Finally it registers with EventBus and fills the header from the current
 * account. Sticky EventBus events for score changes, login, logout and user-info updates redraw
 * the header, and the registration is paired with an unregister in onDestroy.
 */
package com.calnovex.cms.home.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.grrb.news.R
import com.calnovex.cms.ReaderApplication
import com.calnovex.cms.activity.BaoLiaoActivity
import com.calnovex.cms.base.BaseFragment
import com.calnovex.cms.base.PermissionActivity
import com.calnovex.cms.common.JifenBehaviorService
import com.calnovex.cms.common.MessageEvent
import com.calnovex.cms.digital.epaper.ui.EpapaerActivity
import com.calnovex.cms.digital.utils.ViewUtil
import com.calnovex.cms.home.ui.adapter.UserCenterAdapterK
import com.calnovex.cms.memberCenter.beans.Account
import com.calnovex.cms.memberCenter.beans.AccountBaseInfo
import com.calnovex.cms.memberCenter.ui.MyMemberCenterActivity
import com.calnovex.cms.memberCenter.ui.NewLoginActivity
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2
import com.calnovex.cms.memberCenter.ui.PersonalInfoActivity
import com.calnovex.cms.memberCenter.ui.SettingActivity
import com.calnovex.cms.search.ui.SearchNewsActivity
import com.calnovex.cms.sharesdk.HeaderUrlUtils
import com.calnovex.cms.util.Loger
import com.calnovex.cms.util.StringUtils
import com.calnovex.cms.util.ToastUtils
import com.calnovex.cms.widget.WaveView

import java.util.Collections
import java.util.Comparator

import kotlinx.android.synthetic.main.fragment_user_center.*
import kotlinx.android.synthetic.main.view_user_header.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment whose rows and header both depend on the host being a HomeActivity and a
 * PermissionActivity, since several click paths cast activity to those types.
 */
class HomeUserCenterFragmentK : BaseFragment() {
    /**
     * Forwarded as the "interaction" extra when the active row is clicked, but only when it is
     * non-null; outside code can read it but not assign it.
     */
    var interactionEntity: AccountBaseInfo.InteractionEntity? = null
        private set

    /**
     * Set to true by getUserBaseInfo once an account is present.
     */
    var isGetingUserInfo: Boolean = false
    var myAdapter: UserCenterAdapterK? = null
    /**
     * Holds every menu entry that matched an icon, sorted by sort; homeTabBeanList below keeps
     * only the entries whose isShow is true and is what the adapter receives.
     */
    var homeTabBeanListTemp:ArrayList<HomeTabBean> = ArrayList<HomeTabBean>()
    var homeTabBeanList:ArrayList<HomeTabBean> = ArrayList<HomeTabBean>()

    /**
     * The loading, error and visibility hooks required by BaseFragment are left empty, so this
     * screen shows no loading or error state of its own.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun showException(msg: String?) {
    }

    override fun showNetError() {
    }

    override fun onFirstUserVisible() {
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    /**
     * Layout that contains user_center_mlv, the list the adapter and header are attached to.
     */
    override fun getContentViewLayoutID(): Int {
        return R.layout.fragment_user_center
    }

    override fun onStart() {
        super.onStart()
    }

    override fun initViewsAndEvents() {
        // initData must run before the adapter is built, otherwise homeTabBeanList is still empty
        // when handed over.
        initData()

        myAdapter = UserCenterAdapterK(homeTabBeanList, activity)

        user_center_mlv.adapter = myAdapter

        // The header is inflated with no parent and added as non-selectable, so it never fires the
        // item click listener and shifts every menu row one position down.
        val headerView = LayoutInflater.from(mContext).inflate(R.layout.view_user_header, null)
        user_center_mlv.addHeaderView(headerView, null, false)
        // The wave view is only used to observe its animation height.
        val wv = headerView.findViewById(R.id.user_header_wv) as WaveView

        // Layout params centred horizontally at the bottom; the wave listener keeps rewriting
        // their bottom margin.
        val lp = FrameLayout.LayoutParams(
            ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM

        // Routing shared by the first four header click handlers: logged out goes to login; logged
        // in with uType above 0, a blank mobile and isMustBingPhone equal to "1" goes to phone
        // binding with a toast; anything else opens the profile.
        user_header_login_tv.setOnClickListener({
            val intent = Intent()
            if (!readApp.isLogins) {
                intent.setClass(activity, NewLoginActivity::class.java)
            } else {
                // Example: uType 2, mobile "" and flag "1" start NewRegisterActivity2 with
                // isBingPhone true and isChangePhone false; if the mobile is filled, the profile
                // opens instead.
                if (account.getuType() > 0 && StringUtils.isBlank(account.getMobile()) && resources.getString(R.string.isMustBingPhone) == "1") {
                    val bundle = Bundle()
                    bundle.putBoolean("isBingPhone", true)
                    bundle.putBoolean("isChangePhone", false)
                    intent.putExtras(bundle)
                    intent.setClass(activity, NewRegisterActivity2::class.java)
                    ToastUtils.showShort(activity, resources.getString(R.string.please_bing_phone_msg))
                } else {
                    intent.setClass(activity, PersonalInfoActivity::class.java)
                }
            }
            startActivity(intent)
        })

        // Same routing as the login text, reading the account property.
        user_header_no_jifen_tv.setOnClickListener({
            val intent = Intent()
            if (!readApp.isLogins) {
                intent.setClass(activity, NewLoginActivity::class.java)
            } else {
                if (account.getuType() > 0 && StringUtils.isBlank(account.getMobile()) && resources.getString(R.string.isMustBingPhone) == "1") {
                    val bundle = Bundle()
                    bundle.putBoolean("isBingPhone", true)
                    bundle.putBoolean("isChangePhone", false)
                    intent.putExtras(bundle)
                    intent.setClass(activity, NewRegisterActivity2::class.java)
                    ToastUtils.showShort(activity, resources.getString(R.string.please_bing_phone_msg))
                } else {
                    intent.setClass(activity, PersonalInfoActivity::class.java)
                }
            }
            startActivity(intent)
        })

        // Same routing again, but the phone check reads accountInfo rather than account.
        user_header_name_tv.setOnClickListener({
            val intent = Intent()
            if (!readApp.isLogins) {
                intent.setClass(activity, NewLoginActivity::class.java)
            } else {
                if (accountInfo.getuType() > 0 && StringUtils.isBlank(accountInfo.getMobile()) && resources.getString(R.string.isMustBingPhone) == "1") {
                    val bundle = Bundle()
                    bundle.putBoolean("isBingPhone", true)
                    bundle.putBoolean("isChangePhone", false)
                    intent.putExtras(bundle)
                    intent.setClass(activity, NewRegisterActivity2::class.java)
                    ToastUtils.showShort(activity, resources.getString(R.string.please_bing_phone_msg))
                } else {
                    intent.setClass(activity, PersonalInfoActivity::class.java)
                }
            }
            startActivity(intent)
        })

        // Avatar click, identical to the name click.
        user_header_url_iv.setOnClickListener({
            val intent = Intent()
            if (!readApp.isLogins) {
                intent.setClass(activity, NewLoginActivity::class.java)
            } else {
                if (accountInfo.getuType() > 0 && StringUtils.isBlank(accountInfo.getMobile()) && resources.getString(R.string.isMustBingPhone) == "1") {
                    val bundle = Bundle()
                    bundle.putBoolean("isBingPhone", true)
                    bundle.putBoolean("isChangePhone", false)
                    intent.putExtras(bundle)
                    intent.setClass(activity, NewRegisterActivity2::class.java)
                    ToastUtils.showShort(activity, resources.getString(R.string.please_bing_phone_msg))
                } else {
                    intent.setClass(activity, PersonalInfoActivity::class.java)
                }
            }
            startActivity(intent)
        })

        // Score icon: the fast-double-click guard drops repeat taps; a logged-in user with
        // accountInfo gets the score mall web page, everyone else gets login with isdetail set.
        user_header_jifen_iv.setOnClickListener({
            if (!ViewUtil.isFastDoubleClick()) {
                val inter = Intent()
                val bundle = Bundle()
                if (readApp.isLogins && accountInfo != null) {
                    val uid = accountInfo.getUid()
                    val sid = ReaderApplication.getInstace().resources.getString(R.string.post_sid)
                    // Example: uid 42 yields headerUrl + "/myScore?uid=42&sid=" followed by the
                    // post_sid string.
                    val url = HeaderUrlUtils.getInstance().headerUrl + "/myScore?uid=" + uid + "&sid=" + sid
                    bundle.putString("url", url)
                    bundle.putString("isInviteCode", "1")
                    bundle.putBoolean("isMall", true)
                    // Page title is the literal "我的" prefix joined to the scoreMallUnit string.
                    bundle.putString("columnName", "我的" + activity.resources.getString(R.string.scoreMallUnit))
                    inter.putExtras(bundle)
                    inter.setClass(activity, HomeInviteCodeWebViewActivity::class.java)
                    startActivity(inter)
                } else {
                    inter.setClass(activity, NewLoginActivity::class.java)
                    bundle.putBoolean("isdetail", true)
                    inter.putExtras(bundle)
                    startActivity(inter)
                }
            }
        })
        // Score text click, identical to the score icon click.
        user_header_jifen_tv.setOnClickListener({
            if (!ViewUtil.isFastDoubleClick()) {
                val inter = Intent()
                val bundle = Bundle()
                if (readApp.isLogins && accountInfo != null) {
                    val uid = accountInfo.getUid()
                    val sid = ReaderApplication.getInstace().resources.getString(R.string.post_sid)
                    val url = HeaderUrlUtils.getInstance().headerUrl + "/myScore?uid=" + uid + "&sid=" + sid
                    bundle.putString("url", url)
                    bundle.putString("isInviteCode", "1")
                    bundle.putBoolean("isMall", true)
                    bundle.putString("columnName", "我的" + activity.resources.getString(R.string.scoreMallUnit))
                    inter.putExtras(bundle)
                    inter.setClass(activity, HomeInviteCodeWebViewActivity::class.java)
                    startActivity(inter)
                } else {
                    inter.setClass(activity, NewLoginActivity::class.java)
                    bundle.putBoolean("isdetail", true)
                    inter.putExtras(bundle)
                    startActivity(inter)
                }
            }
        })

        // Each animation frame moves lp's bottom margin with the wave: y 30.7 truncates to 30,
        // plus 12 gives a margin of 42.
        wv.setOnWaveAnimationListener(object:WaveView.OnWaveAnimationListener{
            override fun OnWaveAnimation(y: Float) {
                lp.setMargins(0, 0, 0, y.toInt() + 12)
            }
        })

        // Row clicks are dispatched by comparing the row's leftName with string resources in
        // order; the first match wins, and a name matching none does nothing.
        user_center_mlv?.let {
            user_center_mlv.setOnItemClickListener({ parent, view, position, id ->
                val homeBean = homeTabBeanList!!.get(position - 1)
                val intent = Intent()
                val bundle = Bundle()

                var homeBeanName = homeBean.leftName
                // The score row delegates to HomeActivity, which fetches the mall URL, and then
                // records the click for analytics.
                if (homeBeanName == resources.getString(R.string.navigation_left_jifen)) {
                    if (!ViewUtil.isFastDoubleClick()) {
                        (activity as HomeActivity).getMalllUrlInfo()
                        (activity as HomeActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_jifen))
                    }


                } else if (homeBeanName == resources.getString(R.string.navigation_left_youzan)) {
                    // 该菜单项不做处理
                } else if (homeBeanName == resources.getString(R.string.navigation_left_active)) {
                    // The active row opens the interaction screen whether or not the user is
                    // logged in.
                    if (!ViewUtil.isFastDoubleClick()) {
                        intent.setClass(activity, MyInteractionActivity::class.java)
                        if (interactionEntity != null) {
                            intent.putExtra("interaction", interactionEntity)
                        }
                        activity.startActivity(intent)
                        (activity as HomeActivity)?.AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_active))
                    }

                } else if (homeBeanName == resources.getString(R.string.navigation_left_comment)) {
                    if (!ViewUtil.isFastDoubleClick()) {
                        // Comments need login; mctype 1 tells MyMemberCenterActivity which section
                        // to show.
                        if (readApp.isLogins && accountInfo != null) {
                            intent.setClass(activity, MyMemberCenterActivity::class.java)
                            bundle.putInt("mctype", 1)
                            intent.putExtras(bundle)

                            activity.startActivity(intent)
                            (activity as HomeActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_comment))
                        } else {
                            intent.setClass(activity, NewLoginActivity::class.java)
                            activity.startActivity(intent)
                        }
                    }
                } else if (homeBeanName == resources.getString(R.string.navigation_left_collect)) {
                    // Collections open MyMemberCenterActivity with mctype 4 without a login check.
                    if (!ViewUtil.isFastDoubleClick()) {
                        intent.setClass(activity, MyMemberCenterActivity::class.java)
                        bundle.putInt("mctype", 4)
                        intent.putExtras(bundle)

                        activity.startActivity(intent)
                        (activity as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_collect))
                    }
                } else if (homeBeanName == resources.getString(R.string.navigation_left_search)) {
                    if (!ViewUtil.isFastDoubleClick()) {
                        // Search starts with columnId "0"; the empty bundle adds no further
                        // extras.
                        intent.putExtra("columnId", "0")
                        intent.setClass(activity, SearchNewsActivity::class.java)
                        intent.putExtras(bundle)

                        activity.startActivity(intent)
                        (activity as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_search))
                    }
                } else if (homeBeanName == resources.getString(R.string.navigation_left_pager)) {
                    // The e-paper screen is told it was opened from the home left menu and should
                    // show a back button.
                    if (!ViewUtil.isFastDoubleClick()) {
                        intent.setClass(activity, EpapaerActivity::class.java)
                        bundle.putString("leftOrTab", "1")
                        bundle.putBoolean("isHomeLeft", true)
                        bundle.putBoolean("isBackVisible", true)
                        intent.putExtras(bundle)

                        activity.startActivity(intent)
                        (activity as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_pager))
                    }
                } else if (homeBeanName == resources.getString(R.string.navigation_left_baoliao)) {
                    // Opens BaoLiaoActivity with isHomeLeft set.
                    if (!ViewUtil.isFastDoubleClick()) {
                        intent.setClass(activity, BaoLiaoActivity::class.java)
                        intent.putExtra("isHomeLeft", true)
                        intent.putExtras(bundle)

                        activity.startActivity(intent)
                        (activity as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_baoliao))
                    }
                } else if (homeBeanName == resources.getString(R.string.navigation_left_setting)) {
                    // Opens the settings screen.
                    if (!ViewUtil.isFastDoubleClick()) {
                        intent.setClass(activity, SettingActivity::class.java)
                        intent.putExtras(bundle)

                        activity.startActivity(intent)
                        (activity as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_setting))
                    }
                } else if (homeBeanName == resources.getString(R.string.navigation_left_qrc_scan)) {
                    // Camera permission is requested through the host PermissionActivity; only
                    // superPermission starts the scanner and records the click.
                    if (!ViewUtil.isFastDoubleClick()) {
                        (activity as PermissionActivity).checkPermissions(object : PermissionActivity.CheckPermListener{
                            override fun superPermission() {
                                intent.setClass(activity, QRCodeScanActivity::class.java)
                                intent.putExtras(bundle)
                                activity.startActivity(intent)
                                (activity as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_qrc_scan))
                            }

                            // On denial the user is pointed to system settings with the camera_can
                            // message.
                            override fun onPermissionsDenied() {
                                (activity as PermissionActivity).onPermissionsGoSetting(getString(R.string.camera_can))
                            }
                        }, R.string.camera_can, Manifest.permission.CAMERA)
                    }
                } else if (homeBeanName == resources.getString(R.string.navigation_left_yaoqing)) {
                    if (!ViewUtil.isFastDoubleClick()) {
                        // A fresh local bundle shadows the outer one; without accountInfo the URL
                        // carries uid 0, an empty code and inviteNum 0.
                        val bundle = Bundle()
                        var userid = 0
                        var inviteCode = ""
                        var inviteNum = 0
                        if (this.accountInfo != null) {
                            userid = this.accountInfo.getUid()
                            inviteCode = this.accountInfo.inviteCode
                            inviteNum = this.accountInfo.getInviteNum()
                        }
                        val sid = ReaderApplication.getInstace().resources.getString(R.string.post_sid)
                        // Example: uid 7, code "AB12" and 3 invites give headerUrl +
                        // "/invitecode?sid=" + sid + "&uid=7&code=AB12&inviteNum=3".
                        val url = (HeaderUrlUtils.getInstance().headerUrl + "/invitecode?sid=" + sid + "&uid=" + userid + "&code=" + inviteCode
                                + "&inviteNum=" + inviteNum)
                        bundle.putString("url", url)
                        bundle.putString("columnName", resources.getString(R.string.share_invite_code))
                        bundle.putString("isInviteCode", "1")
                        intent.putExtras(bundle)
                        intent.setClass(activity, HomeInviteCodeWebViewActivity::class.java)
                        startActivity(intent)
                    }
                }
            })
        }

        // Registration delivers any pending sticky events straight away, so the header views must
        // already exist at this point.
        EventBus.getDefault().register(this)

        // Fills the header from the current account and requests fresh data from the server.
        getUserBaseInfo()
    }

    override fun getBundleExtras(extras: Bundle?) {
    }

    /**
     * Each home_left_name entry is a comma-separated name, icon key, show flag and sort value;
     * each entry is paired with the first home_tab_icons resource whose name contains the key.
     */
    fun initData() {
        val comparator1: Comparator<HomeTabBean> = Comparator { homeTabBean1, homeTabBean2 ->
            if (homeTabBean1.sort != homeTabBean2.sort) {
                // Ascending by sort; because Collections.sort is stable, entries with equal sort
                // keep their resource order.
                return@Comparator homeTabBean1.sort - homeTabBean2.sort
            }
            0
        }

        //获取左侧菜单对应的图片
        val array = resources.obtainTypedArray(R.array.home_tab_icons)
        val name = resources.getStringArray(R.array.home_left_name)
        for (i in name.indices) {
            for (j in 0 until array.length()) {
                // Trailing empty fields are dropped, so every entry needs at least four non-empty
                // fields or indexing throws.
                val homeTabItem = name[i].split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                // Substring match with a break, so a short key binds to the first icon whose
                // resource name contains it; entries with no matching icon are silently omitted.
                if (array.resources.getResourceName(array.getResourceId(j, 0)).contains(homeTabItem[1])) {
                    val homeTabBean = HomeTabBean()
                    homeTabBean.leftName = homeTabItem[0]
                    homeTabBean.leftIcon = array.getResourceId(j, 0)
                    homeTabBean.leftIconName = array.resources.getResourceName(array.getResourceId(j, 0))
                    // Show flag "1" or "2" makes the row visible; any other value hides it. For
                    // example "Search,search,0,3" is kept in the temporary list but never shown.
                    homeTabBean.isShow = if (homeTabItem[2] == "1") true else if (homeTabItem[2] == "2") true else false
                    // A non-numeric sort field throws NumberFormatException.
                    homeTabBean.sort = Integer.valueOf(homeTabItem[3])
                    homeTabBean.isShowNewData = false
                    homeTabBeanListTemp.add(homeTabBean)
                    break
                }
            }
        }
        // Sorting happens before filtering, so the visible list inherits the sorted order.
        Collections.sort(homeTabBeanListTemp, comparator1)
        // The TypedArray is recycled only after its last read.
        array.recycle()

        for(i in homeTabBeanListTemp.indices){
            if(homeTabBeanListTemp.get(i).isShow){
                homeTabBeanList.add(homeTabBeanListTemp.get(i))
            }
        }
    }

    /**
     * Redraws the login header, and when an account exists shows its score and asks
     * JifenBehaviorService to refresh base info for that uid.
     */
    fun getUserBaseInfo() {
        var account = accountInfo
        refreshLoginInfo(account)
        if (account != null) {
            isGetingUserInfo = true
            var scores = account.getScores()
            // Scores of 10000 or more are divided by 10000 and shown with the
            // login_left_login_score_value text before the unit; smaller scores are shown as-is
            // with the unit.
            if (scores >= 10000) {
                scores /= 10000
                user_header_jifen_tv.setText(scores.toString() + resources.getString(R.string.login_left_login_score_value) + activity.resources.getString(R.string.scoreMallUnit))
            } else {
                user_header_jifen_tv.setText(scores.toString() + activity.resources.getString(R.string.scoreMallUnit))
            }
            // Concatenating with "" turns the uid into the String the service expects.
            JifenBehaviorService.getInstance().getUserBaseInfo("" + account.getUid())
        }
    }

    fun refreshLoginInfo(account: Account?) {
        // The logged-in layout needs both a non-null account and the app's login flag; otherwise
        // the logged-out layout is shown.
        if (account != null && readApp.isLogins) {
            user_header_no_login_lay.visibility = View.GONE
            user_header_login_lay.visibility = View.VISIBLE
            user_header_name_tv.setText(account.getNickName())
            // The placeholder head icon stays visible until Glide finishes loading the avatar.
            Glide.with(mContext).asBitmap().load(account.getFaceUrl()).placeholder(R.drawable.me_icon_head).into(user_header_url_iv)
        } else {
            user_header_no_login_lay.visibility = View.VISIBLE
            user_header_login_lay.visibility = View.GONE
        }
    }

    /**
     * 获取最新的本地用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun getUserJiFenScore(jiFenMessageEvent: MessageEvent.JiFenMessageEvent) {
        // Applies a score event to the account, redraws the header and writes the updated account
        // back.
        var account = accountInfo
        refreshLoginInfo(account)
        if (account == null) {
            return
        }
        // Order matters: addScore is applied first, then a sumScore of 0 or more overwrites it.
        // With 100 points, add 5 and sum -1 give 105, while add 5 and sum 200 give 200.
        if (jiFenMessageEvent.addScore > 0) {
            account.setScores(account.getScores() + jiFenMessageEvent.addScore)
        }
        if (jiFenMessageEvent.sumScore >= 0) {
            account.setScores(jiFenMessageEvent.sumScore)
        }
        // The invite count is replaced only by a positive value.
        if (jiFenMessageEvent.inviteNum > 0) {
            account.setInviteNum(jiFenMessageEvent.inviteNum)
        }

        var scores = account.getScores()
        if (scores >= 10000) {
            scores /= 10000
            user_header_jifen_tv.setText(scores.toString() + resources.getString(R.string.login_left_login_score_value) + activity.resources.getString(R.string.scoreMallUnit))
        } else {
            user_header_jifen_tv.setText(scores.toString() + activity.resources.getString(R.string.scoreMallUnit))
        }
        // The changed account is serialized with Gson and handed to updateAccountInfo so later
        // reads of the account see the new score.
        val json = Gson().toJson(account)
        updateAccountInfo(json)
        // Removing the sticky event stops it being replayed on the next registration; the early
        // return for a null account leaves it in place.
        EventBus.getDefault().removeStickyEvent(jiFenMessageEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshLoginInfo(event: MessageEvent.LoginInfoMessageEvent) {
        refreshLoginInfo(event.account)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun loginout(event: MessageEvent.LoginOutInfoMessageEvent) {
        refreshLoginInfo(account)
    }

    /**
     * 收到用户信息更新事件时重新获取用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun updateUserInfo(event: MessageEvent.UpdateUserInfoMessageEvent){
        if(event.isUpdate){
            Loger.i(TAG_LOG, "$TAG_LOG-update user info")
            JifenBehaviorService.getInstance().getUserBaseInfo("" + account.getUid())
        }
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Unregistering pairs with the registration in initViewsAndEvents, so subscriber methods stop
     * receiving events once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
