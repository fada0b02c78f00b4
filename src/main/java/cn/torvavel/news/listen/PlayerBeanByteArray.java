/*
 * Marks a player bean whose payload is held as an in-memory byte array.
 */
package cn.torvavel.news.listen;

public interface PlayerBeanByteArray extends IPlayerBean {
    byte[] getByteArrayData();
}
