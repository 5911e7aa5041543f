/*
 * Static helpers for reading UTF-8 text, deleting file trees, swapping a file into place by
 * renaming, copying bytes and closing streams. Failures do not throw. The readers log the error
 * and return what was read so far, and the boolean methods return false. closeQuietly is the
 * shared cleanup used by the readers, copyFile and the download task.
 */
package com.longtailvideo.jwplayer.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils
{
    public static String readFile(File file)
    {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null)
            {
                builder.append(line);
                // Every line, the last included, gets a trailing '\n', and readLine strips "\r\n"
                // endings; so "a\r\nb" reads as "a\nb\n".
                builder.append('\n');
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            closeQuietly(reader);
        }
        return builder.toString();
    }

    public static List<String> readLines(File file)
    {
        // Lines carry no terminators; a missing or unreadable file gives an empty or partial list.
        List<String> lines = new ArrayList<String>();
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null)
            {
                lines.add(line);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            closeQuietly(reader);
        }
        return lines;
    }

    public static boolean deleteRecursively(File file)
    {
        boolean success = true;
        if (file.isDirectory())
        {
            // Children are deleted first because File.delete fails on a non-empty directory. After
            // one failure, && skips the remaining children and the directory itself.
            for (File child : file.listFiles())
            {
                success = success && deleteRecursively(child);
            }
        }
        return success && file.delete();
    }

    public static boolean replaceFile(String sourcePath, String destPath)
    {
        File to = new File(destPath);
        File back = null;
        if (to.exists())
        {
            // An existing target is first moved aside to destPath + ".tmp" so that a failed move
            // of the source can restore it.
            back = new File(destPath + ".tmp");
            if (!to.renameTo(back))
                return false;
        }

        // renameTo can fail, for example across filesystems; the backup is then renamed back to
        // the target.
        if (!new File(sourcePath).renameTo(to))
        {
            if (back != null)
                back.renameTo(to);
            return false;
        }

        if (back != null)
            deleteRecursively(back);
        return true;
    }

    public static boolean copyFile(String sourcePath, String destPath)
    {
        BufferedInputStream input = null;
        BufferedOutputStream output = null;

        try
        {
            input = new BufferedInputStream(new FileInputStream(new File(sourcePath)));
            output = new BufferedOutputStream(new FileOutputStream(new File(destPath)));

            byte[] buffer = new byte[1024];
            int bytesRead;
            // Copies in 1 KB chunks; the destination was already created or truncated when its
            // stream opened.
            while ((bytesRead = input.read(buffer)) > 0)
            {
                output.write(buffer, 0, bytesRead);
            }
            // The last buffered bytes are written here, so a failure (a full disk) returns false.
            output.flush();

            return true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Input is closed before output.
            closeQuietly(input, output);
        }
        return false;
    }

    public static void closeQuietly(Closeable... streams)
    {
        // Non-null streams are closed in argument order, and a failing close is logged before the
        // rest are still closed.
        for (int i = 0; i < streams.length; i++)
        {
            Closeable stream = streams[i];
            if (stream != null)
            {
                try
                {
                    stream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean isLocalPath(String path)
    {
        return !path.startsWith("http://") && !path.startsWith("https://");
    }
}
