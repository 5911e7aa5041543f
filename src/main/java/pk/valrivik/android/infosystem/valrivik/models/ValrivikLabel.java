/*
 * Label record holding a primary name plus a list of names.
 */
package pk.valrivik.android.infosystem.valrivik.models;

import java.util.List;

public class ValrivikLabel extends Mappable {
    public String name;
    public List<String> names;
}
