/*
 * Shows the detail screen for one media account whose id comes from the launching intent. initNet
 * requests the account's details through CatalogMediaPresent with this activity as the
 * RequestCallback, and onSuccess fills the header, records the subscription flag, wires the share
 * button and builds the tab pager. The follow button subscribes or unsubscribes through
 * SubWeMediaMessagePresent, then reloads the details and posts EventBus messages. reLoadList also
 * calls initNet whenever a ReLoadMysubscribeWeMedia event arrives on the main thread.
 */
package com.android.grrb.wemedia.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.android.grrb.ActivityUtils
import com.android.grrb.R
import com.android.grrb.base.BaseActivity
import com.android.grrb.databinding.ActivityWorkernumDetailsBinding
import com.android.grrb.helper.AccountHelper
import com.android.grrb.home.adapter.HomeViewPagerAdapter
import com.android.grrb.home.utils.ShareHelper
import com.android.grrb.utils.BindEventBus
import com.android.grrb.utils.GlideUtils
import com.android.grrb.utils.MessageEvent
import com.android.grrb.welcome.callback.RequestCallback
import com.android.grrb.wemedia.listener.RequestCallBackWithTag
import com.android.grrb.wemedia.present.CatalogMediaPresent
import com.android.grrb.wemedia.present.SubWeMediaMessagePresent
import com.android.grrb.workenum.adapter.WorkerViewPagerAdapter
import com.android.grrb.workenum.bean.MediaDetailBean
import com.android.grrb.workenum.bean.WeMediaBaseBean
import com.android.grrb.workenum.view.WorkerNumSummaryFragment
import com.bumptech.glide.Glide

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import vellavio.android.com.depends.share.ShareInfoBean
import vellavio.android.com.depends.utils.Loger

@BindEventBus
class WeMediaDetailsActivity : BaseActivity(), RequestCallback<MediaDetailBean> {
    var binding: ActivityWorkernumDetailsBinding? = null
    /**
     * Read in initData, where a missing extra gives -1; used by every request, the share URL and
     * the summary tab's bundle.
     */
    private var mMediaID = 0
    private var homeViewPagerAdapter: HomeViewPagerAdapter? = null

    var mImageShare: ImageView? = null
    private var workerViewPagerAdapter: WorkerViewPagerAdapter? = null
    /**
     * Copied from each details response; setAddFollow treats 1 as followed, while the follow click
     * subscribes only on 0 and unsubscribes on any other value.
     */
    private var isSubscribed = 0
    private var workerNumSummaryFragment: WorkerNumSummaryFragment? = null
    override fun getBindContentView(): View {
        binding = ActivityWorkernumDetailsBinding.inflate(layoutInflater);
        return binding!!.root
    }

    override fun showToolBar(): Boolean {
        return true
    }

    override fun initData(intent: Intent) {
        super.initData(intent)
        mMediaID = getIntent().getIntExtra("intent_media_id", -1);
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mImageShare = findViewById(R.id.image_more)
        findViewById<View>(R.id.img_left_navgation_back)?.setOnClickListener { finish() }
        binding?.follow?.setOnClickListener(View.OnClickListener {
            // With no logged-in account, the click opens the login screen and sends no request.
            if (accountInfo == null) {
                ActivityUtils.routeLoginActivity(this)
                return@OnClickListener
            }
            // Example: a value of 0 sends a subscribe request and 1 sends an unsubscribe. The
            // button is not changed here; it is redrawn only when the reload started in onSuccess
            // returns fresh details.
            if (isSubscribed == 0) {
                SubWeMediaMessagePresent.subScribWeMedia(mMediaID, AccountHelper.get()
                        .getUid(), AccountHelper.get().getUserDesign(), 0,
                        object : RequestCallBackWithTag<WeMediaBaseBean> {
                            override fun onSuccess(bean: WeMediaBaseBean?, tag: Int) {
                                //刷新页面
                                initNet()
                                //刷新订阅页面
                                EventBus.getDefault().post(MessageEvent.ReLoadMysubscribeWeMedia())
                                EventBus.getDefault().post(MessageEvent.NotifyWebViewJsLoginSuccess());
                            }

                            // Failures are ignored, so the button and isSubscribed keep their old
                            // state.
                            override fun onFail(e: String, position: Int) {}
                        })
            } else {
                SubWeMediaMessagePresent.unSubScribWeMedia(mMediaID, AccountHelper.get().getUid(), AccountHelper.get()
                        .getUserDesign(), 0, object : RequestCallBackWithTag<WeMediaBaseBean> {
                    override fun onSuccess(bean: WeMediaBaseBean?, tag: Int) {
                        //刷新页面
                        initNet()
                        //刷新订阅页面
                        EventBus.getDefault().post(MessageEvent.ReLoadMysubscribeWeMedia())
                        EventBus.getDefault().post(MessageEvent.NotifyWebViewJsLoginSuccess());
                    }

                    override fun onFail(e: String, position: Int) {}
                })
            }
        })
    }

    /**
     * Passes this activity as the callback, so the result lands in onSuccess or onFail below.
     */
    override fun initNet() {
        CatalogMediaPresent.getWeMediaDetailsByID(mMediaID, AccountHelper.get().getUid(), AccountHelper.get()
                .getUserDesign(), this)
    }

    /**
     * Selected state, label and color change together, so the button shows followed or not
     * followed as a whole.
     */
    private fun setAddFollow(addFollow: Boolean) {
        binding?.follow?.setSelected(addFollow)
        binding?.follow?.setText(if (addFollow) "已关注" else "关注")
        binding?.follow?.setTextColor(if (addFollow) resources.getColor(R.color.text_color_bbbb) else resources.getColor(R.color.red))
    }

    /**
     * Lets subscription changes made elsewhere refresh this screen through the same path as the
     * first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reLoadList(bean: MessageEvent.ReLoadMysubscribeWeMedia?) {
        Loger.e("123", "收到更新界面的消息--------------")
        initNet()
    }

    override fun onSuccess(bean: MediaDetailBean?) {
        val mediaName = bean?.getMedia()?.mediaName
        val description = bean?.getMedia()?.getDescription()
        val fansCount = bean?.getMedia()?.fansCount
        val image = bean?.getMedia()?.getMediaFace()
        val shortDescription = bean?.getMedia()?.getShortDescription()
        // The !! throws if the bean, its media or the flag is null, so nothing below runs for such
        // a response.
        isSubscribed = bean?.getMedia()?.getIsSubscribed()!!
        setAddFollow(isSubscribed == 1)
        binding!!.textName.text = mediaName
        binding!!.textDescription.text = shortDescription
        if (mImageShare != null) {
            mImageShare!!.visibility = View.VISIBLE
        }
        // The listener is set again on each response, so sharing uses the latest name, image and
        // short description.
        mImageShare?.setOnClickListener { setShareData(mediaName, image, shortDescription) }
        GlideUtils.get().loadImage(Glide.with(this), this, image, binding!!.image, R.drawable.me_icon_head)
        // The pager is built only once; later reloads refresh just the header, so the tabs keep
        // the catalogs from the first response.
        if (homeViewPagerAdapter != null) {
            return
        }
        homeViewPagerAdapter = HomeViewPagerAdapter(supportFragmentManager)
        //添加推荐fragment
        homeViewPagerAdapter?.let {
            val bundle = Bundle()
            bundle.putInt("intent_media_id", bean!!.getMedia().getMediaID())
            // Tabs are added in order: the recommended tab, then one per catalog, then the summary
            // tab. Example: two catalogs give four tabs.
            it.addFragment(WeMediaArticlesFragment.newInstance(bundle), "推荐")
            //添加频道fragment
            val catlogs = bean.getMedia().getCatalogs()
            if (catlogs != null && catlogs.size > 0) {
                // Each catalog tab gets both the media id and its catalog value, which sets it
                // apart from the recommended tab.
                for (i in 0 until catlogs.size) {
                    val catalogsBean = catlogs[i]
                    it.addFragment(WeMediaArticlesFragment.newInstance(Bundle().apply {
                        this.putInt("intent_media_id", bean.getMedia().getMediaID())
                        this.putInt("intent_subcatalog_id", catalogsBean.value)
                    }), catalogsBean.name)
                }
            }
            //添加简介fragment
            val bundle1 = Bundle()
            bundle1.putInt("tag", 3)
            bundle1.putInt("mMediaID", mMediaID)
            bundle1.putString("mediaName", mediaName)
            // An empty full description falls back to the short one.
            bundle1.putString("description", if (TextUtils.isEmpty(description)) shortDescription else description)
            workerNumSummaryFragment = WorkerNumSummaryFragment.newInstance(bundle1)
            it.addFragment(workerNumSummaryFragment, "简介")
            // The adapter must be set before the tab layout is attached, because setViewPager
            // reads the pager's pages.
            binding?.viewpager?.adapter = homeViewPagerAdapter
            binding?.tablayout?.setViewPager(binding!!.viewpager)
        }
    }

    /**
     * Failures are ignored; the screen keeps what it last showed.
     */
    override fun onFail(message: String) {}

    fun setShareData(title: String?, imageUrl: String?, des: String?) {
        // Example: with mMediaID 42 the link is webUrl followed by /media.html?id=42.
        val url = "$webUrl/media.html?id=$mMediaID"
        val bean = ShareInfoBean()
        // An empty or null title falls back to the app name; the image and description are passed
        // through even when null.
        if (TextUtils.isEmpty(title)) {
            bean.articleTitle = getString(R.string.app_name)
        } else {
            bean.articleTitle = title
        }
        bean.imageUrl = imageUrl
        bean.articleDesc = des
        bean.url = url
        ShareHelper.getInstance().init(this, bean, null).share()
    }
}
