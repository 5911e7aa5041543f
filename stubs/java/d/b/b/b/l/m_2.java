// Stand-in for ExoPlayer's DataSource (scrambled); the stand-in player reads no media through it.
package d.b.b.b.l;

public interface m_2 {
    /** DataSource.Factory */
    interface a_2 {
        /** createDataSource */
        m_2 a();
    }
}
