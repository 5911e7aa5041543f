// Stand-in for Gson (scrambled name) over the real Gson; gson() is a real Gson that honours @c_2 as @SerializedName.
package d.b.c;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import d.b.c.a.c_2;

public final class q {
    private final Gson gson = gson();

    /** A real Gson whose field names follow the scrambled @SerializedName (d.b.c.a.c_2). */
    public static Gson gson() {
        return new GsonBuilder().setFieldNamingStrategy(f -> {
            c_2 name = f.getAnnotation(c_2.class);
            return name != null ? name.value() : f.getName();
        }).create();
    }

    /** fromJson(JsonElement, Class) */
    public <T> T a(t json, Class<T> type) {
        return json == null ? null : gson.fromJson(json.element, type);
    }
}
