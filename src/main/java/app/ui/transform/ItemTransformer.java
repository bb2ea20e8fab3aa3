package app.ui.transform;

/**
 * Marker type; the shown code declares no members for implementers.
 */
public interface ItemTransformer {
}
