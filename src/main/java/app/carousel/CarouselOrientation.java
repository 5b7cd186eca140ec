/*
 * A carousel's orientation, 0 horizontal or 1 vertical, and the layout manager it measures.
 */
package app.carousel;

import recycler.LayoutManager;

public final class CarouselOrientation {
  public final int orientation;
  public final LayoutManager layoutManager;

  public CarouselOrientation(int orientation, LayoutManager layoutManager) {
    this.orientation = orientation;
    this.layoutManager = layoutManager;
  }
}
