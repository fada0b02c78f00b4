package com.pribevan.web.weblistener

import com.google.gson.reflect.TypeToken
import com.pribevan.web.bean.LocalEventBean

/**
 * 用于将json解析为List<LocalEventBean>对象
 */
internal class LocalEventListTypeToken : TypeToken<List<LocalEventBean>>() {

}
