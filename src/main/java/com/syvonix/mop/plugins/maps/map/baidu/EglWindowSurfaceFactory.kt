/*
 * Supplies GLSurfaceView with EGL window surfaces that always draw into the Surface given at
 * construction and ignore the nativeWindow argument. If eglCreateWindowSurface throws
 * IllegalArgumentException, the factory returns null instead of propagating the error. Destroying
 * a surface does nothing when egl is null.
 */
package com.syvonix.mop.plugins.maps.map.baidu

import android.opengl.GLSurfaceView
import android.view.Surface
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

internal class EglWindowSurfaceFactory(private val surface: Surface) : GLSurfaceView.EGLWindowSurfaceFactory {

    override fun createWindowSurface(
        egl: EGL10,
        display: EGLDisplay?,
        config: EGLConfig?,
        nativeWindow: Any?
    ): EGLSurface? {
        try {
            return egl.eglCreateWindowSurface(display, config, surface, null)
        } catch (ignore: IllegalArgumentException) {
            // 创建失败时返回null
        }
        return null
    }

    override fun destroySurface(egl: EGL10?, display: EGLDisplay?, eglSurface: EGLSurface?) {
        egl?.run { eglDestroySurface(display, eglSurface) }
    }
}
