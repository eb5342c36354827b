/*
 * Downloads a URL's content into a file under FileUtils.SD_PATH and returns that file's path,
 * skipping the network when the file already exists. The one-argument downloadFile takes the name
 * from the URL's last segment and loads the whole body into memory through an Apache HttpClient
 * GET (httpRequest, then downloadPic4File) before writing it. The two-argument form streams from
 * an HttpURLConnection straight into the file. The one-argument form returns null when the
 * download yields no data, and either form returns an empty string when writing fails or an
 * exception is caught. downloadBaseFile separately reads a URL as text.
 */
package com.garlavan.mopen.util;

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
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

public class HttpDownloader {

    /**
     * 按照网络文件地址下载文件到SD卡，本地已存在时直接返回本地路径
     */
    public static String downloadFile(String urlString)
    {
        String filename = urlString.substring(urlString.lastIndexOf("/"), urlString.length());

        FileUtils fileUtils = new FileUtils();
        try {
            if (fileUtils.isFileExist(filename)) {
                return fileUtils.getFileName();
            } else {

                byte[] bitData = downloadPic4File(urlString);
                if (bitData == null) {
                    // Null means the GET gave no body (a non-200 status, no entity or an I/O
                    // error); the "" below means the file could not be written.
                    return null;
                }
                File resultFile = fileUtils.write2SDFromInput(filename, bitData);
                if (resultFile == null) {
                    return "";
                }

            }
            return fileUtils.getFileName();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String downloadFile(String urlString,String filename)
    {
        FileUtils fileUtils = new FileUtils();
        try {
            if (fileUtils.isFileExist(filename)) {
                return fileUtils.getFileName();
            } else {

                // There is no status check here: HttpURLConnection throws IOException for error
                // responses, and the outer catch turns that into "".
                InputStream is = getInputStream(urlString);
                if (is == null) {
                    return null;
                }
                File resultFile;
                try {
                    resultFile = fileUtils.write2SDFromInput(filename, is);
                } finally {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
                if (resultFile == null) {
                    return "";
                }

            }
            return fileUtils.getFileName();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Posts to the URL with HTTP/1.1 and returns the body bytes only for status 200; any other
     * status or exception yields null.
     */
    private static byte[] downloadPic2File(String url)	{
        HttpClient httpClient = new DefaultHttpClient();
        try	{
            httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
            HttpPost httpPost = new HttpPost(url);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == 200)	{
                HttpEntity httpEntity = httpResponse.getEntity();
                byte[] bitmap = EntityUtils.toByteArray(httpEntity);
                return bitmap;
            }
        }
        catch(Exception e)	{}
        return null;
    }

    /**
     * An IOException while reading the entity also yields null, the same as a missing entity.
     */
    private static byte[] downloadPic4File(String uri)	{
        byte[] bit = null;
        try	{
            HttpEntity httpEntity = httpRequest(uri);
            if (null != httpEntity)	{
                bit = EntityUtils.toByteArray(httpEntity);
            }
        }
        catch(IOException e)	{}
        return bit;
    }

    private static HttpEntity httpRequest(String url)	{
        HttpEntity httpEntity = null;
        HttpClient httpClient = new DefaultHttpClient();
        try	{
            HttpGet httpGet = new HttpGet(url);
            HttpResponse httpResponse = httpClient.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode() == 200 )	{
                HttpEntity entity = httpResponse.getEntity();
                if (entity != null) {
                    // BufferedHttpEntity reads the body into memory, so it stays readable after
                    // the finally block shuts down the connection manager.
                    httpEntity = new BufferedHttpEntity(entity);
                }
            }
        }
        catch(ClientProtocolException e)	{}
        catch(IOException e)	{}
        finally {
            httpClient.getConnectionManager().shutdown();
        }
        return httpEntity;
    }

    /**
     * The caller owns the returned stream and must close it.
     */
    private static InputStream getInputStream(String urlString) throws MalformedURLException, IOException {
        URL url = new URL(urlString);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        InputStream is = urlConnection.getInputStream();
        return is;
    }

    /**
     * Reads the response as text in the platform default charset and joins lines without
     * separators, since readLine drops them. On an error it returns whatever was read so far,
     * which may be empty.
     */
    public String downloadBaseFile(String urlString)
    {
        StringBuffer sb = new StringBuffer();
        String line = null;
        BufferedReader buffer = null;
        try
        {
            URL url = new URL(urlString);
            HttpURLConnection urlConn = (HttpURLConnection) url
                    .openConnection();
           // 使用输入流
            buffer = new BufferedReader(new InputStreamReader(urlConn
                    .getInputStream()));
            // 从输入流读取结果
            while ((line = buffer.readLine()) != null)
            {
                sb.append(line);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(buffer!=null)
            {
                try {
                    buffer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();
    }
}
