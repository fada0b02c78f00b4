/*
 * Saves, deletes and looks up single news comments in newscommentlib by comment id. create, delete
 * and select each fetch a database from the helper and close it before returning, so they work
 * without open being called. Only the id, content, user name, creation time and praise count are
 * written and read. The article and attribute columns stay NULL.
 */
package com.calnovex.cms.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class NewsCommentHelper {
    private DBHelper dbHelper=null;
    private SQLiteDatabase newsCommentDatabase=null;
    private Context mContext=null;
    public NewsCommentHelper(Context context) {
        mContext=context;
        // The helper is built here, so the data methods can use it without open.
        dbHelper=new DBHelper(mContext);
    }
    public void open(){
        if(dbHelper==null){
            dbHelper=new DBHelper(mContext);
        }
        if(newsCommentDatabase==null){
            newsCommentDatabase=dbHelper.getWritableDatabase();
        }
    }
    public void close(){
        if(dbHelper!=null){
            dbHelper.close();
        }
        if(newsCommentDatabase!=null){
            newsCommentDatabase.close();
        }
    }
    /**保存一条评论*/
    public boolean create(com.calnovex.cms.comment.bean.NewsComment.ListEntity commentBean){
        // Reassigns the shared field, replacing any database that open stored there.
        newsCommentDatabase=dbHelper.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("NEWS_COMMENT_ID",commentBean.getCommentID());
        values.put("NEWS_COMMENT_CONTENT", commentBean.getContent());
        values.put("NEWS_COMMENT_USERNAME", commentBean.getUserName());
        values.put("NEWS_COMMENT_COMMENTTIME", commentBean.getCreateTime());
        // The praise count is kept in NEWS_COMMENT_GREAT.
        values.put("NEWS_COMMENT_GREAT", commentBean.getCountPraise());
        long addRow= newsCommentDatabase.insert(DBHelper.NEWS_COMMENT_TABLE, null, values);
        newsCommentDatabase.close();
        return addRow>0;
    }
    /**删除评论*/
    public boolean delete(int newsCommentID){
        newsCommentDatabase=dbHelper.getWritableDatabase();
        // Removes every row with that comment id. The result is false when none existed.
        String strWhere = "NEWS_COMMENT_ID = " + newsCommentID ;
        long deRow = newsCommentDatabase.delete(
                DBHelper.NEWS_COMMENT_TABLE, strWhere, null);
        newsCommentDatabase.close();
        return deRow > 0;
    }
    /**根据newscommentid查询一个新闻评论对象*/
    public com.calnovex.cms.comment.bean.NewsComment.ListEntity select(int newsCommentId){
        newsCommentDatabase=dbHelper.getReadableDatabase();
        com.calnovex.cms.comment.bean.NewsComment.ListEntity resultComment = new com.calnovex.cms.comment.bean.NewsComment.ListEntity();
        String strWhere = "NEWS_COMMENT_ID = "+newsCommentId;
        Cursor cursor = newsCommentDatabase.query(DBHelper.NEWS_COMMENT_TABLE, 
                NewsComment.PROJECTION_COMMENT, strWhere, null, null, null, null);
        // Returns null when no row matches. Only the first of several matches is read.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Columns are found by name, so the projection's order does not matter. It must still
            // contain all five names, since a missing one gives index -1 and the read fails.
            resultComment.setCommentID(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_ID")));
            resultComment.setContent(cursor.getString(cursor.getColumnIndex("NEWS_COMMENT_CONTENT")));
            resultComment.setUserName(cursor.getString(cursor.getColumnIndex("NEWS_COMMENT_USERNAME")));
            resultComment.setCreateTime(cursor.getString(cursor.getColumnIndex("NEWS_COMMENT_COMMENTTIME")));
            resultComment.setCountPraise(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_GREAT")));
        }else{
        	resultComment=null;
        }
        if (cursor != null) {
            cursor.close();
        }
        newsCommentDatabase.close();
        return resultComment;
    }
}
