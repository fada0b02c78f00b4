/*
 * Exception that carries an error code and message through failure paths.
 */
package com.pribevan.xsb_live.mvvm.model.exceptions

class NetException(val errorCode:Int, val errorMsg:String):Exception(){
}
