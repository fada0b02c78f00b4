/*
 * Screen that hosts the PK vote editor fragment and relays its save button. start packs the
 * component reference and any vote being edited into extras and opens the screen with
 * REQUEST_CODE. onCreate reads those extras, creates the fragment on first launch or finds the
 * restored one, and wires cancel to finish and save to the fragment's onSaveEdit. The fragment
 * enables or disables save through isSaveButtonEnable.
 */
package com.tormenix.forum_activity_component

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.UploadActivityComponentData
import com.tormenix.forum_activity_component.fragment.ForumPKFragment
import com.tormenix.forum_activity_component.fragment.IForumActivityCallback

/**
 * Host of the PK vote editor (ForumPKFragment): a title bar whose save button the page enables; the page answers
 * the edited vote as this screen's result ("intent_vote_input_result").
 */
class ForumVotePkActivity : AppCompatActivity(), IForumActivityCallback {
    companion object {
        const val REQUEST_CODE = 10400

        /** Opens the editor for a new vote, or for editData; the component is what the token request gave. */
        @JvmStatic
        fun start(activity: Activity, requestActivityComponent: UploadActivityComponentData?, editData: ForumActivityComponentDetailData?) {
            activity.startActivityForResult(
                Intent(activity, ForumVotePkActivity::class.java)
                    .putExtra("intent_request_component", requestActivityComponent)
                    .putExtra("intent_edit_data", editData), REQUEST_CODE
            )
        }
    }

    var requestActivityComponent: UploadActivityComponentData? = null
    private lateinit var save: TextView
    private lateinit var page: ForumPKFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, because that call restores fragments. A restored
        // ForumPKFragment is built here with this activity as its constructor argument, which the
        // default factory could not supply.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == ForumPKFragment::class.java.name) ForumPKFragment(this@ForumVotePkActivity)
                else super.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)
        // Read after super.onCreate; the safe cast leaves it null when the extra is missing or of
        // another type.
        requestActivityComponent = intent.getSerializableExtra("intent_request_component") as? UploadActivityComponentData
        setContentView(R.layout.forum_activity_vote_pk)
        findViewById<TextView>(R.id.tvVoteCancel).setOnClickListener { finish() }
        save = findViewById(R.id.tvVoteSave)
        save.setOnClickListener { page.onSaveEdit() }
        // Only on first creation; after recreation the fragment manager has already restored the
        // page, and adding another would stack a second one.
        if (savedInstanceState == null) {
            page = ForumPKFragment(this)
            // The edit data travels as a fragment argument; when no vote is being edited the key
            // holds null.
            page.arguments = bundleOf("intent_edit_data" to intent.getSerializableExtra("intent_edit_data"))
            // commitNow attaches the fragment before onCreate returns instead of on a later frame.
            supportFragmentManager.beginTransaction().replace(R.id.flVoteContent, page).commitNow()
        } else {
            // This cast throws if the container holds anything other than a ForumPKFragment.
            page = supportFragmentManager.findFragmentById(R.id.flVoteContent) as ForumPKFragment
        }
    }

    override fun isSaveButtonEnable(enable: Boolean) {
        save.isEnabled = enable
        // A disabled save button is dimmed to 40% opacity.
        save.alpha = if (enable) 1f else 0.4f
    }
}
