/*
 * Walks from the given class up through its superclasses. It calls the static
 * inflate(LayoutInflater) of the first ViewBinding class found among each generic superclass's
 * type arguments.
 */
package com.tormenix.xsb_richEditText.ext

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding that a class names as the type argument of its generic superclass.
 */
object BindingReflex {

    @Suppress("UNCHECKED_CAST")
    fun <V : ViewBinding> reflexViewBinding(aClass: Class<*>, from: LayoutInflater): V {
        var type = aClass.genericSuperclass
        var cls: Class<*>? = aClass
        while (cls != null) {
            (type as? ParameterizedType)?.actualTypeArguments?.forEach { arg ->
                if (arg is Class<*> && ViewBinding::class.java.isAssignableFrom(arg)) {
                    return arg.getMethod("inflate", LayoutInflater::class.java).invoke(null, from) as V
                }
            }
            cls = cls.superclass
            type = cls?.genericSuperclass
        }
        throw IllegalArgumentException("no ViewBinding type argument on $aClass")
    }
}
