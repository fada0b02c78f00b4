/*
 * Stores recommendation payloads as text in recommendlib, each with a REC_ID and a REC_TIME used
 * for ordering. Callers can insert rows, count them, and find or delete the rows with the smallest
 * REC_TIME. They can also read the payload, _id or time of the num-th newest row. create, delete,
 * queryTotal and deleteByTime close the database they fetch. queryByTime and the three queryOne
 * methods leave it open.
 */
package com.calnovex.cms.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class RecommendColumnHelper {
    private DBHelper dbHelper=null;
    private SQLiteDatabase recmmendDB=null;
    private Context mContext=null;
    public RecommendColumnHelper(Context context) {
        mContext=context;
        dbHelper=new DBHelper(mContext);
    }
    public void open(){
        if(dbHelper==null){
            dbHelper=new DBHelper(mContext);
        }
        if(recmmendDB==null){
            recmmendDB=dbHelper.getWritableDatabase();
        }
    }
    public void close(){
        if(dbHelper!=null){
            dbHelper.close();
        }
        if(recmmendDB!=null){
            recmmendDB.close();
        }
    }
    /**插入数据*/
    public boolean create(int recID,Long time,String data){
        recmmendDB=dbHelper.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("REC_ID",recID);
        values.put("REC_DATA", data);
        // A null time is stored as SQL NULL.
        values.put("REC_TIME",time);
        long addRow= recmmendDB.insert(DBHelper.RECOMMEND_TABLE, null, values);
        recmmendDB.close();
        return addRow>0;
    }
    /**删除旧的数据*/
    public boolean delete(int id){
        recmmendDB=dbHelper.getWritableDatabase();
        // Removes every row carrying that REC_ID.
        String strWhere = "REC_ID = " + id ;
        long deRow = recmmendDB.delete(
                DBHelper.RECOMMEND_TABLE, strWhere, null);
        recmmendDB.close();
        return deRow > 0;
    }
    public int queryTotal(){
        int countInt = 0;
        recmmendDB=dbHelper.getReadableDatabase();
        // count(*) always yields exactly one row, so countInt is 0 only for an empty table.
        Cursor cursor = recmmendDB.rawQuery("select count(*) from recommendlib", null);
        if(cursor != null && cursor.getCount() > 0){
             cursor.moveToFirst();
             long count = cursor.getLong(0);
             countInt = (int) count;
        }
        if(cursor != null){
            cursor.close();
        }
        recmmendDB.close();
        return countInt;
    }
    public String queryByTime(){
        String time = "";
        recmmendDB=dbHelper.getReadableDatabase();
        // On an empty table min returns one NULL row, so the isNull check leaves time as the empty
        // string. Otherwise the number comes back as text; for example, rows at 100 and 250 give
        // "100".
        Cursor cursor = recmmendDB.rawQuery("select min(REC_TIME) from recommendlib", null);
        if(cursor != null && cursor.getCount() > 0){
        	cursor.moveToNext();
        	
        	if(!cursor.isNull(0)){
        		time = cursor.getString(0);
        	}
        }
        if(cursor != null){
            cursor.close();
        }
        return time;
    }
    /**删除REC_TIME最早的数据*/
    public boolean deleteByTime(){
        recmmendDB=dbHelper.getWritableDatabase();
        // Every row tied at the smallest REC_TIME is removed, not just one. An empty table gives
        // false.
        String strWhere = "REC_TIME in " + "(select min(REC_TIME) from recommendlib)" ;
        long deRow = recmmendDB.delete(DBHelper.RECOMMEND_TABLE, strWhere, null);
        recmmendDB.close();
        return deRow > 0;
    }
    
    public String queryOne(int num){
        String json = "";
        recmmendDB=dbHelper.getWritableDatabase();
        int i = num-1;
        // With REC_TIME descending, OFFSET num-1 skips the newer rows and only the first returned
        // row is read. So num 1 gives the newest row and num 3 gives the third newest (LIMIT 3
        // OFFSET 2). With fewer than num rows the result is "".
        String strWhere = "select * from recommendlib order by REC_TIME" + " DESC limit " + num + " OFFSET " + i;
        Cursor cursor = recmmendDB.rawQuery(strWhere,null);
        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToNext();
            // Because of string concatenation, a NULL REC_DATA comes back as the text "null".
            json += cursor.getString(cursor.getColumnIndex("REC_DATA"));
        }
        if(cursor != null){
            cursor.close();
        }
        return json;
    }
    
    public int queryOneID(int num){
        int json = 0;
        recmmendDB=dbHelper.getWritableDatabase();
        int i = num-1;
        String strWhere = "select * from recommendlib order by REC_TIME" + " DESC limit " + num + " OFFSET " + i;
        Cursor cursor = recmmendDB.rawQuery(strWhere,null);
        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToNext();
            // Returns the row's _id, not REC_ID. A result of 0 means no row, since autoincrement
            // ids start at 1.
            json = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        if(cursor != null){
            cursor.close();
        }
        return json;
    }
    
    public long queryOneTime(int num){
        long json = 0;
        recmmendDB=dbHelper.getWritableDatabase();
        int i = num-1;
        String strWhere = "select * from recommendlib order by REC_TIME" + " DESC limit " + num + " OFFSET " + i;
        Cursor cursor = recmmendDB.rawQuery(strWhere,null);
        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToNext();
            // Stays 0 when the table has fewer than num rows.
            json = cursor.getLong(cursor.getColumnIndex("REC_TIME"));
        }
        if(cursor != null){
            cursor.close();
        }
        return json;
    }
}
