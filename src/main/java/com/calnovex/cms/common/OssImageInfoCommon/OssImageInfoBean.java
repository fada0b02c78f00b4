/*
 * Maps an image-info JSON document onto four properties: FileSize, Format, ImageHeight and
 * ImageWidth. Each property is an object whose only mapped member is a string named value. Gson
 * fills the fields by reflection, so the JSON keys must match the field names exactly, including
 * the capital first letter. Every factory either parses the whole input, or first reads the value
 * under a key with org.json and hands that text to Gson. The nested entity repeats the same four
 * factory shapes for a single value object.
 */
package com.calnovex.cms.common.OssImageInfoCommon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OssImageInfoBean implements Serializable {
    /**
     * These capitalised names are what Gson's default naming matches against, so renaming a field
     * changes which JSON key fills it.
     */
    private FileSizeEntity FileSize;
    private FileSizeEntity Format;
    private FileSizeEntity ImageHeight;
    private FileSizeEntity ImageWidth;

    public static OssImageInfoBean objectFromData(String str) {
        return new Gson().fromJson(str, OssImageInfoBean.class);
    }

    /**
     * Fails soft only on org.json errors: a missing key or invalid outer JSON is printed and
     * yields null, while a Gson syntax error in the inner text still reaches the caller.
     */
    public static OssImageInfoBean objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), OssImageInfoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(String str) {
        // The anonymous TypeToken subclass keeps the ArrayList element type at runtime, which a
        // plain class literal cannot express.
        Type listType = new TypeToken<ArrayList<OssImageInfoBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<OssImageInfoBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a missing key or bad outer JSON the list variant returns a new empty list rather than
        // null, unlike the single-object variants.
        return new ArrayList<>();
    }

    public FileSizeEntity getFileSize() {
        return FileSize;
    }

    public void setFileSize(FileSizeEntity FileSize) {
        this.FileSize = FileSize;
    }

    public FileSizeEntity getFormat() {
        return Format;
    }

    public void setFormat(FileSizeEntity Format) {
        this.Format = Format;
    }

    public FileSizeEntity getImageHeight() {
        return ImageHeight;
    }

    public void setImageHeight(FileSizeEntity ImageHeight) {
        this.ImageHeight = ImageHeight;
    }

    public FileSizeEntity getImageWidth() {
        return ImageWidth;
    }

    public void setImageWidth(FileSizeEntity ImageWidth) {
        this.ImageWidth = ImageWidth;
    }

    public static class FileSizeEntity {
        private String value;

        public static FileSizeEntity objectFromData(String str) {

            return new Gson().fromJson(str, FileSizeEntity.class);
        }

        public static FileSizeEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), FileSizeEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<FileSizeEntity> arrayFileSizeEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<FileSizeEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<FileSizeEntity> arrayFileSizeEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<FileSizeEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
