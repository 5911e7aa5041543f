// Stand-in for ButterKnife's Unbinder. unbind() has a default body because some of the app's bindings don't declare it.
package butterknife;

public interface Unbinder {
    default void unbind() {
    }
}
