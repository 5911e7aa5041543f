/*
 * Holds one category's id, title, subtitle, type string, alphabets flag and list of V2ContentModel
 * entries, behind getters with no setters. The nested Type enum gives lowercase forms of its two
 * constant names, "albums" and "videos", the same strings that FeaturedItemModel.getData compares
 * its type against.
 */
package pk.valrivik.android.rest_api_client.json_models;

import java.util.List;
import java.util.Locale;

public class V2CategoryModel {

    private int id;
    private String title;
    private String subtitle;
    private String type;
    private boolean alphabets;
    private List<V2ContentModel> contents;

    public List<V2ContentModel> getContents() {
        return contents;
    }

    public int getId() {
        return id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Exposes the alphabets field under a different name; as a primitive it is false unless set.
     */
    public boolean showAlphabets() {
        return alphabets;
    }

    public enum Type {
        ALBUMS {
            @Override
            public String asLowerCase() {
                return Type.ALBUMS.toString().toLowerCase(Locale.ROOT);
            }
        },
        VIDEOS {
            @Override
            public String asLowerCase() {
                return Type.VIDEOS.toString().toLowerCase(Locale.ROOT);
            }
        };

        public abstract String asLowerCase();
    }
}
