// Stand-in for ExoPlayer's DefaultTrackSelector: keeps its parameters and the tracks the player mapped.
package com.google.android.exoplayer2.trackselection;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultTrackSelector extends MappingTrackSelector {
    private final TrackSelection.Factory trackSelectionFactory;
    private Parameters parameters = new ParametersBuilder().build();

    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters parameters) {
        // Null falls back to default parameters here, unlike ExoPlayer, which rejects null.
        this.parameters = parameters != null ? parameters : new ParametersBuilder().build();
    }

    public static final class Parameters implements Parcelable {
        Parameters() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nothing, so a parcelled copy comes back as defaults; ExoPlayer's Parameters keep
         * their settings across the parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public static final Parcelable.Creator<Parameters> CREATOR = new Parcelable.Creator<Parameters>() {
            @Override
            public Parameters createFromParcel(Parcel in) {
                return new Parameters();
            }

            @Override
            public Parameters[] newArray(int size) {
                return new Parameters[size];
            }
        };
    }

    public static final class ParametersBuilder {
        public Parameters build() {
            return new Parameters();
        }
    }
}
