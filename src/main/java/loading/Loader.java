package loading;

/** A loader of the app's pages; its implementations are androidx.loader loaders. */
public interface Loader {
}
