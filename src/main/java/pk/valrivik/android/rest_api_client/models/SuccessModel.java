/*
 * Carries one public boolean flag named success and no other data.
 */
package pk.valrivik.android.rest_api_client.models;

public class SuccessModel {
    public boolean success;
}
