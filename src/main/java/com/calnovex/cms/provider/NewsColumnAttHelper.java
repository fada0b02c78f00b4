/*
 * Keeps one version number for each pair of site id and column attribute type in newscolumnattlib.
 * Every data method uses the database obtained by open, so open must run first and close
 * afterwards. updataOrCreate ties the others together. It looks up the stored row and inserts when
 * there is none. If the version differs it updates the row, and if that update matches nothing it
 * falls back to delete-then-insert.
 */
package com.calnovex.cms.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calnovex.cms.bean.NewsColumnAttBean;

/**
 * 保存栏目属性的版本记录
 * */
public class NewsColumnAttHelper {
    private DBHelper dbHelper=null;
    private SQLiteDatabase newsDatabase=null;
    private Context mContext=null;
    public NewsColumnAttHelper(Context context) {
        mContext=context;
    }
    /**
     * Repeated calls reuse the existing helper and database.
     */
    public void open(){
        if(dbHelper==null){
            dbHelper=new DBHelper(mContext);
        }
        if(newsDatabase==null){
            newsDatabase=dbHelper.getWritableDatabase();
        }
    }
    public void close(){
        // The field is reset to null so that a later open fetches a fresh database from the kept
        // helper.
        if(newsDatabase!=null){
            newsDatabase.close();
            newsDatabase=null;
        }
        if(dbHelper!=null){
            dbHelper.close();
        }
    }
    
    /**创建新版*/
    public boolean create(NewsColumnAttBean newsColumnAttBean){
        ContentValues values=new ContentValues();
        values.put("NEWS_SITEID", newsColumnAttBean.getNewsSiteId());
        values.put("NEWS_COLUMN_ATT_TYPE", newsColumnAttBean.getNewsColumnAttType());
        values.put("NEWS_COLUMN_ATT_VERSION", newsColumnAttBean.getNewsColumnAttVersion());
        // insert returns -1 on failure and otherwise the new row id, which starts at 1 under
        // autoincrement.
        long addRow= newsDatabase.insert(DBHelper.NEWS_COLUMN_ATT_TABLE, null, values);
        return addRow>0;
    }
    
    /**删除旧版本*/
    public boolean delete(int siteId,int columnAttType){
        // Removes every row for the pair, duplicates included.
        String strWhere = "NEWS_COLUMN_ATT_TYPE = " + columnAttType +" and "
                            + "NEWS_SITEID = " + siteId;
        long deRow = newsDatabase.delete(DBHelper.NEWS_COLUMN_ATT_TABLE, strWhere, null);
        return deRow > 0;
        
    }
    
    /**根据siteId、栏目属性和旧的栏目版本更新记录*/
    public boolean update(NewsColumnAttBean newsColumnAttBean,long oldversion){
        ContentValues values=new ContentValues();
        values.put("NEWS_SITEID", newsColumnAttBean.getNewsSiteId());
        values.put("NEWS_COLUMN_ATT_TYPE", newsColumnAttBean.getNewsColumnAttType());
        values.put("NEWS_COLUMN_ATT_VERSION", newsColumnAttBean.getNewsColumnAttVersion());
        // Matching on the old version means the row changes only if it still holds oldversion. The
        // result is false when no row matched.
        String strWhere = "NEWS_SITEID = " + newsColumnAttBean.getNewsSiteId() + " and "
                            + "NEWS_COLUMN_ATT_TYPE = " + newsColumnAttBean.getNewsColumnAttType() + " and "
                            + "NEWS_COLUMN_ATT_VERSION = " + oldversion;
        long upRow = newsDatabase.update(DBHelper.NEWS_COLUMN_ATT_TABLE, values, strWhere, null);
        return upRow > 0;
    }
    
    /**
     * Returns null when no row matches. With several matches, only the first cursor row is read.
     */
    public NewsColumnAttBean select(int siteId,int columnAttType){
        NewsColumnAttBean resultNewsColumnAttBean = new NewsColumnAttBean();
        String strWhere = "NEWS_COLUMN_ATT_TYPE = " + columnAttType + " and "
                            + "NEWS_SITEID = " + siteId;
        Cursor cursor = newsDatabase.query(DBHelper.NEWS_COLUMN_ATT_TABLE, NewsColumn.PROJECTION_NEWSCOLUMNATT, strWhere, null, null, null, null);
        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();
            resultNewsColumnAttBean.setNewsColumnAttType(cursor.getInt(2));   
            resultNewsColumnAttBean.setNewsSiteId(cursor.getInt(1));   
            resultNewsColumnAttBean.setNewsColumnAttVersion(cursor.getInt(3)); 
        }else{
            resultNewsColumnAttBean = null;
        }
        if(cursor != null){
            cursor.close();
        }
        return resultNewsColumnAttBean;
    }       
    /**
     * 根据属性值进行更新操作
     * */
    public void updataOrCreate(NewsColumnAttBean newsColumnAttBean,long newversion){
    	if(newsColumnAttBean != null){
	    	int siteId = newsColumnAttBean.getNewsSiteId();
			int columnAttType = newsColumnAttBean.getNewsColumnAttType();
			NewsColumnAttBean oldColumAttBean = select(siteId, columnAttType);
	    	if(oldColumAttBean == null){
	    	    // 如果oldColumAttBean是null，说明之前还没有存在对应siteid和columuAtt的记录，直接create进去
	            create(newsColumnAttBean);
	        }else{
	            long oldVersion = oldColumAttBean.getNewsColumnAttVersion();
	            // newversion only decides whether to write; the version actually stored comes from
	            // the bean. Example: the stored row has 3, newversion is 5 and the bean holds 5,
	            // so update finds the row by version 3 and sets it to 5.
	            if(oldVersion!=newversion){
					boolean isUpdate = update(newsColumnAttBean, oldVersion);
	        	    if(!isUpdate){
		        	    // 如果更新失败，则先删除原纪录然后再创建
						boolean isDelete = delete(oldColumAttBean.getNewsSiteId(), oldColumAttBean.getNewsColumnAttType());
						// If the update matched nothing and the delete also removed nothing, no
						// row is created.
						if(isDelete){
							create(newsColumnAttBean);
						}	        	    
				    }
	            }
	        }
    	}
    }	
}
