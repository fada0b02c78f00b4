/*
 * Defines the schema of the app's SQLite database reader.db and manages it through
 * SQLiteOpenHelper. Each table has a name constant and a CREATE statement. onCreate runs all
 * eleven statements. onUpgrade walks an older file forward one schema version at a time, from 17
 * to 21. Versions below 17, or a walk that does not end on the requested version, fall back to
 * rebuildDb, which drops and recreates every table and loses all stored rows. The helper classes
 * in this package build a DBHelper and take readable or writable databases from it.
 */
package com.calnovex.cms.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnovex.cms.util.Loger;

public class DBHelper extends SQLiteOpenHelper {
	
	public static final String TAG = "DBHelper";
	/**收藏列表*/
	public static final String COLLECTLIB_TABLE = "collectlib";
	/**登录账户信息表*/
	public static final String ACCESS_TABLE = "accessinfo";
	/**栏目列表表*/
	public static final String COLUMN_TABLE = "columnlib";
	/**新闻列表*/
	public static final String NEWS_TABLE = "newslib";
	/**新闻阅读表*/
	public static final String NEWS_READ_TABLE = "newsreadlib";
	/**自动补全表*/
	public static final String AUTOCOMPLETE_TEXT_TABLE = "autocompletelib";
	/**栏目属性表**/
	public static final String NEWS_COLUMN_ATT_TABLE = "newscolumnattlib";
	/**客户端配置表*/
	public static final String NEWS_CLIENTTEMPLATE_TABLE = "newsclienttemplatelib";
	/**新闻评论列表*/
	public static final String NEWS_COMMENT_TABLE = "newscommentlib";
	/**点赞过的新闻列表*/
	public static final String PRISE_TABLE = "priselib";
	/**获取推荐新闻列表*/
	public static final String RECOMMEND_TABLE = "recommendlib";
	
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open. The upgrade
	 * steps stop at 21, so a higher value with no matching step reaches the final check in
	 * onUpgrade and rebuilds every table.
	 */
	public static final int DATABASE_VERSION = 21; // 版本号
	
	public static final String DATABASE_NAME = "reader.db";
	
	/**
	 * 收藏
	 * */
	public static final String CREATE_COLLECT_LIB = "CREATE TABLE collectlib ("
		    + "_id integer primary key autoincrement,"
		    + "COLLECT_TITLE text,"
		    + "COLLECT_ABSTRACT text,"
		    + "COLLECT_ICON text,"
		    + "COLLECT_MIDDLE text,"
		    + "COLLECT_URL text,"
		    + "COLLECT_TIME timestamp,"
		    + "COLLECT_NEWSID integer,"
		    + "COLLECT_SHARE_URL text,"
		    + "COLLECT_ATTID integer,"
		    + "COLLECT_ACTIVE_TIME text,"
		    + "columnId text,"
		    + "COLLECT_DATATYPE text,"
		    + "COLLECT_EXTRADATA text"
		    + ")";
	/**
	 * 登录账户信息：用户ID、accessToken、accessSecret和accessType
	 * */
	public static final String CREATE_ACCESSINFO_LIB = "CREATE TABLE accessinfo ("
	    + "_id integer primary key autoincrement,"
	    + "USERID text,"
	    + "ACCESS_TOKEN text,"
	    + "ACCESS_SECRET text,"
	    + "ACCESS_TYPE integer"
	    + ")"	;
	
	/**
	 * 栏目保存
	 * */
	
	public static final String CREATE_COLUMN_LIB = "CREATE TABLE columnlib ("
	    + "_id integer primary key autoincrement,"
	    + "COLUMN_ID integer,"
	    + "COLUMN_NAME text,"
	    + "COLUMN_VERSION integer"
	    + " )";
	   /**
	    * 新闻内容保存
	    * */
	public static final String NEWS_TABLE_LIB = "CREATE TABLE newslib ("
		    + "_id integer primary key autoincrement,"
		    + "NEWS_ID integer,"
		    + "NEWS_COLUMN_ID integer,"
		    + "NEWS_TITLE text,"
		    + "NEWS_ABSTRACT text,"
		    + "NEWS_URL text,"
		    + "NEWS_SAMLLPIC_PATH text,"
		    + "NEWS_BIGPIC_PATH text,"
		    + "NEWS_PUB_TIME text,"
		    + "NEWS_COMMENT_COUNTER integer,"
		    + "NEWS_IS_READ integer,"
		    + "NEWS_VERSION integer"
		    + ")" ;
	/**
	 * 已阅读的新闻
	 * */
	public static final String CREAT_NEWS_READ_TABLE = 
			"CREATE TABLE newsreadlib (_id integer primary key autoincrement,"
		    + "NEWS_READ_ID integer,"
		    + "NEWS_READ_TIME timestamp" + ")";
	
	/**
	    * 搜索自动补全
	    * */
	public static final String CREAT_AUTOCOMPLETE_TEXT_TABLE = "CREATE TABLE autocompletelib ("
			    + "_id integer primary key autoincrement,"
			    + "AUTO_COMPLETE_TYPE integer,"
			    + "AUTO_COMPLETE_TEXT text,"
			    + "AUTO_COMPLETE_CREATE_TIME timestamp"
			    + ")" ;
	
	/**
	 * Column order is _id, NEWS_SITEID, NEWS_COLUMN_ATT_TYPE, NEWS_COLUMN_ATT_VERSION.
	 * NewsColumnAttHelper.select reads cursor positions 1, 2 and 3 as site id, type and version.
	 */
	public static final String CREAT_NEWSCOLUMNATT_TABLE = "CREATE TABLE newscolumnattlib ("
		+ "_id integer primary key autoincrement,"
		+ " NEWS_SITEID integer,"
		+ " NEWS_COLUMN_ATT_TYPE integer,"
		+ " NEWS_COLUMN_ATT_VERSION integer"
		+ " )" ; 
	
	/**
	 * Android客户端配置文件
	 * */
	 public static final String CREAT_NEWSCLIENTTIMPLATE_TABLE = "CREATE TABLE newsclienttemplatelib ("
	        + "_id integer primary key autoincrement,"
	        + " NEWSTEMPLATE_APP_ID integer,"
	        + " NEWSTEMPLATE_SITE_ID integer,"
	        + " NEWSTEMPLATE_VERSION long"
	        + " )" ; 
	/**
	 * 新闻评论详情 
	 * */
	 public static final String GREAT_NEWS_COMMENT_LIB = "CREATE TABLE newscommentlib ("
				    + "_id integer primary key autoincrement,"
				    + "NEWS_COMMENT_ID integer,"
				    + "NEWS_COMMENT_CONTENT text,"
				    + "NEWS_COMMENT_USERNAME text,"
				    + "NEWS_COMMENT_COMMENTTIME text,"
				    + "NEWS_COMMENT_GREAT integer,"
				    + "NEWS_COMMENT_ARTICLEID text,"
				    + "NEWS_COMMENT_ARTICLETITLE text,"
				    + "NEWS_COMMENT_ATTR text"
				    + ")"	;
	 /**
	  * 点赞过的新闻
	  */
	 public static final String CREATE_PRISE_LIB =  "CREATE TABLE priselib ("
					    + "_id integer primary key autoincrement,"
					    + "PRISED_NEWSID integer"
					    + ")";
	 /**
	  * 创建推荐新闻本地数据
	  */
	 public static final String CREAT_RECOMMEND_LIB = "CREATE TABLE IF NOT EXISTS recommendlib ("
			  	    + "_id integer primary key autoincrement,"
				    + "REC_ID long, "
				    + "REC_DATA text, "
				    + "REC_TIME long"
				    + ")";
				    
						
    /**
     * Opens reader.db at DATABASE_VERSION, the form all three helpers in this package use.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    
    /**
     * A version lower than the one stored in that file goes to SQLiteOpenHelper's onDowngrade,
     * which is not overridden here and throws by default.
     */
    public DBHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }
	
	/**
	 * Runs when SQLiteOpenHelper finds a file with no schema version, and again at the end of
	 * rebuildDb. Only the recommendlib statement has IF NOT EXISTS, so the other ten need their
	 * tables to be absent, which rebuildDb ensures by dropping them first.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	    Loger.i(TAG, "DBHelper执行了onCreate方法");
		db.execSQL(CREATE_COLLECT_LIB);
		db.execSQL(CREATE_ACCESSINFO_LIB);
		db.execSQL(CREATE_COLUMN_LIB);
		db.execSQL(NEWS_TABLE_LIB);
		db.execSQL(CREAT_NEWS_READ_TABLE);

		db.execSQL(CREAT_AUTOCOMPLETE_TEXT_TABLE);
		db.execSQL(CREAT_NEWSCOLUMNATT_TABLE);
		db.execSQL(CREAT_NEWSCLIENTTIMPLATE_TABLE);
		db.execSQL(GREAT_NEWS_COMMENT_LIB);
		db.execSQL(CREATE_PRISE_LIB);
		db.execSQL(CREAT_RECOMMEND_LIB);
	}

	/**
	 * Each block sets version to the next number, so the following block picks it up in the same
	 * call. Example: oldVersion 18 creates newscommentlib (19), recreates priselib (20) and
	 * recreates recommendlib (21); with newVersion 21 it then stops without a rebuild.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    int version = oldVersion;
         // Files older than 17 have no migration steps, so they are rebuilt from the current
         // CREATE statements. Setting version to 21 makes every later block skip.
         if(version < 17){
             rebuildDb(db);
             version = 21;
         }
         // Existing collectlib rows hold NULL in the two added columns until they are written.
         if(version == 17){
        	 String UPDATE_COLLECTLIB_18_SQL1 = "ALTER TABLE " + COLLECTLIB_TABLE + " ADD COLUMN COLLECT_DATATYPE text";
   		  	db.execSQL(UPDATE_COLLECTLIB_18_SQL1);
   		  	String UPDATE_COLLECTLIB_18_SQL2 = "ALTER TABLE " + COLLECTLIB_TABLE + " ADD COLUMN COLLECT_EXTRADATA text";
   		  	db.execSQL(UPDATE_COLLECTLIB_18_SQL2);
   		  	version = 18;
         }
         if(version == 18){
        	 // There is no IF NOT EXISTS here, so this step relies on a version-18 file having no
        	 // newscommentlib table.
        	 db.execSQL(GREAT_NEWS_COMMENT_LIB);
        	 version = 19;
         }
         if(version == 19){
        	 // Dropping first discards all stored likes and lets the current priselib definition
        	 // take effect.
        	 db.execSQL("DROP TABLE IF EXISTS " + PRISE_TABLE);
             db.execSQL(CREATE_PRISE_LIB);
        	 version = 20;
         }
         if(version == 20){
        	 // The drop is needed because CREAT_RECOMMEND_LIB uses IF NOT EXISTS and would
        	 // otherwise keep an old table in place.
        	 db.execSQL("DROP TABLE IF EXISTS " + RECOMMEND_TABLE);
             db.execSQL(CREAT_RECOMMEND_LIB);
        	 version = 21;
         }
		// Catches cases the steps above do not reach, such as oldVersion 21 with a higher
		// newVersion.
		if (version != newVersion) {
		    rebuildDb(db);
		}
	}
	   /**
     * 重建数据库
     * @param db
     */
    private void rebuildDb(SQLiteDatabase db){
        // 收藏
        db.execSQL("DROP TABLE IF EXISTS " + COLLECTLIB_TABLE);
        // 登录账户信息表
        db.execSQL("DROP TABLE IF EXISTS " + ACCESS_TABLE);
        // 栏目列表表
        db.execSQL("DROP TABLE IF EXISTS " + COLUMN_TABLE);
        // 新闻列表
        db.execSQL("DROP TABLE IF EXISTS " + NEWS_TABLE);
        // 新闻阅读表
        db.execSQL("DROP TABLE IF EXISTS " + NEWS_READ_TABLE);
        // 自动补全表
        db.execSQL("DROP TABLE IF EXISTS " + AUTOCOMPLETE_TEXT_TABLE);
        // 栏目属性表
        db.execSQL("DROP TABLE IF EXISTS " + NEWS_COLUMN_ATT_TABLE);
        // 客户端配置表
        db.execSQL("DROP TABLE IF EXISTS " + NEWS_CLIENTTEMPLATE_TABLE);
        // 评论
        db.execSQL("DROP TABLE IF EXISTS " + NEWS_COMMENT_TABLE);
        // 点赞过的新闻
        db.execSQL("DROP TABLE IF EXISTS " + PRISE_TABLE);
        // 获取推荐新闻列表
        db.execSQL("DROP TABLE IF EXISTS " + RECOMMEND_TABLE);
        
        // The tables are dropped with IF EXISTS so that a missing one does not fail, then
        // recreated empty here.
        onCreate(db);
    }
}
