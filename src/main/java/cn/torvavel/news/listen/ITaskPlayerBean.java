package cn.torvavel.news.listen;

/**
 * An item whose listening is a task: once it has played getTaskDuration seconds the player
 * calls doTask.
 */
public interface ITaskPlayerBean extends IPlayerBean {
    String getTaskId();

    long getTaskDuration();

    void doTask();
}
