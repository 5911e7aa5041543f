// Stand-in for ExoPlayer's DefaultTrackSelector (scrambled): keeps its parameters and the tracks the player mapped.
package d.b.b.b.k;

import android.os.Parcel;
import android.os.Parcelable;

public class e_2 extends i_2 {
    private final l_2.a_2 trackSelectionFactory;
    private c_2 parameters = new d_2().a();

    public e_2(l_2.a_2 trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }

    /** getParameters */
    public c_2 e() {
        return parameters;
    }

    /** setParameters */
    public void a(c_2 parameters) {
        this.parameters = parameters != null ? parameters : new d_2().a();
    }

    /** Parameters */
    public static final class c_2 implements Parcelable {
        c_2() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public static final Parcelable.Creator<c_2> CREATOR = new Parcelable.Creator<c_2>() {
            @Override
            public c_2 createFromParcel(Parcel in) {
                return new c_2();
            }

            @Override
            public c_2[] newArray(int size) {
                return new c_2[size];
            }
        };
    }

    /** ParametersBuilder */
    public static final class d_2 {
        /** build */
        public c_2 a() {
            return new c_2();
        }
    }
}
