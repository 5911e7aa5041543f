// Stand-in for Play services' OnCompleteListener (scrambled member names as the app calls them).
package d.b.b.c.j;

public interface d_2<T> {
    /** onComplete */
    void a(i_2<T> task);
}
