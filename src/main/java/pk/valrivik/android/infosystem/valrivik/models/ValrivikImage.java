/*
 * Image record with two URLs, a type label and pixel dimensions.
 */
package pk.valrivik.android.infosystem.valrivik.models;

public class ValrivikImage extends Mappable{
    public String url;
    public String type;
    public String squareurl;
    public int width;
    public int height;
}
