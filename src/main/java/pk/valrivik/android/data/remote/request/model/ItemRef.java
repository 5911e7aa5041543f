package pk.valrivik.android.data.remote.request.model;

import d.b.c.a.c_2;

/**
 * The annotation values "id" and "type" name these fields. They are set only by the constructor
 * and have no getters.
 */
public class ItemRef {
    @c_2("id")
    private int itemId;
    @c_2("type")
    private String itemType;

    public ItemRef(int id, String type) {
        itemId = id;
        itemType = type;
    }
}
