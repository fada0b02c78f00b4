/*
 * Callback contract for views that receive a praise result string.
 */
package com.calnovex.cms.common

import com.calnovex.cms.welcome.view.base.BaseView

interface PriaseView : BaseView{

    fun priaseResult(result: String)

}
