/*
 * Downloads a URL's content into the external-storage folder managed by FileUtils and returns the
 * saved path, or fetches a URL's body as text. Both downloadFile variants first ask FileUtils
 * whether the name already exists and, if it does, return its path with no network access. The
 * two-argument variant streams an HttpURLConnection body into the file; the one-argument variant
 * derives the name from the URL, buffers the whole body through an Apache HttpClient GET and
 * writes the bytes. Failures are swallowed, so callers see null, an empty string or a path.
 */
package com.fenvetia.android.tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

public class HttpDownloader
{

    /**
     * 根据URL下载文件并保存到SD卡,返回保存后的文件路径
     * 
     * @param urlStr
     * @param fileName
     * @return
     */
    public static String downloadFile(String urlStr, String fileName)
    {

        String str = "";

        // A new instance per call, so getFileName reflects the name checked or written just below.
        FileUtils fileUtil = new FileUtils();

        try
        {
            if (fileUtil.isFileExist(fileName))
            {
                return fileUtil.getFileName();
            }
            else
            {
                InputStream is = getInputStream(urlStr);

                if (is == null)
                {
                    return null;
                }

                // The stream from getInputStream is closed once the write returns.
                File resultFile;
                try
                {
                    resultFile = fileUtil.write2SDFromInput(fileName, is);
                }
                finally
                {
                    try
                    {
                        is.close();
                    }
                    catch (IOException e)
                    {
                    }
                }

                // Null when the file could not be created or written; a partly written file is
                // removed.
                if (resultFile == null)
                {
                    str = "";
                }
                else
                {
                    str = fileUtil.getFileName();
                }

            }
        }
        catch (Exception e)
        {
            // Any failure opening the connection, including a malformed URL, ends here, and the
            // method returns the empty string.
            e.printStackTrace();

        }
        return str;
    }

    public static String downloadFile(String urlStr)
    {

        String fileName = urlStr
            .substring(urlStr.lastIndexOf("/"), urlStr.length());

        String str = "";

        FileUtils fileUtil = new FileUtils();

        try
        {
            if (fileUtil.isFileExist(fileName))
            {
                return fileUtil.getFileName();
            }
            else
            {
                byte[] buff = downloadPic4File(urlStr);

                // Null means the GET failed or the status was not 200; unlike the stream variant,
                // this returns null rather than the empty string.
                if (buff == null)
                {
                    return null;
                }

                File resultFile = fileUtil.write2SDFromInput(fileName, buff);

                if (resultFile == null)
                {
                    str = "";
                }
                else
                {
                    str = fileUtil.getFileName();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
        return str;
    }

    private static byte[] downloadPic2File(String url)
    {
        byte[] buff = null;

        // Sends a POST as HTTP/1.1 on a new client and returns the whole body only for status 200;
        // any exception leaves null.
        HttpClient httpClient = new DefaultHttpClient();
        try
        {
            httpClient.getParams().setParameter(
                CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
            HttpPost httpPost = new HttpPost(url);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == 200)
            {

                HttpEntity entity = httpResponse.getEntity();
                buff = EntityUtils.toByteArray(entity);
            }
        }
        catch (Exception e)
        {
        }
        return buff;
    }

    /**
     * 根据URL从服务器下载文件
     * 
     * @param urlStr
     * @return
     */
    private static byte[] downloadPic4File(String urlStr)
    {

        byte[] buff = null;

        try
        {
            HttpEntity httpEntity = null;

            httpEntity = httpRequest(urlStr);

            if (httpEntity != null)
            {
                // The entity is read fully into memory; an IOException while reading leaves null.
                buff = EntityUtils.toByteArray(httpEntity);
            }

        }
        catch (IOException e)
        {
        }
        return buff;
    }

    private static HttpEntity httpRequest(String urlStr)
    {
        HttpEntity httpEntity = null;
        try
        {
            HttpGet httpGet = new HttpGet(urlStr);
            // A new DefaultHttpClient is built per request; a non-200 status and a transport error
            // both return null, so callers cannot tell them apart.
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse httpResponse = httpClient.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode() == 200)
            {
                httpEntity = httpResponse.getEntity();
            }
        }
        catch (ClientProtocolException e)
        {
            
        }
        catch (IOException e)
        {
        }
        return httpEntity;
    }

    /**
     * 根据URL得到输入流
     * 
     * @param urlStr
     * @return
     * @throws MalformedURLException
     * @throws IOException
     */
    private static InputStream getInputStream(String urlStr)
        throws MalformedURLException, IOException
    {
        URL url = new URL(urlStr);
        HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();

        // No status check is made; getInputStream opens the connection implicitly, and an error
        // status surfaces as an IOException to the caller.
        InputStream inputStream = urlConn.getInputStream();

        return inputStream;
    }

    /**
     * 根据URL得到数据
     */
    public String downloadBaseFile(String urlStr)
    {

        StringBuffer sb = new StringBuffer();

        String line = null;

        BufferedReader buffer = null;

        try
        {
            // 创建一个Url对象
            URL url = new URL(urlStr);

            // The reader below decodes with the platform default charset.
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            // 使用IO流读取数据
            buffer =
                new BufferedReader(new InputStreamReader(urlConn
                    .getInputStream()));
            // readLine strips line endings, so lines are joined with nothing between them: "a\nb"
            // becomes "ab".
            while ((line = buffer.readLine()) != null)
            {
                sb.append(line);
            }
        }
        catch (Exception e)
        {
            // On failure the text read so far, possibly empty, is still returned.
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (buffer != null)
                    buffer.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        return sb.toString();
    }
}
