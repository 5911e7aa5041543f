/*
 * Pairs a type string with data kept as an undecoded Gson JsonElement tree for later conversion.
 */
package pk.valrivik.android.rest_api_client.json_models;

import com.google.gson.JsonElement;

public class CategoryItemModel {
    public String type;
    public JsonElement data;
}
