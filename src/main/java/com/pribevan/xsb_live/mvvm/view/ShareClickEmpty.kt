/*
 * A shared click callback whose invoke does nothing.
 */
package com.pribevan.xsb_live.mvvm.view

/**不做任何事情*/
object ShareClickEmpty:() -> Unit {
    override fun invoke() {
        return
    }

}
