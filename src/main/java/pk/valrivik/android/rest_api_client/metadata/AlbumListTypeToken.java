package pk.valrivik.android.rest_api_client.metadata;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import pk.valrivik.android.rest_api_client.json_models.AlbumModel;

// Captures the generic type ArrayList<AlbumModel>
class AlbumListTypeToken extends TypeToken<ArrayList<AlbumModel>> {
}
