/*
 * Stores and reads praise counts for ask-bar questions in the newscommentlib table, keyed by
 * question id in NEWS_COMMENT_ID with the count in NEWS_COMMENT_GREAT. create, delete and select
 * each fetch a database from DBHelper, run one statement and close it, so they need no prior open
 * call; open and close manage the askbarPlusQuestionDatabase field for callers that hold it
 * longer.
 */
package com.calnovex.cms.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calnovex.cms.askbarPlus.bean.AskBarPlusQuestListResponse;

/**
 * 热点问题数据库帮助类
 */
public class AskBarPlusQuestionHelper {

    private DBHelper dbHelper = null;
    private SQLiteDatabase askbarPlusQuestionDatabase = null;
    private Context mContext = null;

    public AskBarPlusQuestionHelper(Context context) {
        this.mContext = context;
        // The helper is made eagerly, so create, delete and select can use dbHelper without
        // calling open first.
        dbHelper = new DBHelper(mContext);
    }

    /**
     * 开启一个热点问题连接
     */
    public void open() {
        if (dbHelper == null) {
            dbHelper = new DBHelper(mContext);
        }
        if (askbarPlusQuestionDatabase == null) {
            askbarPlusQuestionDatabase = dbHelper.getWritableDatabase();
        }
    }

    /**
     * 关闭一个热点问题连接
     */
    public void close() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        if (askbarPlusQuestionDatabase != null) {
            askbarPlusQuestionDatabase.close();
        }
    }

    /**
     * 创建头条评论数据
     *
     * @param listEntity
     * @return
     */
    public boolean create(AskBarPlusQuestListResponse.ListEntity listEntity){
        askbarPlusQuestionDatabase = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("NEWS_COMMENT_ID", listEntity.getQid());
        values.put("NEWS_COMMENT_GREAT", listEntity.getPraiseCount());
        // insert returns the new row id, or -1 on failure, so a positive value means the row was
        // added.
        long addRow = askbarPlusQuestionDatabase.insert("newscommentlib", null, values);
        askbarPlusQuestionDatabase.close();
        return addRow > 0;
    }

    /**
     * 删除指定记录
     *
     * @param newsCommentId
     * @return
     */
    public boolean delete(int newsCommentId) {
        askbarPlusQuestionDatabase = dbHelper.getWritableDatabase();
        // The id is an int, so the where clause reads for example NEWS_COMMENT_ID = 42; every
        // matching row is removed and true means at least one was.
        String strWhere = "NEWS_COMMENT_ID = " + newsCommentId;
        long deRow = askbarPlusQuestionDatabase.delete("newscommentlib", strWhere, null);
        askbarPlusQuestionDatabase.close();
        return deRow > 0;
    }

    /**
     * 查询方法
     *
     * @param newsCommentId
     * @return
     */
    public AskBarPlusQuestListResponse.ListEntity select(int newsCommentId) {
        // 打开数据库
        askbarPlusQuestionDatabase = dbHelper.getReadableDatabase();
        AskBarPlusQuestListResponse.ListEntity resultComment = new AskBarPlusQuestListResponse.ListEntity();
        String strWhere = "NEWS_COMMENT_ID = " + newsCommentId;
        Cursor cursor = askbarPlusQuestionDatabase.query("newscommentlib", NewsComment.PROJECTION_COMMENT, strWhere, null, null, null, null);
        // Only the first matching row is read; no match returns null rather than an empty entity,
        // so callers must check for null.
        if (null != cursor && cursor.getCount() > 0) {
            cursor.moveToFirst();
            resultComment.setQid(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_ID")));
            resultComment.setPraiseCount(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_GREAT")));
        } else {
            resultComment = null;
        }
        if (null != cursor) {
            cursor.close();
        }
        askbarPlusQuestionDatabase.close();
        return resultComment;
    }


}
