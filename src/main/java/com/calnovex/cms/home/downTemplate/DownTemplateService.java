/*
 * Refreshes the news template on the IntentService worker thread. It reads the cached config JSON,
 * takes the file name after the last slash of templateUrl, and asks WelcomeService whether that
 * template already exists. If it does not, it first unpacks the bundled localTemplate.zip, copying
 * it into app file storage when external write permission is missing. It then downloads the zip
 * from templateUrl and, on success, records the new name in the shared cache and unpacks it again.
 * The cache keys cache_config, newsTemplateDown and cache_Template_Name_ are the state shared with
 * WelcomeService.
 */
package com.calnovex.cms.home.downTemplate;

import android.app.IntentService;
import android.content.Intent;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.VertifyUtils;
import com.calnovex.cms.welcome.beans.ConfigResponse;
import com.calnovex.cms.welcome.model.WelcomeService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownTemplateService extends IntentService {
    
    
    /**
     * The platform instantiates the service through this no-argument constructor; the name only
     * labels the worker thread.
     */
    public DownTemplateService() {
        super("DownTemplateService");
    }
    
    public DownTemplateService(String name) {
        super(name);
    }
    
    @Override
    protected void onHandleIntent(Intent intent) {
        Loger.e("downTemplateService", "onHandleIntent");
        // A missing or empty cached config leaves configResponse null, so url and newName both
        // stay empty.
        String configs = WelcomeService.getInstance().mCache.getAsString("cache_config");
        ConfigResponse configResponse = null;
        if (configs != null && configs.length() > 0) {
            configResponse = ConfigResponse.objectFromData(configs);
        }
        String url = "";
        String newName = "";
        if (configResponse != null) {
            url = configResponse.templateUrl;
            if (url != null && url.length() > 1) {
                // Example: a templateUrl ending in /t/tpl_2.zip gives newName tpl_2.zip. A URL
                // with no slash yields the whole string, because lastIndexOf returns -1 and the
                // slice starts at 0.
                newName = url.subSequence(url.lastIndexOf("/") + 1, url.length()).toString();
            }
        }
        
        // newName may be empty here when no config or URL was available; the branch taken then
        // rests on isNewTemplateAndExists alone.
        if (WelcomeService.getInstance().isNewTemplateAndExists(newName)) {
            Loger.e("downTemplateService", "一致,不需要下载");
        }
        else {
            Loger.e("downTemplateService", "准备下载模板");
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                try {
                    //先解压缩本地模板
                    inputStream = new FileInputStream(FileUtils.DIR_DOWNLOAD + "/localTemplate.zip");
                    File localFile;
                    if (VertifyUtils.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        localFile = new File(FileUtils.DIR_DOWNLOAD, "localTemplate.zip");
                    }
                    else {
                        localFile = new File(FileUtils.getFilesDirPhone(ReaderApplication
                                .getInstace()), "localTemplate.zip");
                    }
                    Loger.i("downTemplateService", "downTemplateService-zipFile-0-path:" + localFile
                            .getAbsoluteFile() + ",exits:" + localFile
                            .exists());
                    // Parent directories and an empty file are created so that the
                    // FileOutputStream below has a target.
                    if (!localFile.getParentFile().exists()) localFile.getParentFile().mkdirs();
                    if (!localFile.exists()) localFile.createNewFile();
                    Loger.i("downTemplateService", "downTemplateService-zipFile-1-path:" + localFile
                            .getAbsoluteFile() + ",exits:" + localFile
                            .exists());
                    // The copy runs only when the target differs from the source path. Opening an
                    // output stream on the source itself would truncate it before it was read.
                    if (!localFile.getAbsoluteFile().equals(new File(FileUtils.DIR_DOWNLOAD + "/localTemplate.zip").getAbsoluteFile())) {
                        outputStream = new FileOutputStream(localFile);
                        // Copies in 1 KB chunks until read returns -1 at end of stream.
                        byte[] buffer = new byte[1024];
                        int r;
                        while ((r = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, r);
                        }
                        outputStream.flush();
                    }
                    String root = FileUtils.getStorePlace();
                    // Here Unzip gets a null stream, whereas onSuccess passes a stream opened on
                    // the downloaded archive.
                    FileUtils.Unzip(ReaderApplication.getInstace(), root, 0, null);
                    Loger.e("downTemplateService", "本地解压成功，准备网络下载");
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            finally {
                // Each stream is closed in its own try, so a failure closing one does not stop the
                // other from being closed.
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // This is the same length check as above, so a missing or one-character URL skips the
            // download entirely.
            if (url != null && url.length() > 1) {
                // The anonymous callback can capture only an effectively final local, so newName
                // is copied here.
                String finalNewName = newName;
                // onSuccess reads the archive back from DIR_DOWNLOAD/localTemplate.zip, the same
                // path the bundled copy was read from above.
                BaseService.getInstance().downloadFile(url, "localTemplate.zip", new CallBackListener() {
                    @Override
                    public void onStart() {
            
                    }
        
                    @Override
                    public void onSuccess(Object data) {
                        // The flag and the new name are stored before unzipping, so they stay set
                        // even if the unzip below throws an IOException.
                        WelcomeService.getInstance().mCache.put("newsTemplateDown", "true");
                        WelcomeService.getInstance().mCache.put("cache_Template_Name_", finalNewName);
                        InputStream inputStream = null;
                        try {
                            inputStream = new FileInputStream(FileUtils.DIR_DOWNLOAD + "/localTemplate.zip");
                            FileUtils.Unzip(ReaderApplication.getInstace(), FileUtils.getStorePlace(), 0,
                                    inputStream);
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }
                        finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                }
                                catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        Loger.e("downTemplateService", "下载模板成功");
                    }
        
                    @Override
                    public void onFail(Object object) {
            
                    }
                });
            }
            
        }
    }
    
}
