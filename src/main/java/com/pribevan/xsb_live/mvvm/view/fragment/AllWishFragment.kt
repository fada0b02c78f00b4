/*
 * Shows a bottom-sheet dialog with two tabs that page between two SubWishFragment instances for
 * the same live id. Both tab titles end with the live room's custom comment name. newInstance puts
 * the live id into the arguments, and onCreate reads it back. Because onCreate runs before the
 * base class calls createView from onCreateView, the pages are built with the real id. The titles
 * are read once from the activity-scoped PortViewModel, the first time the adapter asks for them.
 */
package com.pribevan.xsb_live.mvvm.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.pribevan.xsb_live.databinding.DialogAllWishBinding

/**
 * 所有心愿、评论总入口
 *
 */
class AllWishFragment : BaseWishFragment<DialogAllWishBinding>() {
    companion object {
        private const val LIVE_ID = "live_id"
        private const val TAG = "SingleWishFragment"
        fun newInstance(liveId: Long): AllWishFragment {
            val arguments = Bundle().apply {
                putLong(LIVE_ID, liveId)
            }
            return AllWishFragment().apply {
                this.arguments = arguments
            }
        }
    }

    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private var liveId: Long = 0L

    /**
     * Computed on first use only. If liveData has no value at that moment, both titles keep an
     * empty suffix for the rest of this fragment's life.
     */
    private val TAB_TITLES: Array<String> by lazy {
        arrayOf(
            "所有${liveDetailViewModel.liveData.value?.customCommentName ?: ""}",
            "我的${liveDetailViewModel.liveData.value?.customCommentName ?: ""}"
        )
    }
    override fun provideContentView() = binding.llContent

    override fun provideLiveId(): Long = liveId

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAllWishBinding =
        DialogAllWishBinding.inflate(inflater)

    override fun createView() {
        binding.ivCloseWish.setOnClickListener { closeBottomSheet() }
        // Both pages are created up front and returned by position, so page 0 pairs with
        // TAB_TITLES[0] and page 1 with TAB_TITLES[1]. The values 1 and 2 are passed to
        // SubWishFragment unchanged.
        val fragments =
            arrayOf(SubWishFragment.newInstance(liveId, 1), SubWishFragment.newInstance(liveId, 2))
        val fragmentPagerAdapter =
            object :
                FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int =  TAB_TITLES.size

                override fun getItem(position: Int): Fragment = fragments[position]

                override fun getPageTitle(position: Int): CharSequence = TAB_TITLES[position]
            }
        binding.vpWishComment.adapter = fragmentPagerAdapter
        // A limit of 2 covers both pages, so switching tabs never destroys the other page's view.
        binding.vpWishComment.offscreenPageLimit = 2

        binding.tplWishTitle.setupWithViewPager(binding.vpWishComment)
        binding.tplWishTitle.setNeedAnim(false)
        // 延迟选中第一个标签
        binding.tplWishTitle.postDelayed({
            binding.tplWishTitle.defaultSelect(0)
        }, 10)
    }

    /**
     * Each SubWishFragment page loads its own data, so the container has nothing to fetch.
     */
    override fun loadData() {
        // nothing need to do.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when arguments are missing.
        liveId = arguments?.getLong(LIVE_ID) ?: 0
    }
}
