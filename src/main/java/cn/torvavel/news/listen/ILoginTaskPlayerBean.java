/*
 * Adds login requirement, login state and a countdown duration to ITaskPlayerBean.
 */
package cn.torvavel.news.listen;

public interface ILoginTaskPlayerBean extends ITaskPlayerBean {

    boolean isNeedLogin();

    boolean isLogin();

    int getCurrentCountdownDuration();
}
