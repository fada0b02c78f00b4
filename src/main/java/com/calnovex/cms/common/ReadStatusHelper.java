/*
 * Decides from a string resource whether lists should show read and unread marks. It also records
 * and checks read news IDs in the NewsReadProvider content provider. newsRead calls isRead first,
 * so an ID already stored is not inserted again. Both ID methods need the Context to be an
 * Activity.
 */
package com.calnovex.cms.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.grrb.news.R;
import com.calnovex.cms.provider.NewsColumn;
import com.calnovex.cms.provider.NewsReadProvider;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;

public class ReadStatusHelper {

	/**
	 * 列表页是否使用已阅、未阅标记的规则：
	 * 
	 * 在strings.xml配置文件中添加字段list_mark_read_status，取值为 0 or 1。
	 */

	// 是否使用标记已阅、未阅规则
	public static boolean isReadStatusMarked(Context mContext) {

		boolean isMarked = false;

		if (mContext != null) {

			String markStatus = mContext.getString(R.string.list_mark_read_status);

			// Only the exact value "1" turns marking on; a blank value, any other value or a null
			// context gives false.
			if (!StringUtils.isBlank(markStatus) && "1".equals(markStatus)) {

				isMarked = true;
			}
		}

		return isMarked;
	}

	// 判断theNewsID对应的新闻是否已阅
	public static boolean isRead(Context mContext, int theNewsID) {

		boolean isRead = false;

		if (mContext != null) {

			// Casts the Context to Activity outside the try block, so any other Context throws
			// ClassCastException. The copied intent only carries the provider URI for the query.
			Intent intent = new Intent(((Activity) mContext).getIntent());

			intent.setData(NewsReadProvider.CONTENT_URI);
			intent.setAction(Intent.ACTION_PICK);
			Uri mUri = intent.getData();

			Cursor cursor = null;

			try {
				// 判断已阅表中是否存在标记theNewsID的字段
				ContentResolver contentResolver = mContext.getContentResolver();
				// The int ID is joined into the selection text, for example NEWS_READ_ID = 42, so
				// no selection arguments are needed.
				cursor = contentResolver.query(mUri, NewsColumn.PROJECTION_NEWS_READ,
						"NEWS_READ_ID" + " = " + theNewsID, null, null);
				if ((cursor != null) && (cursor.getCount() > 0)) {
					isRead = true;
					cursor.close();
				}

			} catch (Exception e) {
				// A failed query counts as unread, so newsRead then tries an insert.
				isRead = false;
			} finally {

				if (cursor != null) {
					cursor.close();
				}

			}
		}
		Loger.e("isRead", isRead +" : "+ "theNewsID : "+theNewsID);

		return isRead;
	}

	public static void newsRead(Context mContext, int theNewsID) {

		if (!isRead(mContext, theNewsID)) {
			// Same Activity requirement as in isRead; the copied intent again only supplies the
			// provider URI.
			Intent intent = new Intent(((Activity) mContext).getIntent());
			intent.setData(NewsReadProvider.CONTENT_URI);
			intent.setAction(Intent.ACTION_INSERT);
			Uri mUri = intent.getData();
			Log.i("详情页====", "" + mUri);
			ContentValues cv = new ContentValues();
			cv.put("NEWS_READ_ID", theNewsID);
			ContentResolver contentResolver = mContext.getContentResolver();
			contentResolver.insert(mUri, cv);
			Loger.i("newsRead", "-ReadStatusHelper-newsRead-");
		}
	}
}
