/*
 * Empty interface that declares no methods.
 */
package com.calnovex.cms.digital.model;

public interface EPaperApiInterface {
}
