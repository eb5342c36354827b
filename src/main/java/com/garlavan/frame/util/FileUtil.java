/*
 * Copies and reads asset files, splits path strings around the last separator or dot, picks a
 * cache directory, and moves text between files and strings. The name helpers all go through
 * getBeforeLastTagString and getAfterLastTagString, which treat the tag as a regular expression.
 * Both cut off exactly one character for the tag, so the helpers here pass escaped one-character
 * tags. Streams are closed on the normal path and again through closeQuietly in finally, so a
 * failure midway still releases them. IOExceptions are printed rather than thrown.
 */
package com.garlavan.frame.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 文件辅助 类
 */
public class FileUtil {

    /**
     * 从assets目录中copy一个文件到目标路径
     *
     * @param context    上下文
     * @param assertName asset 下的文件名
     * @param targetPath 目标路径
     */
    public static void copyFromAssert(Context context, String assertName, String targetPath) {
        InputStream ins = null;
        OutputStream ous = null;
        try {
            File f = new File(targetPath);
            if (f.exists()) {
                // The old target is deleted first, so a failed copy leaves no file or a partial
                // one, never the old contents.
                f.delete();
            }

            ins = context.getAssets().open(assertName);

            ous = new FileOutputStream(f);
            byte[] buffer = new byte[8196];
            int len = ins.read(buffer);
            while (len > 0) {
                ous.write(buffer, 0, len);
                len = ins.read(buffer);
            }

            ous.flush();
            ous.close();
            ins.close();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(ins);
            closeQuietly(ous);
        }
    }

    /**
     * 从assets目录中以utf读取一个文件文本
     *
     * @param context    上下文
     * @param assertName 文件名（assert目录下）
     * @param utf        utf编码
     * @return 文件内容utf转码
     */
    public static String readFromAssert(Context context, String assertName, String utf) {
        String retStr = "";
        ByteArrayOutputStream ous = new ByteArrayOutputStream();
        InputStream ins = null;
        try {
            ins = context.getAssets().open(assertName);
            // A missing asset surfaces as an IOException, as does an unknown charset name; both
            // are caught below and leave the empty string.
            if (ins == null) {
                retStr = "";
            } else {
                byte[] buffer = new byte[8196];
                int len = ins.read(buffer);
                while (len > 0) {
                    ous.write(buffer, 0, len);
                    len = ins.read(buffer);
                }
                ous.flush();
                retStr = new String(ous.toByteArray(), utf);

                ous.close();
                ins.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(ins);
        }

        return retStr;
    }

    /**
     * 获取文件的路径名
     * <p/>
     * 返回路径
     * <p/>
     * eg:输入: /sdcard/pic2/文件.jpg <p> 输出: /sdcard/pic2/ <p>
     *
     * @param fileName 文件路径名
     * @return 返回传进路径除去文件名后的部分
     */
    public static String getPathName(String fileName) {
        // Splits on a literal slash; a name with no slash comes back whole, not empty.
        return getBeforeLastTagString(fileName, "\\" + File.separator, true);
    }

    /**
     * 得到文件名
     *
     * @param fileName 文件路径名
     */
    public static String getFileName(String fileName) {
        // Part after the last slash, or the whole name when there is none.
        return getAfterLastTagString(fileName, "\\" + File.separator, false);
    }

    /**
     * 得到文件名，不包含后缀名
     *
     * @param fileName 文件路径。
     * @return 不包含后缀名和路径的字符串。
     */
    public static String getFileNameWithoutExtension(String fileName) {
        // 获取最后一个路径分隔符后面的文件名
        String retFileName = getAfterLastTagString(fileName, "\\" + File.separator, false);
        // 获取最后一个"."前面的文件名，既不包含后缀名，也不包含路径
        return getBeforeLastTagString(retFileName, "\\.", false);
    }

    /**
     * 得到文件名，不包含后缀名但是包含路径名
     *
     * @param fileName 文件路径。
     * @return 不包含后缀名并包含路径 的字符串。
     */
    public static String getFullFileNameWithoutExtension(String fileName) {
        // Cuts at the last dot anywhere, directories included: /x/a.b.jpg gives /x/a.b and /x.y/a
        // gives /x; a name with no dot comes back whole.
        String retFileName = getBeforeLastTagString(fileName, "\\.", false);
        return retFileName;
    }

    /**
     * 获得文件的扩展名
     *
     * @param fileName 文件路径名
     * @return 文件扩展名
     */
    public static String getFileExtension(String fileName) {
        // Text after the last dot: a.b.jpg gives jpg, and a name with no dot returns the whole
        // name, not an empty string.
        String retFileName = getAfterLastTagString(fileName, "\\.", false);
        return retFileName;
    }

    /**
     * 判断文件名后缀名 是否为相同的
     *
     * @param file1
     * @param file2
     * @return
     */
    public static boolean isFileExtension(String file1, String file2) {
        if (StringUtil.isNullOrEmptyOrSpace(file1) || StringUtil.isNullOrEmptyOrSpace(file2)) {
            return false;
        } else {
            String ext = getFileExtension(file1);
            if (StringUtil.isNullOrEmptyOrSpace(ext)) {
                return false;
            } else {
                // Compared trimmed and lower-cased, so a.JPG matches b.jpg.
                String ext1 = ext.trim().toLowerCase();
                String ext2 = getFileExtension(file2).trim().toLowerCase();
                return ext1.equals(ext2);
            }
        }
    }

    /**
     * 获取最后一个指定字符前边的字符串，第三个参数为True，则连tag一起获取。<br>
     * tag 为正则表达式 <br>
     * 例如:<br/>
     * garlavan_mesage_key.key <br/>
     * 前边的部分： garlavan_mesage_key<br/>
     */
    public static String getBeforeLastTagString(String fileName, String tag, boolean isHaveTag) {
        String s = "";
        // Null, blank or empty input, or an empty tag, returns an empty string; the input is
        // trimmed before splitting.
        if (!(fileName == null || "".equals(fileName.trim())) && !(tag == null || tag.equals(""))) {
            fileName = fileName.trim();
            // split drops trailing empty pieces, so there is one piece when the tag is absent or
            // only at the end; that piece is returned, so a/ gives a.
            String[] items = fileName.split(tag);
            if (items == null || items.length == 1) {
                // 没找到，则认为整个字符串都属于
                s = items[0];
            } else {
                // 最后一个删掉
                // 结束的index
                int index;
                // A split that keeps trailing empty strings ends with "" when the name ends with
                // the tag.
                String[] all = fileName.split(tag, -1);
                if (all[all.length - 1].length() == 0) {
                    // 如果字符属于最后1位属于tag，则认为字符长度就是它。（例如 a \\ 、a \\ \\）
                    index = fileName.length();
                } else {
                    // For /sdcard/pic2/a.jpg the last piece has 5 characters, so the index is 18 -
                    // 5 = 13; the result is /sdcard/pic2/ with the tag, or /sdcard/pic2 when one
                    // character is dropped.
                    index = fileName.length() - items[items.length - 1].length();
                }

                if (isHaveTag) {
                    // 包含tag
                    s = fileName.substring(0, index);
                } else {
                    s = fileName.substring(0, index - 1);
                }
            }
        }
        return s;
    }

    /**
     * 获取最后一个指定字符后边的字符串，第三个参数为True，则连tag一起获取。<br>
     * tag 为正则表达式 <br>
     * 例如:<br/>
     * pic\?存在方式.jpg <br/>
     * 后边的部分： ?存在方式.jpg<br/>
     */
    public static String getAfterLastTagString(String fileName, String tag, boolean isHaveTag) {
        String s = "";
        if (!(fileName == null || "".equals(fileName.trim())) && !(tag == null || tag.equals(""))) {
            fileName = fileName.trim();
            String[] items = fileName.split(tag);
            if (items == null || items.length == 1) {
                // 没找到，则认为整个字符串都属于
                s = items[0];
            } else {
                // 最后一个删掉
                // 开始的index
                int index;
                // startsWith compares the tag text literally, not as a regex, so this branch fires
                // only when the string begins with the tag's exact characters.
                if (fileName.startsWith(tag)) {
                    // 如果字符属于第1为属于"\\"，则认为从头开始算起（例如 "\\a" 是从头开始的 "a"）
                    index = 0;
                } else {
                    // The cut is just before the last piece, trailing empty pieces kept; "pic/a.jpg"
                    // gives index 3.
                    String[] all = fileName.split(tag, -1);
                    // A trailing tag leaves an empty last piece: a/b/ gives index 3, so the result
                    // is / with the tag and empty without it.
                    index = fileName.length() - all[all.length - 1].length() - 1;
                }

                if (isHaveTag) {
                    // 包含tag
                    s = fileName.substring(index);
                } else {
                    s = fileName.substring(index + 1);
                }
            }
        }
        return s;
    }

    /**
     * 判断是否相同的路径
     *
     * @param firstFile  第一个文件
     * @param secondFile 第二个文件
     * @return
     */
    public static boolean isEqualsFile(File firstFile, File secondFile) {
        // 不能为空
        if (null != firstFile && null != secondFile) {
            // 判断路径是否相等
            if (firstFile.getAbsolutePath().equals(secondFile.getAbsolutePath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过传递大小，返回有效的路径
     *
     * @param c
     * @param cacheSize
     * @return
     */
    public static String getValidDiskPath(Context c, int cacheSize) {
        // 初始化缓存目标路径
        String _externalCachePath = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/alimap/";
        String _internalCachePath = c.getFilesDir().getAbsolutePath() + "/";

        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            // Free space is available blocks times block size, in bytes, compared with cacheSize:
            // 1000 blocks of 4096 bytes pass for a cacheSize of 1000000. The external folder is
            // used only if it exists or can be created; otherwise, or when storage isn't mounted,
            // the internal files directory is returned.
            if (availCount * blockSize > cacheSize) {
                File cacheFolder = new File(_externalCachePath);
                if (cacheFolder.exists()) {
                    return _externalCachePath;
                }
                if (cacheFolder.mkdirs()) {
                    return _externalCachePath;
                }
            }
        }
        return _internalCachePath;
    }

    /**
     * 将文本保存进文件中
     *
     * @param file
     * @param bodyResult 返回内容
     */
    public static void toFile(File file, String bodyResult) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Writes UTF-8 bytes, replacing whatever the file held before.
            fos.write(bodyResult.getBytes("UTF-8"));
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
    }

    /**
     * 文件内容转字符串
     *
     * @param file
     */
    public static String toString(File file) {
        StringBuilder sb = new StringBuilder();
        BufferedReader bw = null;
        try {
            bw = new BufferedReader(new FileReader(file));
            // readLine strips line endings, so lines are joined with no separator: lines a and b
            // give ab. FileReader uses the platform default charset.
            String temp = bw.readLine();
            while (temp != null) {
                sb.append(temp);
                temp = bw.readLine();
            }
            bw.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(bw);
        }
        return sb.toString();
    }

    /**
     * Prints and swallows the IOException; null is skipped, so this can run in finally before a
     * stream was opened.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
