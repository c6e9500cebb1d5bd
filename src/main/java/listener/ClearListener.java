package listener;

/** A listener that ClearableMultiAutoCompleteTextView.setListener accepts; the view calls nothing on it. */
public interface ClearListener {
}
