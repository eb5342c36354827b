/*
 * Creates a folder and files under the fixed external-storage path SD_PATH, and copies a stream or
 * byte array into one file there. Names are joined to SD_PATH and checked by canonical path
 * against it before use. The write methods make the folder, then the file, then copy, and on any
 * failure delete the partial file and return null. getFileName reports the name last passed to
 * createSDFile or isFileExist.
 */
package com.garlavan.mopen.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Last name given to createSDFile or isFileExist; getFileName builds its path from it, so it
     * is null until one of them runs.
     */
    private String mFileName;
    public static final String SD_PATH = Environment.getExternalStorageDirectory() + "/xue/";

    public FileUtils(){

    }

    public File createSDFile(String filename) throws IOException
    {
        mFileName = filename;
        File file = new File(SD_PATH+mFileName);
        // Rejects names such as "../a" whose canonical path leaves SD_PATH.
        if (!isInSDPath(file)) {
            throw new IOException("Invalid file name: " + filename);
        }
        // createNewFile returns false when the file already exists; that result is ignored, so an
        // existing file is returned and the writers overwrite it.
        file.createNewFile();
        return file;
    }

    public File createSDDir(String dir)
    {
        File dirFile = new File(SD_PATH+dir);
        if (isInSDPath(dirFile)) {
            dirFile.mkdirs();
        }
        return dirFile;
    }

    private static boolean isInSDPath(File file)
    {
        try {
            String base = new File(SD_PATH).getCanonicalPath();
            String path = file.getCanonicalPath();
            // Adding the separator stops a sibling such as ".../xue2" from matching the base
            // ".../xue"; any IOException counts as outside.
            return path.equals(base) || path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * 判断SD卡上的文件是否存在
     */
    public boolean isFileExist(String filename)
    {
        mFileName = filename;
        File file = new File(SD_PATH+mFileName);
        return isInSDPath(file) && file.exists();
    }

    /**
     * 将一个InputStream里面的数据写入到SD卡中
     */
    public File write2SDFromInput(String filename,InputStream inputStream)
    {
        File file = null;
        OutputStream output = null;
        try {
            // An empty name makes the base folder itself, which must exist before createSDFile can
            // create the file.
            createSDDir("");
            file = createSDFile(filename);
            output = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int temp;
            while ((temp = inputStream.read(buffer)) != -1)
            {
                output.write(buffer,0,temp);
            }
            output.flush();
        } catch (Exception e) {
            Log.e("write2SDFromInput", e.getMessage());
            if (file != null)
                file.delete();
            file = null;
        }
        finally
        {
            try {
                if (output != null)
                    output.close();
            } catch (IOException e) {
                Log.e("write2SDFromInput", e.getMessage());
            }
        }
        // Null when the file could not be created or the copy failed.
        return file;
    }

    public File write2SDFromInput(String filename,byte[] data)
    {
        File file = null;
        OutputStream output = null;
        try {
            createSDDir("");
            file = createSDFile(filename);
            output = new FileOutputStream(file);
            output.write(data);
            output.flush();
        } catch (Exception e) {
            Log.e("write2SDFromInput", e.getMessage());
            if (file != null)
                file.delete();
            file = null;
        }
        finally
        {
            try {
                if (output != null)
                    output.close();
            } catch (IOException e) {
                Log.e("write2SDFromInput", e.getMessage());
            }
        }
        return file;
    }

    public String getFileName()
    {
        return SD_PATH+mFileName;
    }
}
