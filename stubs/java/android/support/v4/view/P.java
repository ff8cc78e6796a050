// Stand-in for a paging-adapter type the share-edit page only stores in a field; a small working replacement.
package android.support.v4.view;

/** Used by the app only as a field/parameter type; nothing is ever called on it. */
public abstract class P {
}
