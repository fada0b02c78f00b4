// Stand-in for the Kotlin Android Extensions synthetic views of layout fragment_user_center: looks the view up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_user_center

import android.support.v4.app.Fragment
import android.widget.ListView
import com.grrb.news.R

val Fragment.user_center_mlv: ListView get() = view!!.findViewById<ListView>(R.id.user_center_mlv)!!
