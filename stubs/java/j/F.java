// Stand-in for OkHttp's MediaType (scrambled name): wraps okhttp3.MediaType; as a header value it is its text.
package j;

import okhttp3.MediaType;

public final class F {
    private final MediaType type;

    public F(String type) {
        this.type = MediaType.get(type);
    }

    @Override public String toString() {
        return type.toString();
    }
}
