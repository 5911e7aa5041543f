/*
 * Plain data holder with four public String fields and no logic.
 */
package pk.valrivik.android.rest_api_client.models;

public class UserModel {
    public String email;
    public String email_verified;
    public String id;
    public String name;
}
