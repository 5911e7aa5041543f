/*
 * Maps the default display's rotation and pixel size to an ActivityInfo orientation constant,
 * classifies such constants as landscape or not, and reads and formats the display metrics.
 * getDisplayOrientation first decides whether the device is naturally portrait, then picks the
 * constant for the current rotation from one of two tables. isLandscape accepts only the four
 * fixed orientation constants.
 */
package com.longtailvideo.jwplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.Surface;

import java.util.Locale;

/**
 * Converts the display's rotation into ActivityInfo orientation constants, and measures the
 * display for the player state.
 */
public final class DisplayUtils
{

    /**
     * Returns the actual display orientation
     *
     * @param activity The activity
     * @return One of ActivityInfo.SCREEN_ORIENTATION_* constants
     */
    public static int getDisplayOrientation(Activity activity)
    {
        int currentOrientation;

        // Rotation is measured from the device's natural orientation, so rotation alone cannot
        // tell portrait from landscape; the pixel sizes settle that.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // the device's natural orientation is portrait when the long side matches the rotation
        boolean isDevicePortrait =
                ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
                        && displayMetrics.heightPixels > displayMetrics.widthPixels)
                || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
                        && displayMetrics.widthPixels > displayMetrics.heightPixels);
        // A phone at ROTATION_90 reporting 1920x1080 is wider than tall at a quarter turn, so it
        // counts as naturally portrait and maps to SCREEN_ORIENTATION_LANDSCAPE. A square display
        // matches neither condition and uses the landscape-natural table.
        if (isDevicePortrait)
        {
            switch (rotation)
            {
                case Surface.ROTATION_0:
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                // Reached only for a rotation outside the four Surface values; falls back to
                // portrait.
                default:
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        else
        {
            // Table for naturally landscape devices: ROTATION_0 stays landscape and ROTATION_90
            // turns the device to portrait.
            switch (rotation)
            {
                case Surface.ROTATION_0:
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }
        return currentOrientation;
    }

    /**
     * Returns 1 for the two landscape constants and 0 for the two portrait ones; any other value,
     * such as SCREEN_ORIENTATION_UNSPECIFIED, throws IllegalArgumentException.
     */
    public static int isLandscape(int orientation)
    {
        int[] validOrientations = new int[]{ ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT };

        boolean found = false;
        for (int validOrientation : validOrientations)
        {
            if (orientation == validOrientation)
            {
                found = true;
                break;
            }
        }

        if (!found)
            throw new IllegalArgumentException("Invalid orientation supplied: " + orientation);

        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
            return 1;
        return 0;
    }

    /**
     * Returns the metrics of the activity's display
     *
     * @param activity The activity
     * @return The display metrics, sizes in pixels
     */
    public static DisplayMetrics measure(Activity activity)
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics fills a fresh object on each call, so callers may keep or change the result.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Formats the display size as width x height in pixels, for example "1080x1920".
     */
    public static String format(DisplayMetrics displayMetrics)
    {
        // Locale.US keeps ASCII digits whatever the device locale is.
        return String.format(Locale.US, "%dx%d", displayMetrics.widthPixels, displayMetrics.heightPixels);
    }
}
