/*
 * Empty serializable base type that other bean classes can extend.
 */
package com.calnovex.cms.core.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
