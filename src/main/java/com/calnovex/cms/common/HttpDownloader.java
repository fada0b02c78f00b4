/*
 * Downloads a URL's body into a local file through FileUtils and, on request, also wraps the
 * downloaded JSON in a JavaScript assignment file. The two shorter downFile overloads pass null
 * for jsonName and the map and false for testJson, then hand off to the full overload. That
 * overload gets a stream from getInputStreamFromUrl and reads every byte. It can check the bracket
 * shape with testJson, writes the bytes, and calls createArticleJs when jsonName is set. It
 * returns 1 when a recent column cache file is reused, 0 when the file was written, and -1
 * otherwise, and it reads and clears the application-wide ReaderApplication.isManualFlush flag.
 */
package com.calnovex.cms.common;

import android.content.Context;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.util.Loger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpDownloader {
	private static final String TAG = HttpDownloader.class.getSimpleName();
	private String COOKIE_URL = "/data/data/com.calnovex.cms/files/FounderReader/cookie.txt";
	/**
	 * Each call to getInputStreamFromUrl replaces this field with the URL it is opening.
	 */
	private URL url = null;

	public HttpDownloader() {
	}

	/**
	 * @return 1-不需要下载 0-下载成功 -1-下载失败
	 */
	public int downFile(Context context, String urlStr, String folderName, String fileName, String storePlace) {
		return downFile(context, urlStr, folderName, fileName, storePlace, null, null);
	}

	/**
	 * @return 1-不需要下载 0-下载成功 -1-下载失败
	 */
	public int downFile(Context context, String urlStr, String folderName, String fileName, String storePlace,
			String jsonName, Map<String, String> mapAddToContent) {
		// With testJson false, a body is written even when it does not look like JSON.
		return downFile(context, urlStr, folderName, fileName, storePlace, jsonName, mapAddToContent, false);
	}

	/**
	 * 发送请求并返回请求到的数据流对象
	 * 
	 * @param urlStr
	 * @return 流对象
	 */
	public InputStream getInputStreamFromUrl(String urlStr) {
		HttpURLConnection urlConn;
		InputStream in = null;
		Loger.i(TAG, "getInputStreamFromUrl:--->" + urlStr);
		if (urlStr == null || (!"".equals(urlStr) && !urlStr.startsWith("http://") && !urlStr.startsWith("https://"))) {
			Loger.i(TAG, "getInputStreamFromUrl: url error, url=== " + urlStr);
			return in;
		}
		try {
			url = new URL(urlStr);
			urlConn = (HttpURLConnection) url.openConnection();

			// A connect that takes longer than 5 s, or a read gap longer than 10 s, raises an
			// IOException; it is caught below, so the caller just gets null.
			urlConn.setConnectTimeout(5000); // 设置连接超时时间为5000ms
			urlConn.setReadTimeout(10000); // 设置读取数据超时时间为10000ms

			in = urlConn.getInputStream();

		} catch (MalformedURLException e) {
			Loger.i(TAG, "getInputStreamFromUrl:MalformedURLException, url=== " + urlStr);
		} catch (IOException e) {
			Loger.i(TAG, "getInputStreamFromUrl: IOException, " + e.toString());
		}
		// The result is null on any failure, so callers must check it. The caller owns a non-null
		// stream and must close it, as downFile does in its finally block.
		return in;
	}

	/**
	 * Parses sourceStr as a JSON object and adds isAttention=false. It then builds "var
	 * articleJson =<json>;" followed by one "var key=\"value\";" per map entry. For example, map
	 * {a:"x"} gives ...;var a="x"; and the text is written under jsonName twice, to cacheFolder
	 * and to a fixed template folder. It returns false if sourceStr is not a JSON object (a JSON
	 * array fails too); otherwise it returns only the second write's result.
	 */
	public boolean createArticleJs(String sourceStr, Context context, String jsonName,
			Map<String, String> mapAddToContent, String cacheFolder) {
		String newsourceStr=null;
		try {
			JSONObject json=new JSONObject(sourceStr);
			json.put("isAttention", false);
			newsourceStr=json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		String articlesJs = "var articleJson =" + newsourceStr + ";";
		if (mapAddToContent != null) {
			Set<String> setKey = mapAddToContent.keySet();
			Iterator<String> it = setKey.iterator();
			while (it.hasNext()) {
				String key = it.next();
				String value = mapAddToContent.get(key);
				// JSONObject.quote escapes the value into a valid string literal, and a null map
				// value becomes the text "null" through String.valueOf. Keys are inserted as they
				// are, as variable names.
				articlesJs = articlesJs + "var " + key + "=" + JSONObject.quote(String.valueOf(value)) + ";";
			}
		}
		FileUtils.writeFile(context, cacheFolder, jsonName, articlesJs.getBytes(),
				FileUtils.getStorePlace());

		String folderName = "FounderReader" + File.separator + "localClientTemplate";
		boolean flag = FileUtils.writeFile(context, folderName, jsonName, articlesJs.getBytes(),
				FileUtils.getStorePlace());
		return flag;
	}

	/**
	 * testJson 为 true 时，下载的内容不是 JSON 则视为下载失败
	 *
	 * @return 1-不需要下载 0-下载成功 -1-下载失败
	 */
	public int downFile(Context context, String urlStr, String folderName, String fileName, String storePlace,
			String jsonName, Map<String, String> mapAddToContent, boolean testJson) {
		// Starts as failure and is set to 0 or 1 only on the success paths, so any exception below
		// leaves -1.
		int downFileResult = -1;
		InputStream in = null;
		try {
			//判断是否存在本地文件夹，如存在则判断文件的最后修改时间
			if (FileUtils.isFileExist(context, folderName, fileName, storePlace)) {
				Loger.e("AAA","AAA---download-column-0:"+urlStr);
				File fTmp = FileUtils.getFile(context, folderName, fileName, storePlace);
				Date date = new Date(fTmp.lastModified());// 本地文件的最后修改时间
				Date dateNow = new Date(); // 当前的系统时间
				// Only file names containing getArticles_columnId_ get the five-minute window;
				// other existing files are always fetched again. Example: a column file modified
				// 180000 ms ago is under 300000 ms, so the method returns 1 with no network call
				// unless isManualFlush is set.
				if (fileName.indexOf("getArticles_columnId_") != -1) { // stream
																		// json缓存时间，1000*60*5毫秒
					if (dateNow.getTime() - date.getTime() < 1000 * 60 * 5 && !ReaderApplication.isManualFlush) {
						//刚刚刷新成功
						downFileResult = 1;
						Loger.e("AAA","AAA-download-column-0.1:");
						return downFileResult;
					}
				}
				// Clears the manual refresh flag once a fetch is attempted, so the next call
				// within five minutes uses the cache again.
				ReaderApplication.isManualFlush=false;
				Loger.e("AAA","AAA-download-column-0.2:");
				
				in=getInputStreamFromUrl(urlStr);
				if(in!=null) {
					byte[] buffer=FileUtils.toBytes(in);
					// The trimmed text is used only for the JSON and "null" checks; the untrimmed
					// buffer is what gets written.
					String text = new String(buffer, "UTF-8").trim();
					if (testJson) {
						boolean isJson=testJson(text);
						
						if (!isJson) {
							return -1;
						}
					}
					
					// A body that reads "null" after trimming counts as failure, and the file
					// already on disk is kept.
					if(buffer!=null && buffer.length>0 && (!text.equals("null"))) {
						boolean writeFile=FileUtils.writeFile(context, folderName, fileName, buffer, storePlace);
						if (jsonName != null) { // 写js到缓存
							// The result of createArticleJs does not affect downFileResult; only
							// the data file write does.
							createArticleJs(new String(buffer, "UTF-8"), context, jsonName, mapAddToContent, folderName);
						}
						if(writeFile) {
							Loger.e("AAA","AAA-download-column-0.3:");
							downFileResult=0;
						}
					} else {
						downFileResult = -1;
					}
				} else {
					downFileResult = -1;
				}
			} else { // 如果不存在这个文件，则重新加载数据
				Loger.e("AAA","AAA---download-column-1:"+urlStr);
				// In this branch, in can be null and goes straight to FileUtils.toBytes. A null or
				// empty buffer then returns -1.
				in=getInputStreamFromUrl(urlStr);
				
				byte[] buffer=FileUtils.toBytes(in);
				
				if(buffer==null || buffer.length<=0) {
					return -1;
				}
				// Unlike the cached branch, this branch does not reject a body of "null".
				String text = new String(buffer, "UTF-8").trim();
				
				if (testJson) {
					boolean isJson=testJson(text);
					
					if (!isJson) {
						return -1;
					}
				}
				
				boolean writeFile=FileUtils.writeFile(context, folderName, fileName, buffer, storePlace);
					
				if (jsonName != null) { // 写js到缓存
					createArticleJs(text, context, jsonName, mapAddToContent, folderName);
				}
				
				if(writeFile) {
					downFileResult=0;
				}
			}
		} catch (Exception e) {
			// Any exception, such as an encoding or write error, is swallowed and leaves the
			// result at -1.
			e.printStackTrace();
		} finally {
			// Runs on the early returns too, so the stream is closed on every path that opened
			// one.
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return downFileResult;
	}

	/**
	 * Checks only the first and last characters: text must start with [ and end with ], or start
	 * with { and end with }. Nothing in between is parsed, so "{oops}" passes while "[1,2" and ""
	 * fail.
	 */
	private boolean testJson(String text) {
		boolean typeFalg=false;
		
		if(text.startsWith("[")) {
			if(text.endsWith("]")) {
				typeFalg=true;
			}
		} else if(text.startsWith("{")) {
			if(text.endsWith("}")) {
				typeFalg=true;
			}
		}
		
		return typeFalg;
	}

}
