/*
 * Holds one public message string.
 */
package pk.valrivik.android.rest_api_client.json_models;

public class ErrorMessageModel {
    public String message;
}
