/*
 * The base of the app's RecyclerView decorations.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDecoration extends RecyclerView.ItemDecoration {
}
