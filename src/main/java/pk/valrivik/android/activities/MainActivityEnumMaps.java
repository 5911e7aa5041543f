/*
 * Assigns each enum constant a fixed case number by ordinal, so switch code can map MainActivity's
 * enum values to plain integers. Both tables are filled once, in the static initializer, when the
 * class is first used.
 */
package pk.valrivik.android.activities;

// Ordinal lookup tables for switches over MainActivity's enums.
class MainActivityEnumMaps
{
    /**
     * Indexed by ScreenState ordinal; a constant with no assignment below keeps the default 0.
     */
    static final int[] SCREEN_STATE_CASES = new int[MainActivity.ScreenState.values().length];
    /**
     * Indexed by ContentType ordinal and sized in the static block, so it always has one slot per
     * ContentType constant.
     */
    static final int[] CONTENT_TYPE_CASES;

    static
    {
        // Each assignment has its own try so that a constant missing from the enum at runtime
        // (NoSuchFieldError) leaves only its slot at 0 and the other constants are still mapped.
        try
        {
            SCREEN_STATE_CASES[MainActivity.ScreenState.DrawerVisible.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            SCREEN_STATE_CASES[MainActivity.ScreenState.MusicPlayerSliderVisible.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            SCREEN_STATE_CASES[MainActivity.ScreenState.HasFragmentsPushed.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            SCREEN_STATE_CASES[MainActivity.ScreenState.OnRootFragment.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}

        // Numbering starts again at 1 here; 0 means a constant with no case.
        CONTENT_TYPE_CASES = new int[MainActivity.ContentType.values().length];
        try
        {
            CONTENT_TYPE_CASES[MainActivity.ContentType.Album.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            CONTENT_TYPE_CASES[MainActivity.ContentType.Video.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            CONTENT_TYPE_CASES[MainActivity.ContentType.None.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
    }
}
