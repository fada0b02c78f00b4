// Stand-in for the Kotlin Android Extensions synthetic views of layout view_user_header: looks the views up in the fragment's view (list headers included).
package kotlinx.android.synthetic.main.view_user_header

import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.grrb.news.R

/**
 * Each read looks the view up again, without the view cache that Kotlin Android Extensions keeps.
 */
val Fragment.user_header_login_tv: TextView get() = view!!.findViewById<TextView>(R.id.user_header_login_tv)!!
val Fragment.user_header_no_jifen_tv: TextView get() = view!!.findViewById<TextView>(R.id.user_header_no_jifen_tv)!!
val Fragment.user_header_name_tv: TextView get() = view!!.findViewById<TextView>(R.id.user_header_name_tv)!!
val Fragment.user_header_url_iv: ImageView get() = view!!.findViewById<ImageView>(R.id.user_header_url_iv)!!
val Fragment.user_header_jifen_iv: ImageView get() = view!!.findViewById<ImageView>(R.id.user_header_jifen_iv)!!
val Fragment.user_header_jifen_tv: TextView get() = view!!.findViewById<TextView>(R.id.user_header_jifen_tv)!!
val Fragment.user_header_login_lay: View get() = view!!.findViewById<View>(R.id.user_header_login_lay)!!
val Fragment.user_header_no_login_lay: View get() = view!!.findViewById<View>(R.id.user_header_no_login_lay)!!
