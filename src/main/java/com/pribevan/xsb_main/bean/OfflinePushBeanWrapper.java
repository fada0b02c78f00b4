package com.pribevan.xsb_main.bean;

import java.io.Serializable;

/** The ext JSON of an IM offline push: the message's sender, nickname and text. */
public class OfflinePushBeanWrapper implements Serializable {
    public Entity entity;

    public static class Entity implements Serializable {
        public String sender;
        public String nickname;
        public String content;
    }
}
