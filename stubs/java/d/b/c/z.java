// Stand-in for Gson's JsonObject (scrambled name): wraps the real one; Gson reads and writes it through @JsonAdapter.
package d.b.c;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

@JsonAdapter(z.Adapter.class)
public final class z extends t {
    z(JsonObject object) {
        super(object);
    }

    public static final class Adapter extends TypeAdapter<z> {
        @Override public void write(JsonWriter out, z value) throws IOException {
            TypeAdapters.JSON_ELEMENT.write(out, value.element);
        }

        @Override public z read(JsonReader in) throws IOException {
            JsonElement e = TypeAdapters.JSON_ELEMENT.read(in);
            if (!e.isJsonObject()) {
                throw new JsonSyntaxException("Expected a JSON object but was " + e + "; at path " + in.getPath());
            }
            return new z(e.getAsJsonObject());
        }
    }
}
