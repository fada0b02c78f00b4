/*
 * Keeps each user's assistant chat history in the default MMKV store as one JSON array, keyed by
 * the user id. Every read and write runs on the IO dispatcher. Each change loads the whole list,
 * edits it in memory and writes it back. Overloads without a uid use the current account and do
 * nothing, or return an empty list, when nobody is logged in.
 */
package com.pribevan.xsb_news.ai

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AssistantHistoryRepo {

    // 初始化 MMKV
    private val mmkv = MMKV.defaultMMKV()
    private val gson = Gson()
    /**
     * Gson needs this full generic type to build a list of messages, because the element type is
     * erased at runtime.
     */
    private val listType: Type = object : TypeToken<List<SmartAssistantMessage>>() {}.type

    /**
     * 读取消息列表
     */
    suspend fun getMessages(): List<SmartAssistantMessage> {
        val user = XSBCoreApplication.getInstance().account
        if (user == null) {
            return emptyList()
        }
        return getMessages(user.id)
    }

    /**
     * 读取消息列表
     */
    suspend fun getMessages(uid: String): List<SmartAssistantMessage> =
        withContext(Dispatchers.IO) {
            // A user with no stored history gets the default "[]", which parses to an empty list.
            val jsonStr = mmkv.getString(uid, "[]")
            return@withContext try {
                // JSON that cannot be parsed yields an empty list instead of an exception.
                gson.fromJson<List<SmartAssistantMessage>>(jsonStr, listType)
            } catch (e: Exception) {
                emptyList()
            }
        }

    private suspend fun saveMessages(uid: String, messages: MutableList<SmartAssistantMessage>) =
        withContext(Dispatchers.IO) {
            val json = gson.toJson(messages)
            mmkv.putString(uid, json)
        }

    /**
     * 添加消息
     * 如果消息id已经存在，就替换
     * 如果消息id不存在，就添加到最后末尾
     */
    suspend fun addMessage(message: SmartAssistantMessage) {
        val user = XSBCoreApplication.getInstance().account
        if (user != null) {
            addMessage(user.id, message)
        }
    }

    /**
     * 添加消息
     * 如果消息id已经存在，就替换
     * 如果消息id不存在，就添加到最后末尾
     */
    suspend fun addMessage(uid: String, message: SmartAssistantMessage) =
        withContext(Dispatchers.IO) {
            val messages = getMessages(uid).toMutableList()

            // Matching is by id only, so a replaced message keeps its position in the list.
            val existIndex = messages.indexOfFirst { item -> item.id == message.id }
            if (existIndex != -1) {
                // 已经存在，就替换
                messages[existIndex] = message.copy(
                    content = message.content,
                    displayedContent = message.displayedContent
                )
            } else {
                // 需要新增
                val newSort = (messages.maxOfOrNull { it.sort } ?: -1) + 1
                // The new message gets one more than the highest existing sort, so sorts 0, 1 and
                // 4 give 5, and an empty list gives 0. The caller's object is changed too.
                message.sort = newSort
                messages.add(message)
            }

            saveMessages(uid, messages)
        }

    /**
     * 根据id修改消息内容
     */
    suspend fun updateMessage(uid: String, messageId: String, newContent: String) =
        withContext(Dispatchers.IO) {
            val messages = getMessages(uid).toMutableList()
            val index = messages.indexOfFirst { it.id == messageId }
            // An unknown id leaves the stored list untouched and nothing is written.
            if (index != -1) {
                messages[index] = messages[index].copy(content = newContent)
                saveMessages(uid, messages)
            }
        }

    /**
     * 清空当前用户的聊天记录
     */
    suspend fun deleteMessages() {
        val user = XSBCoreApplication.getInstance().account
        if (user != null) {
            deleteMessages(user.id)
        }
    }

    /**
     * 清空指定用户的聊天记录
     */
    suspend fun deleteMessages(uid: String) = withContext(Dispatchers.IO) {
        // After the key is removed, getMessages falls back to "[]" and returns an empty list.
        mmkv.remove(uid)
    }

}
