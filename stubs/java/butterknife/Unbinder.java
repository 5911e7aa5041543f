// Stand-in for ButterKnife's Unbinder: each binding declares unbind(), as with the real library; EMPTY binds nothing.
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = () -> {
    };
}
