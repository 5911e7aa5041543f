// Stand-in for the FreeWheel AdManager SDK's StringUtils.
package tv.freewheel.utils;

public final class StringUtils {
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
