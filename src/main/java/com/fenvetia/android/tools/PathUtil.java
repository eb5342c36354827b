/*
 * Splits path strings on regular-expression tags to get the parent path, file name, base name and
 * extension, and compares extensions or files. Most helpers reduce to getBeforeLastTagString,
 * which cuts at the last match, and getAfterLastTagString, which cuts after the first. Each tag is
 * used as a pattern by split but as literal text by startsWith and endsWith, and the cut positions
 * assume a tag matches one character.
 */
package com.fenvetia.android.tools;

import java.io.File;

/**
 * 路径工具
 */
public class PathUtil
{

    /**
     * 获取上级路径
     * 
     * @param filePath
     */
    public static String getPathName(String filePath)
    {
        // For "a/b/c.txt" this gives "a/b/", keeping the separator.
        return getBeforeLastTagString(filePath, "\\" + File.separator, true);
    }

    /**
     * 获取文件名:返回带扩展名的文件名称
     * 
     * @param filePath
     * @return
     */
    public static String getFileName(String filePath)
    {
        String name =
            getAfterLastTagString(filePath, "\\" + File.separator, false);
        // The helper cuts after the first separator ("a/b/c.txt" gives "b/c.txt"), so the text
        // after the last separator is taken here, giving "c.txt".
        return name.substring(name.lastIndexOf(File.separator) + 1);
    }

    /**
     * 获取文件名:返回不带扩展名的文件名称
     * 
     * @param filePath
     * @return
     */
    public static String getFileNameWithoutExtension(String filePath)
    {
        // Drops only the last dot part: "c.tar.gz" gives "c.tar".
        return getBeforeLastTagString(getFileName(filePath), "\\.", false);
    }

    /**
     * 获取无扩展名的文件名路径
     * 
     * @param filePath
     * @return
     */
    public static String getFullFileNameWithoutExtension(String filePath)
    {
        String retFileName = getBeforeLastTagString(filePath, "\\.", false);
        return retFileName;
    }

    /**
     * 获取文件扩展名
     * 
     * @param filePath
     * @return
     */
    public static String getFileExtension(String filePath)
    {
        // Everything after the first dot: "x.tar.gz" gives "tar.gz", and a name with no dot comes
        // back whole.
        String retFileName = getAfterLastTagString(filePath, "\\.", false);
        return retFileName;
    }

    /**
     * 检查文件路径的后缀名
     * 
     * @param path
     * @param ext
     * @return
     */
    public static boolean isFileExtension(String path, String ext)
    {
        boolean isMatch = false;
        if (StringUtil.isNullOrEmptyOrSpace(path)
            || StringUtil.isNullOrEmptyOrSpace(ext))
        {
            return isMatch;
        }
        String fileExt = getFileExtension(path);
        if (StringUtil.isNullOrEmptyOrSpace(fileExt))
        {
            return isMatch;
        }
        fileExt = fileExt.trim().toLowerCase();
        // ext goes through the same extraction, so "txt", ".TXT" and "a.txt" all match a path such
        // as "b.TXT".
        if (fileExt.equals(getFileExtension(ext).trim().toLowerCase()))
        {
            isMatch = true;
        }
        return isMatch;
    }

    /**
     * 截取最后一个标记字符之前的字符串
     * 
     * @param filePath
     * @param tag
     * @param isHaveTag
     * @return
     */
    public static String getBeforeLastTagString(String filePath, String tag,
        boolean isHaveTag)
    {
        String result = "";
        if (filePath == null || "".equals(filePath.trim()) || tag == null
            || tag.equals(""))
        {
            return result;
        }
        String path = filePath.trim();
        String[] arr = path.split(tag);
        // Fewer than two pieces means the tag never matched, so the trimmed input (or its only
        // piece) is returned; an input made only of tags gives "".
        if (arr == null || arr.length <= 1)
        {
            result = arr.length == 0 ? "" : arr[0];
            return result;
        }
        int beginEndIndex = 0;
        if (path.endsWith(tag))
        {
            beginEndIndex = path.length();
        }
        else
        {
            String lastStr = arr[arr.length - 1];
            // For "a/b/c.txt" with "\\/" the pieces are a, b and c.txt, so the cut is 9 - 5 = 4;
            // isHaveTag gives "a/b/", otherwise 3 gives "a/b".
            beginEndIndex = path.length() - lastStr.length();
        }
        if (isHaveTag)
        {
            result = path.substring(0, beginEndIndex);
        }
        else
        {
            beginEndIndex = beginEndIndex - 1;
            result = path.substring(0, beginEndIndex);
        }
        return result;
    }

    /**
     * 截取第一个标记字符之后的字符串
     * 
     * @param filePath
     * @param tag
     * @param isHaveTag
     * @return
     */
    public static String getAfterLastTagString(String filePath, String tag,
        boolean isHaveTag)
    {
        String result = "";
        if (filePath == null || "".equals(filePath.trim()) || tag == null
            || tag.equals(""))
        {
            return result;
        }
        String path = filePath.trim();
        String[] arr = path.split(tag);
        if (arr == null || arr.length <= 1)
        {
            result = arr.length == 0 ? "" : arr[0];
            return result;
        }
        int beginEndIndex = 0;
        if (path.startsWith(tag))
        {
            beginEndIndex = 0;
        }
        else
        {
            String firstStr = arr[0];
            // For "a/b/c.txt" the first piece "a" has length 1, so isHaveTag gives "/b/c.txt" and
            // otherwise "b/c.txt".
            beginEndIndex = firstStr.length();
        }
        if (isHaveTag)
        {
            result = path.substring(beginEndIndex);
        }
        else
        {
            beginEndIndex = beginEndIndex + 1;
            result = path.substring(beginEndIndex);
        }
        return result;
    }

    /**
     * 判断两个文件是否为同一文件
     * 
     * @param firstFile
     * @param secondFile
     * @return
     */
    public static boolean isEqualsFile(File firstFile, File secondFile)
    {
        boolean ret = false;
        if (null == firstFile || null == secondFile)
        {
            return ret;
        }
        else
        {
            // Absolute paths are compared as text, so "a/../b" and "b" differ even though they
            // name the same file.
            ret =
                firstFile.getAbsolutePath().equals(secondFile.getAbsolutePath());
        }
        return ret;
    }

    /**
     * 从上传的文件路径中分析文件名
     * 
     * @param url
     * @return
     */
    public static String getFileNameFromURL(String url)
    {
        if (StringUtil.isNullOrEmptyOrSpace(url))
        {
            return null;
        }
        if (url.lastIndexOf("/") != -1)
        {
            // Anything after the name, such as a query, is kept: "h/a.png?x=1" gives "a.png?x=1".
            url = url.substring(url.lastIndexOf("/") + 1);
        }
        return url;
    }
}
