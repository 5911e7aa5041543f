/*
 * Copies a single file or a whole directory tree from the app's bundled assets to a filesystem
 * path. copyAssets starts copyAssetsRecursive with an empty relative path. Each level lists its
 * asset path, then either copies it as a file or creates the matching directory and recurses into
 * each entry. parentPath and destination stay fixed through the recursion; only the relative part
 * grows.
 */
package com.longtailvideo.jwplayer.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class AssetUtils
{
    public static boolean copyAssets(Context context, String assetPath, String destination)
    {
        try
        {
            // Any IOException aborts the whole copy and yields false; files already written stay
            // in place.
            copyAssetsRecursive(context, assetPath, "", destination);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private static void copyFile(Context context, String assetPath, String destination)
            throws IOException
    {
        File outFile = new File(destination);

        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;

        try
        {
            inputStream = new BufferedInputStream(context.getAssets().open(assetPath));
            outputStream = new BufferedOutputStream(new FileOutputStream(outFile));

            // Copies in 1 KB chunks until read reports no more bytes.
            byte[] buffer = new byte[1024];
            int bytesRead = inputStream.read(buffer);
            while (bytesRead > 0)
            {
                outputStream.write(buffer, 0, bytesRead);
                bytesRead = inputStream.read(buffer);
            }
        }
        finally
        {
            if (inputStream != null)
                inputStream.close();
            if (outputStream != null)
            {
                outputStream.flush();
                outputStream.close();
            }
        }
    }

    private static void copyAssetsRecursive(Context context, String parentPath, String assetPath,
            String destination) throws IOException
    {
        AssetManager assetManager = context.getAssets();
        String fullPath = (TextUtils.isEmpty(assetPath)) ? parentPath : parentPath + assetPath;

        // AssetManager lists no entries for a file, so an empty list is copied as one file. With
        // parent "www" and entry "a.js", the recursion passes "/a.js", so the source is "www/a.js"
        // and the target is destination + "/a.js".
        String[] assets = assetManager.list(fullPath);
        String destinationPath = destination + assetPath;
        if (assets.length == 0)
        {
            copyFile(context, fullPath, destinationPath);
        }
        else
        {
            File destDir = new File(destinationPath);
            // mkdirs also creates any missing parents of the destination directory.
            if (!destDir.exists())
                destDir.mkdirs();

            for (String asset : assets)
            {
                copyAssetsRecursive(context, parentPath, assetPath + "/" + asset, destination);
            }
        }
    }

}
