/*
 * Serializable city choice; CitysBean exposes its name and cid through getters only.
 */
package vellavio.android.com.depends.bean;

import java.io.Serializable;

/**
 * 城市选择
 */
public class Address implements Serializable {

    /**
     * 选中的城市：名称和对应的栏目号
     */
    public static class CitysBean implements Serializable {
        private String name;
        /**
         * Reads 0 when no value was set.
         */
        private int cid;

        public String getName() {
            return name;
        }

        public int getCid() {
            return cid;
        }
    }
}
