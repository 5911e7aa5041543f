// Stand-in for ButterKnife's internal Utils (scrambled name a_2, scrambled members).
package butterknife.a;

import android.view.View;

public final class a_2 {
    private a_2() {
    }

    /** findRequiredViewAsType */
    public static <T> T b(View source, int id, String who, Class<T> cls) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + source.getResources().getResourceEntryName(id)
                    + "' with ID " + id + " for " + who + " was not found.");
        }
        if (!cls.isInstance(view)) {
            throw new IllegalStateException("View '" + source.getResources().getResourceEntryName(id)
                    + "' with ID " + id + " for " + who + " was of the wrong type " + view.getClass().getName() + ".");
        }
        return cls.cast(view);
    }
}
