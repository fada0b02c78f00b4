/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.pribevan.xsb_live.mvvm.vm

object GlobalViewModelFactory
