/*
 * Holds the device meta info strings that VerifyRequest sends as its meta_info field.
 */
package com.pribevan.xsb_news.bean;


/**
 * Description ：刷脸认证SDK给出的设备元信息 (ZIMFacade.getMetaInfos 的 json)
 */
public class MetaInfo {
    public String apdidToken;
    public String appName;
    public String appVersion;
    public String bioMetaInfo;
    public String deviceModel;
    public String deviceType;
    public String osVersion;
    public String zimVer;
}
