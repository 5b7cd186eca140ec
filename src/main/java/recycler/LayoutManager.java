/*
 * A RecyclerView layout manager whose width and height fields hold the size it was last laid out
 * at.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutManager extends RecyclerView.LayoutManager {
  public int width;
  public int height;

  @Override
  public void onLayoutCompleted(RecyclerView.State state) {
    width = getWidth();
    height = getHeight();
  }
}
