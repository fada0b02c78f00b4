/*
 * Helpers over java.io.File for recursive delete, filtered clearing, size sums and size
 * formatting. Each String overload goes through toFile, which maps null or whitespace-only paths
 * to null, so the File versions return false or 0. deleteRecursively and calculateSize skip every
 * entry whose absolute path ends in mmkv. clearDirectoryFiltered does not apply that rule to
 * top-level files, but it hands subdirectories to deleteRecursively.
 */
package com.pribevan.xsb.settings.utils;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtil {

    /**
     * 格式化文件大小，MB及以上保留一位小数
     *
     * @param fileSize 文件大小
     * @return 格式化后的文件大小
     */
    @SuppressLint("DefaultLocale")
    public static String formatFileSize(long fileSize) {
        // Negative sizes give an empty string and anything under 1024 gives "0KB". The KB branch
        // uses integer division, so 1536 becomes "1KB", while 5,242,880 becomes "5.0MB". The
        // largest constant, 1,073,741,824, still fits in an int.
        if (fileSize < 0) {
            return "";
        } else if (fileSize < 1024) {
            return "0KB";
        } else if (fileSize < 1024 * 1024) {
            return String.format("%dKB", fileSize / 1024);
        } else if (fileSize < 1024 * 1024 * 1024) {
            return String.format("%.1fMB", (double) fileSize / (1024 * 1024));
        }
        return String.format("%.1fGB", (double) fileSize / (1024 * 1024 * 1024));
    }

    public static boolean clearDirectory(File directory) {
        // Accepts every child, so all contents are removed while the directory itself is kept.
        return clearDirectoryFiltered(directory, new FileFilter() {
            @Override
            public boolean accept(File file) {
                return true;
            }
        });
    }

    public static boolean clearDirectory(String directoryPath) {
        return clearDirectory(toFile(directoryPath));
    }

    /**
     * Returns false for a null argument and true when nothing exists at the path. An existing
     * plain file returns false and is not deleted. Deletion stops at the first failure, leaving a
     * partly emptied tree. Skipped mmkv entries stay behind, so the final directory.delete fails
     * and the result is false whenever any remain.
     */
    public static boolean deleteRecursively(File directory) {
        if (directory == null) {
            return false;
        }

        if (!directory.exists()) {
            return true;
        }

        if (!directory.isDirectory()) {
            return false;
        }

        File[] files = directory.listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (!file.getAbsolutePath().endsWith("mmkv")) {
                    if (file.isFile()) {
                        if (!file.delete()) {
                            return false;
                        }
                    } else if (file.isDirectory()) {
                        if (!deleteRecursively(file)) {
                            return false;
                        }
                    }
                }
            }
        }

        return directory.delete();
    }

    public static boolean deleteRecursively(String directoryPath) {
        return deleteRecursively(toFile(directoryPath));
    }

    public static boolean deleteFile(File file) {
        // Returns true when the file is already gone. Returns false for null, for a directory, or
        // when the delete fails.
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    public static boolean deleteFile(String filePath) {
        return deleteFile(toFile(filePath));
    }

    public static boolean clearFiles(File directory) {
        // Only plain files match the filter, so subdirectories and their contents are left intact.
        return clearDirectoryFiltered(directory, new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile();
            }
        });
    }

    public static boolean clearFiles(String directoryPath) {
        return clearFiles(toFile(directoryPath));
    }

    /**
     * Empties the directory but keeps it, and entries the filter rejects stay. Returns true on
     * success and also when the directory does not exist. Returns false at the first child that
     * cannot be removed.
     */
    public static boolean clearDirectoryFiltered(File directory, FileFilter fileFilter) {
        if (directory == null) {
            return false;
        }

        if (!directory.exists()) {
            return true;
        }

        if (!directory.isDirectory()) {
            return false;
        }

        File[] files = directory.listFiles();
        if (files != null && files.length != 0) {
            for (File child : files) {
                if (fileFilter.accept(child)) {
                    if (child.isFile()) {
                        if (!child.delete()) {
                            return false;
                        }
                    } else if (child.isDirectory()) {
                        if (!deleteRecursively(child)) {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    public static boolean clearDirectoryFiltered(String directoryPath, FileFilter fileFilter) {
        return clearDirectoryFiltered(toFile(directoryPath), fileFilter);
    }

    /**
     * Sums only the contents of an existing directory, recursing into subdirectories; a plain file
     * or a missing path gives 0.
     */
    public static long calculateSize(File directoryOrFile) {
        if (!isExistingDirectory(directoryOrFile)) {
            return 0;
        }

        long size = 0;
        File[] files = directoryOrFile.listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (!file.getAbsolutePath().endsWith("mmkv")) {
                    size += file.isDirectory() ? calculateSize(file) : file.length();
                }
            }
        }

        return size;
    }

    public static long calculateSize(String filePath) {
        return calculateSize(toFile(filePath));
    }

    public static String getFormattedSize(File directoryOrFile) {
        long size = calculateSize(directoryOrFile);
        // A size of 0 gives an empty string rather than "0KB", so an empty directory and a missing
        // one look the same.
        return size == 0 ? "" : formatFileSize(size);
    }

    public static String getFormattedSize(String filePath) {
        return getFormattedSize(toFile(filePath));
    }

    /**
     * 路径字符串转文件
     *
     * @param filePath 文件路径【绝对或相对路径】
     */
    public static File toFile(String filePath) {
        return isBlank(filePath) ? null : new File(filePath);
    }

    public static long getFileSize(File file) {
        if (!isExistingFile(file)) {
            return 0;
        }

        return file.length();
    }

    public static long getRemoteOrLocalSize(String remoteOrLocaPath) {
        boolean remoteUrl = remoteOrLocaPath.matches("[a-zA-z]+://[^\\s]*");
        if (remoteUrl) {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(remoteOrLocaPath);
                connection = (HttpURLConnection) url.openConnection();
                // Requesting identity encoding makes Content-Length describe the uncompressed
                // body. getContentLength returns -1 when the length is unknown, and formatFileSize
                // turns that into an empty string.
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.connect();
                if (connection.getResponseCode() == 200) {
                    return connection.getContentLength();
                } else {
                    return 0;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        // Also reached after an IOException on a remote URL, in which case the URL string itself
        // is looked up as a local file.
        return getFileSize(toFile(remoteOrLocaPath));
    }

    public static String getFormattedRemoteSize(String remoteOrLocaPath) {
        long size = getRemoteOrLocalSize(remoteOrLocaPath);
        // An unreachable resource, a non-200 response and an empty body all give 0, which is shown
        // as an empty string.
        return size == 0 ? "" : formatFileSize(size);
    }

    public static boolean isExistingDirectory(File directory) {
        return directory != null && directory.exists() && directory.isDirectory();
    }

    public static boolean isExistingDirectory(String directoryPath) {
        return isExistingDirectory(toFile(directoryPath));
    }

    public static boolean isExistingFile(File file) {
        return file != null && file.exists() && file.isFile();
    }

    private static boolean isBlank(String text) {
        if (text == null) {
            return true;
        }

        int stringLen = text.length();
        // Returns false at the first non-whitespace character; an empty string has none and counts
        // as blank.
        for (int i = 0; i < stringLen; i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }

        return true;
    }
}
