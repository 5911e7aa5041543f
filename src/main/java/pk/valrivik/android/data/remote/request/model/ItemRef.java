/*
 * A Gson request model that serialises an item reference as a JSON object with the fields "id" and
 * "type".
 */
package pk.valrivik.android.data.remote.request.model;

import com.google.gson.annotations.SerializedName;

public class ItemRef {
    @SerializedName("id")
    private int itemId;
    @SerializedName("type")
    private String itemType;

    public ItemRef(int id, String type) {
        itemId = id;
        itemType = type;
    }
}
