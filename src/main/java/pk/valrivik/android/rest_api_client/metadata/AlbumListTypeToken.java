package pk.valrivik.android.rest_api_client.metadata;

import d.b.c.c.a_2;

import java.util.ArrayList;

import pk.valrivik.android.rest_api_client.json_models.AlbumModel;

// Captures the generic type ArrayList<AlbumModel>
class AlbumListTypeToken extends a_2<ArrayList<AlbumModel>> {
}
