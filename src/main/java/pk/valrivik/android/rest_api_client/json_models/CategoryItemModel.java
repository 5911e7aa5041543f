package pk.valrivik.android.rest_api_client.json_models;

import d.b.c.t;

public class CategoryItemModel {
    public String type;
    public t data;
}
