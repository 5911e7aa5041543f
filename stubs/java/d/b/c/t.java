// Stand-in for Gson's JsonElement (scrambled name): wraps the real one; Gson reads and writes it through @JsonAdapter.
package d.b.c;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

@JsonAdapter(t.Adapter.class)
public class t {
    final JsonElement element;

    t(JsonElement element) {
        this.element = element;
    }

    @Override public String toString() {
        return element.toString();
    }

    public static final class Adapter extends TypeAdapter<t> {
        @Override public void write(JsonWriter out, t value) throws IOException {
            TypeAdapters.JSON_ELEMENT.write(out, value.element);
        }

        @Override public t read(JsonReader in) throws IOException {
            JsonElement e = TypeAdapters.JSON_ELEMENT.read(in);
            return e.isJsonObject() ? new z(e.getAsJsonObject()) : new t(e);
        }
    }
}
