/*
 * Writes the given path-to-text map into a temporary zip under assets/ and loads that zip into a
 * new AssetManager through reflection. It returns a ContextWrapper whose getAssets answers from
 * it, while every other call goes to the base context.
 */
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The build packs no assets, so tests give a context assets of their own: a small asset-only APK. */
public final class TestAssets {
    public static Context with(Context base, Map<String, String> files) throws Exception {
        File apk = File.createTempFile("assets", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            Set<String> folders = new HashSet<>();
            for (Map.Entry<String, String> file : files.entrySet()) {
                // Folder entries too, so that listing a folder names its subfolders.
                for (int slash = file.getKey().indexOf('/'); slash > 0; slash = file.getKey().indexOf('/', slash + 1)) {
                    if (folders.add(file.getKey().substring(0, slash + 1))) {
                        zip.putNextEntry(new ZipEntry("assets/" + file.getKey().substring(0, slash + 1)));
                        zip.closeEntry();
                    }
                }
                zip.putNextEntry(new ZipEntry("assets/" + file.getKey()));
                // File contents are stored as UTF-8 bytes.
                zip.write(file.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
        // addAssetPath returns 0 when the path could not be added, so that case throws instead of
        // leaving the context with no assets.
        if ((int) AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath()) == 0) {
            throw new IOException("assets not loaded from " + apk);
        }
        return new ContextWrapper(base) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }
}
