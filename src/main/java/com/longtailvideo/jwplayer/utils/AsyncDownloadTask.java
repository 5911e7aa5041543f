/*
 * Downloads a URL to a local file over HttpURLConnection and reports the outcome as a
 * DownloadResult. doInBackground runs downloadFile on the AsyncTask's worker thread, and
 * downloadFile can also be called directly. Result codes: -1 means success, 1 means a non-200
 * response, and 2 means a malformed URL or an I/O failure. Every path that returns normally sets a
 * non-null result.
 */
package com.longtailvideo.jwplayer.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.longtailvideo.jwplayer.DownloadStrings;
import com.longtailvideo.jwplayer.webbridge.download.DownloadResult;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class AsyncDownloadTask extends AsyncTask
{
    public interface DownloadListener
    {
    }

    private String url;
    private String destinationPath;

    private Context context;

    private DownloadListener callback;

    public AsyncDownloadTask(String url, String destinationPath, Context context)
    {
        this.url = url;
        this.destinationPath = destinationPath;
        this.context = context;
        this.callback = null;
    }

    public final DownloadResult downloadFile()
    {
        DownloadResult result = null;
        HttpURLConnection connection = null;
        BufferedInputStream input = null;
        BufferedOutputStream output = null;
        try
        {
            URL url = new URL(this.url);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // Any status other than 200, such as 204 or 404, gives code 1 with the status code and
            // message formatted into the text.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                result = new DownloadResult(
                        1,
                        context.getString(
                                DownloadStrings.file_download_invalid_http_response,
                                connection.getResponseCode(),
                                connection.getResponseMessage()));
                // The finally block still disconnects and closes before this return completes.
                return result;
            }

            input = new BufferedInputStream(connection.getInputStream());
            // FileOutputStream creates or truncates the destination, so a transfer that fails
            // partway leaves a partial file.
            output = new BufferedOutputStream(new FileOutputStream(destinationPath));

            byte[] data = new byte[1024];
            int readBytes;
            while ((readBytes = input.read(data)) > 0)
            {
                output.write(data, 0, readBytes);
            }
            // The last buffered bytes are written here, so a failure (a full disk) is an error.
            output.flush();
            result = new DownloadResult(-1, "");
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
            // Malformed URLs and I/O failures share code 2 and the same generic error string.
            result = new DownloadResult(2,
                                        context.getString(DownloadStrings.file_download_error));
        }
        catch (IOException e)
        {
            e.printStackTrace();
            result = new DownloadResult(2,
                                        context.getString(DownloadStrings.file_download_error));
        }
        finally
        {
            if (connection != null)
                connection.disconnect();
            // Output is closed before input; closeQuietly logs each close failure and moves on to
            // the next stream.
            FileUtils.closeQuietly(output, input);
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return downloadFile();
    }
}
