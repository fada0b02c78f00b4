/*
 * Keeps a local SQLite record of comment IDs and their like counts in the "newscommentlib" table,
 * reached through DBHelper. create, delete and select each fetch a database from the helper into
 * the shared field and close it before returning, so they do not need open() first. open() fills
 * that same field only when it is null, and close() shuts both the helper and the field. select
 * reports the stored like count for one comment ID, or 0 when it has none.
 */
package com.calnovex.cms.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calnovex.cms.topicPlus.bean.TopicDiscussContentResponse;

public class TopicDetailDiscussListHelper {
    /**
     * Created in the constructor; open() recreates it only if it is null.
     */
    private DBHelper dbHelper = null;
    private SQLiteDatabase topPicDiscussDatabase = null;

    private Context mContext = null;

    public TopicDetailDiscussListHelper(Context mContext){
        this.mContext = mContext;
        dbHelper = new DBHelper(mContext);
    }

    /**
     * 打开数据库的读写对象
     */
    public void open() {
        if (dbHelper == null){
            dbHelper = new DBHelper(mContext);
        }

        // Once the field is set it is kept, so a second open() reuses the same handle.
        if(topPicDiscussDatabase == null){
            //打开一个读写操作的数据库
            topPicDiscussDatabase = dbHelper.getWritableDatabase();
        }
    }

    /**
     * 关闭数据库
     */
    public void close() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        if (topPicDiscussDatabase != null) {
            topPicDiscussDatabase.close();
        }
    }

    /**
     * 添加评论信息
     * @param newsCommentID  评论Id
     * @param newsCommentGreatNum  点赞个数
     * */
    public boolean create(int newsCommentID,int newsCommentGreatNum){
        // Takes a fresh writable handle instead of relying on open(), and closes it at the end of
        // the call.
        topPicDiscussDatabase = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("NEWS_COMMENT_ID",newsCommentID);
        values.put("NEWS_COMMENT_GREAT",newsCommentGreatNum);


        // SQLiteDatabase.insert returns -1 when the row cannot be added, so rowid>0 turns that
        // case into false.
        long rowid = topPicDiscussDatabase.insert("newscommentlib", null, values);
        topPicDiscussDatabase.close();
        return rowid>0;
    }

    /**
     * 删除某条评论
     * @param newsCommentID 评论Id
     * */
    public boolean delete(int newsCommentID){
        topPicDiscussDatabase = dbHelper.getWritableDatabase();
        // The ID is an int, so the clause is a plain numeric comparison, e.g. "NEWS_COMMENT_ID =
        // 42".
        String where = "NEWS_COMMENT_ID = " + newsCommentID;
        // delete returns the number of rows removed, not a row ID, so any match gives true and no
        // match gives false.
        long rowid = topPicDiscussDatabase.delete("newscommentlib", where, null);
        topPicDiscussDatabase.close();
        return rowid>0;
    }

    /**
     * 根据评论Id  查询此评论点赞个数
     * @param newsCommentID 评论Id
     * */
    public int select(int newsCommentID) {
        topPicDiscussDatabase = dbHelper.getReadableDatabase();
        TopicDiscussContentResponse resultComment = new TopicDiscussContentResponse();
        String where = "NEWS_COMMENT_ID = " + newsCommentID;
        Cursor cursor = topPicDiscussDatabase.query("newscommentlib", NewsComment.PROJECTION_COMMENT, where, null, null, null, null);
        // Only the first matching row is read; an empty result leaves resultComment null, so the
        // method returns 0.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            resultComment.setDiscussID(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_ID")));
            resultComment.setPraiseCount(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_GREAT")));
        }else {
            resultComment = null;
        }
        if (cursor != null) {
            cursor.close();
        }
        topPicDiscussDatabase.close();
        return resultComment != null ? resultComment.getPraiseCount() : 0;
    }
}
