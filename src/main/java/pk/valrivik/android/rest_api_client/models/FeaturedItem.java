package pk.valrivik.android.rest_api_client.models;

/**
 * One row of a Featured list.
 */
public class FeaturedItem {
}
