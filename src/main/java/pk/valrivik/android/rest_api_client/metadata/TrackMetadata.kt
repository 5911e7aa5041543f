/*
 * Converts Track models into MediaMetadataCompat. fillMetadata copies a track's id, title, audio
 * URL, album cover URL and album title into a builder. Both converters use it to build one
 * metadata object per track.
 */
package pk.valrivik.android.rest_api_client.metadata

import android.support.v4.media.MediaMetadataCompat
import pk.valrivik.android.rest_api_client.models.Track

internal fun ContentRepository.toMediaMetadata(track: Track): MediaMetadataCompat {
    val mediaMetadata = MediaMetadataCompat.Builder().run {
        fillMetadata(track)
        build()
    }
    return mediaMetadata
}

fun MediaMetadataCompat.Builder.fillMetadata(track: Track): MediaMetadataCompat.Builder {
    // The numeric id is stored as a string under the media-ID key.
    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, track.id.toString())
    putString(MediaMetadataCompat.METADATA_KEY_TITLE, track.title)
    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, track.audioUrl)
    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, track.album.coverUrl)
    putString(MediaMetadataCompat.METADATA_KEY_ALBUM, track.album.title)
    return this
}

/**
 * Keeps the order of the input tracks, and an empty input gives an empty list.
 */
fun toMediaMetadataList(tracks: List<Track>): List<MediaMetadataCompat> {
    val mediaMetadataList = tracks.map { track ->
        MediaMetadataCompat.Builder().run {
            fillMetadata(track)
            build()
        }
    }
    return mediaMetadataList.toList()
}
