/*
 * Keeps copies of the web view's JS and CSS files in the jsCss folder under the app's files
 * directory, one file per url. initDefaultJSCSS empties that folder and then downloads the test or
 * production files through initJSCSS. initJSCSS skips urls whose file already exists and otherwise
 * saves the server's text. getCssByUrl and getJsByUrl only map a url to its path there.
 */
package com.pribevan.utils

import android.text.TextUtils
import com.core.network.callback.ApiCallback
import com.pribevan.XSBViewApi
import com.pribevan.view.webview.BaseWebView
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object JSCSSUtils {
    const val jsCssFileName = "jsCss"

    private fun isFileExistsInInternalStorage(url: String?): File? {
        if (url.isNullOrEmpty()) return null
        val assetsDir = File(XSBCoreApplication.getInstance().filesDir, jsCssFileName)
        // The returned File may not exist. Its name is the url with every slash removed, so
        // /static/app.css maps to staticapp.css.
        return File(assetsDir, url.replace("/", ""))
    }

    private fun saveFileToInternalStorage(url: String?, data: String?) {
        if (data.isNullOrEmpty() || url.isNullOrEmpty()) return
        // 获取内部存储的文件路径
        val assetsDir = File(XSBCoreApplication.getInstance().filesDir, jsCssFileName)
        val file = File(assetsDir, url.replace("/", ""))
        try {
            // If the jsCss folder is missing, opening the stream throws an IOException that is
            // only printed.
            FileOutputStream(file).use { outputStream ->
                // 将 ByteArray 写入内部存储
                outputStream.write(data.toByteArray())
                outputStream.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun createFolderInInternalRoot(folderName: String) {
        // 获取内部存储的根目录
        val rootDir = XSBCoreApplication.getInstance().filesDir
        // 创建新文件夹
        val newFolder = File(rootDir, folderName)
        // Only plain files are deleted; subfolders stay.
        if (newFolder.exists()) {
            newFolder.listFiles()!!.forEach {
                if (it.isFile) {
                    it.delete()
                }
            }
        }
        if (!newFolder.exists()) {
            // 如果文件夹不存在，则创建文件夹
            newFolder.mkdirs()
        }
    }

    fun getCssByUrl(url: String?): File? {
        return isFileExistsInInternalStorage(url)
    }

    fun getJsByUrl(url: String?): File? {
        return isFileExistsInInternalStorage(url)
    }

    fun initDefaultJSCSS() {
        // Because the folder is cleared first, both files are always downloaded again here.
        createFolderInInternalRoot(jsCssFileName)
        // Debug builds and tenant id "6" take the test urls.
        if (LogUtils.isDebug() || TextUtils.equals(XSBCoreApplication.getInstance().getTENANT_ID(), "6")) {
            initJSCSS(BaseWebView.defaultUrlJsTest)
            initJSCSS(BaseWebView.defaultUrlCssTest)
        } else {
            initJSCSS(BaseWebView.defaultUrlJs)
            initJSCSS(BaseWebView.defaultUrlCss)
        }
    }

    fun initJSCSS(url: String?) {
        val fileExistsInInternalStorage = isFileExistsInInternalStorage(url)
        // A file left from an earlier run is reused without checking its content.
        if (fileExistsInInternalStorage != null && fileExistsInInternalStorage.isFile && fileExistsInInternalStorage.exists()) {
            return
        }
        val jscssText = CreateTaskFactory.createService(XSBViewApi::class.java)
            .getJSCSSText(url)
        // The file is asked for as raw text, so only the text the server gives reaches onSuccess;
        // a network or server failure saves nothing.
        CreateTaskFactory.createTask<Any, String>(this, jscssText.api, null as Map<String, Any>?, object : ApiCallback<String> {
            override fun onSuccess(text: String?) {
                // A null or empty text writes nothing.
                saveFileToInternalStorage(url, text)
            }

            // A failed download leaves no file, so the next initJSCSS call tries the url again.
            override fun onError(message: String?, errorCode: Int) {
            }

            override fun onCancel() {
            }
        })
    }
}
