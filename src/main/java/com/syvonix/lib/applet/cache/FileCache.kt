/*
 * Base for caches that store each item as one encrypted JSON text file below the app's files
 * directory. Subclasses supply the folder (getPath), the file name (keyOf), an optional subfolder
 * (getTypeKey) and parsing. Saving runs serialize, then encrypt, then write; loading runs read,
 * decrypt, then deserialize. The load, save, remove and clear methods synchronize on the instance,
 * and subclass overrides lock the same monitor, so nested calls through a subclass re-enter
 * instead of blocking.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.utils.FileHelper
import com.syvonix.lib.applet.utils.FinClipSDKCoreUtil
import com.syvonix.lib.applet.utils.StorePathUtil
import com.google.gson.Gson
import java.io.File

abstract class FileCache<T>(private val context: Context) {

    protected val gson: Gson = gSon

    /**
     * Lazy, so the root directory name is fetched on first file access rather than at
     * construction.
     */
    protected val root by lazy { "/" + StorePathUtil.getRootDirName() + "/store" }

    @Synchronized
    open fun loadEntry(mainKey: String, typeKey: String?): T? {
        val file = getFile(mainKey, typeKey)
        // A missing file yields null rather than an error.
        if (!file.exists()) {
            return null
        }
        val enContent = file.readText()
        val content = decrypt(enContent)
        return deserialize(content)
    }

    @Synchronized
    open fun listAll(): List<T>? {
        val dir = File(context.filesDir, root + getPath())
        // Null means the folder was never created; an existing but empty folder gives an empty
        // list instead.
        if (!dir.isDirectory) {
            return null
        }
        val result = mutableListOf<T>()
        // Walks nested folders, so items saved under any type subfolder are listed too; files that
        // deserialize to null are skipped.
        fun loadDir(dir: File) {
            dir.listFiles()?.forEach {
                if (it.isDirectory) {
                    loadDir(it)
                } else {
                    parseFile(it)?.let { app ->
                        result.add(app)
                    }
                }
            }
        }
        loadDir(dir)
        return result
    }

    private fun parseFile(file: File): T? {
        if (!file.exists()) {
            return null
        }
        val enContent = file.readText()
        val content = decrypt(enContent)
        return deserialize(content)
    }

    @Synchronized
    open fun loadById(id: String): T? {
        if (id.isEmpty()) {
            return null
        }
        val file = getFile(id)
        return parseFile(file)
    }

    @Synchronized
    open fun save(item: T) {
        val file = getFile(keyOf(item), getTypeKey(item))
        // ensureFile creates any missing folders first, then writeText replaces whatever content
        // the file held before.
        ensureFile(file)
        val content = serialize(item)
        file.writeText(encrypt(content))
    }

    @Synchronized
    open fun removeById(id: String) {
        val dir = File(context.filesDir, root + getPath())
        if (!dir.isDirectory) {
            return
        }
        // Deletes every file named id anywhere in the folder tree, so all type variants of that id
        // go; folders left empty stay in place.
        fun deleteDir(dir: File) {
            dir.listFiles()?.forEach {
                if (it.isDirectory) {
                    deleteDir(it)
                } else {
                    if (it.name == id) {
                        it.delete()
                    }
                }
            }
        }
        deleteDir(dir)
    }

    @Synchronized
    open fun clear() {
        val dir = File(context.filesDir, root + getPath())
        if (!dir.isDirectory) {
            return
        }
        FileHelper.deletePath(dir.absolutePath)
    }

    @Synchronized
    protected fun encrypt(content: String): String {
        return FinClipSDKCoreUtil.getInstance().encodeContentBySM(content)
    }

    @Synchronized
    protected fun decrypt(content: String): String {
        // 解密前补齐 SM 前缀
        val encryptStr = if (!content.startsWith(SM_PREFIX)) SM_PREFIX + content else content
        return FinClipSDKCoreUtil.getInstance().decodeContentBySM(encryptStr)
    }

    abstract fun getPath(): String

    abstract fun keyOf(item: T): String

    open fun getTypeKey(item: T): String? = null

    abstract fun deserialize(content: String): T?

    open fun serialize(item: T): String {
        return gson.toJson(item)
    }

    protected fun getFile(mainKey: String, typeKey: String? = null): File {
        // Example: getPath "/applet", mainKey "abc" and typeKey "t" give files dir + root +
        // "/applet/t/abc"; a null or empty typeKey drops the "/t" part.
        val keyPath = if (typeKey == null || typeKey.isEmpty()) {
            "${getPath()}/$mainKey"
        } else {
            "${getPath()}/$typeKey/$mainKey"
        }
        return File(context.filesDir, "$root/$keyPath")
    }

    protected fun ensureFile(file: File) {
        if (file.parentFile?.exists() != true) {
            file.parentFile?.mkdirs()
        }
        if (!file.exists()) {
            file.createNewFile()
        }
    }

    companion object {
        private const val SM_PREFIX = "__&SM&__"
    }

}
