/*
 * Creates directories and files under a fixed folder on external storage and copies a stream or a
 * byte array into a file there. Both write methods first make the folder, then create the file
 * through createSDFile, which rejects any name whose canonical path falls outside the folder, then
 * write and close. The last name passed to createSDFile or isFileExist is kept in an instance
 * field, and getFileName builds its path from it, so it must follow one of those calls on the same
 * instance.
 */
package com.fenvetia.android.tools;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtils
{
    /**
     * Shared by createSDFile, isFileExist and getFileName; until one of the first two runs it is
     * null, and getFileName then yields the folder path followed by "null".
     */
    private String mFileName;

    /* SD卡的根目录 */
    public static final String SD_PATH =
        Environment.getExternalStorageDirectory() + "/xue/";

    public File createSDFile(String fileName)
        throws IOException
    {
        mFileName = fileName;
        File file = new File(SD_PATH + mFileName);
        // A name such as "../x" resolves above the folder and makes this throw before anything is
        // created.
        if (!isInsideSDPath(file))
        {
            throw new IOException("Invalid file name: " + fileName);
        }
        // If the file already exists this returns false and the existing file is returned; the
        // FileOutputStream opened by the write methods then truncates it.
        file.createNewFile();
        return file;
    }

    private static boolean isInsideSDPath(File file)
    {
        try
        {
            String base = new File(SD_PATH).getCanonicalPath();
            // The separator is appended so that the folder itself, as reached by an empty name,
            // does not count as inside, and a sibling such as "xue2" does not match by prefix.
            return file.getCanonicalPath().startsWith(base + File.separator);
        }
        catch (IOException e)
        {
            return false;
        }
    }

    public File createSDDir(String dirName)
    {
        File dir = new File(SD_PATH + dirName);
        dir.mkdirs();
        return dir;
    }

    public boolean isFileExist(String fileName)
    {
        mFileName = fileName;
        File file = new File(SD_PATH + mFileName);
        return isInsideSDPath(file) && file.exists();
    }

    public File write2SDFromInput(String fileName, InputStream input)
    {

        File file = null;
        OutputStream output = null;

        try
        {
            // An empty name creates the folder itself, which createSDFile needs to exist.
            createSDDir("");
            file = createSDFile(fileName);
            output = new FileOutputStream(file);

            byte buffer[] = new byte[4096];
            while (true)
            {
                // The input is copied in 4096-byte chunks until read returns -1; the caller keeps
                // ownership of input, which is not closed here.
                int len = input.read(buffer);
                if (len == -1)
                {
                    break;
                }
                output.write(buffer, 0, len);
            }
            output.flush();
        }
        catch (Exception e)
        {
            // Failures are logged, not rethrown. If the failure happened after createSDFile, the
            // partly written file is removed and null is returned.
            Log.e("write2SDFromInput", e.getMessage());
            if (file != null)
            {
                file.delete();
                file = null;
            }
        }
        finally
        {
            try
            {
                if (output != null)
                {
                    output.close();
                }
            }
            catch (IOException e)
            {
                Log.e("write2SDFromInput", e.getMessage());
            }
        }
        return file;
    }

    public File write2SDFromInput(String fileName, byte[] data)
    {

        File file = null;
        OutputStream output = null;

        try
        {
            createSDDir("");
            file = createSDFile(fileName);
            output = new FileOutputStream(file);

            output.write(data);
            output.flush();
        }
        catch (Exception e)
        {
            Log.e("write2SDFromInput", e.getMessage());
            if (file != null)
            {
                file.delete();
                file = null;
            }
        }
        finally
        {
            try
            {
                if (output != null)
                {
                    output.close();
                }
            }
            catch (IOException e)
            {
                Log.e("write2SDFromInput", e.getMessage());
            }
        }
        return file;
    }

    public String getFileName()
    {
        return SD_PATH + mFileName;
    }
    
}
