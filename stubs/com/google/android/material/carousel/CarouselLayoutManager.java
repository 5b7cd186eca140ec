/*
 * Stand-in, not the real library class: the served material CarouselLayoutManager has no field q
 * of this project's CarouselOrientation and no A0(), which CarouselDebugDecoration uses. This one
 * keeps only those: q holds the orientation (0 horizontal, 1 vertical) and A0() is true when
 * horizontal. It lays out no children.
 */
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

import app.carousel.CarouselOrientation;

import recycler.LayoutManager;

public final class CarouselLayoutManager extends LayoutManager {
  public final CarouselOrientation q;

  public CarouselLayoutManager(int orientation) {
    q = new CarouselOrientation(orientation, this);
  }

  public final boolean A0() {
    return q.orientation == 0;
  }

  @Override
  public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
  }
}
