/*
 * Artist with an id, name, cover URL, ArtistImage and album list, all settable apart from id and
 * name. The two-argument constructor replaces a null name with "", and getPrettyName shows an
 * empty name as "Unknown Artist". The no-argument constructor leaves name unset.
 */
package pk.valrivik.android.rest_api_client.models;

import java.util.List;

import pk.valrivik.android.rest_api_client.ArtistImage;

public class Artist {
	private int id;
	private String name;
	private ArtistImage mImage;
	private String cover_url;
	private List<Album> albums;

	public Artist(int id, String name) {
		this.id = id;
		this.name = name == null ? "" : name;
	}

	public Artist() {
	}

	public int getId() {
		return this.id;
	}

	public ArtistImage getImage() {
		return this.mImage;
	}

	public String getCoverUrl() {
		return this.cover_url;
	}

	public void setCoverUrl(String cover_url) {
		this.cover_url = cover_url;
	}

	public void setImage(ArtistImage image) {
		this.mImage = image;
	}

	public String getName() {
		return this.name;
	}

	public String getPrettyName() {
		// Example: new Artist(3, null) stores "" and so returns "Unknown Artist".
		return this.getName().isEmpty() ? "Unknown Artist" : this.getName();
	}
	
	public String toShortString() {
		return "'" + this.getName() + "'";
	}

	public String toString() {
		// Gives, for example, Artist( 'X' )@ followed by hashCode() in hex. Artist does not
		// override hashCode, so the value comes from Object.
		return Artist.class.getSimpleName() + "( " + this.toShortString() + " )@" + Integer.toHexString(this.hashCode());
	}

	public void setAlbums(List<Album> albums) {
		this.albums = albums;
	}

	public List<Album> getAlbums() {
		return albums;
	}
}
