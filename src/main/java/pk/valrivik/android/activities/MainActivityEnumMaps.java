package pk.valrivik.android.activities;

// Ordinal lookup tables for switches over MainActivity's enums.
class MainActivityEnumMaps
{
    static final int[] $SwitchMap$pk$valrivik$android$activities$MainActivity$ScreenState = new int[MainActivity.ScreenState.values().length];
    static final int[] $SwitchMap$pk$valrivik$android$activities$MainActivity$ContentType;

    static
    {
        try
        {
            $SwitchMap$pk$valrivik$android$activities$MainActivity$ScreenState[MainActivity.ScreenState.DrawerVisible.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$pk$valrivik$android$activities$MainActivity$ScreenState[MainActivity.ScreenState.MusicPlayerSliderVisible.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$pk$valrivik$android$activities$MainActivity$ScreenState[MainActivity.ScreenState.HasFragmentsPushed.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$pk$valrivik$android$activities$MainActivity$ScreenState[MainActivity.ScreenState.OnRootFragment.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}

        $SwitchMap$pk$valrivik$android$activities$MainActivity$ContentType = new int[MainActivity.ContentType.values().length];
        try
        {
            $SwitchMap$pk$valrivik$android$activities$MainActivity$ContentType[MainActivity.ContentType.Album.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$pk$valrivik$android$activities$MainActivity$ContentType[MainActivity.ContentType.Video.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$pk$valrivik$android$activities$MainActivity$ContentType[MainActivity.ContentType.None.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
    }
}
