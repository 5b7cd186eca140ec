/*
 * Stand-in, not the real library class: the served material CarouselLayoutManager has no public
 * field of this project's CarouselOrientation, which CarouselDebugDecoration reads. This one keeps
 * only what the decoration uses: orientationHelper holds the orientation (0 horizontal,
 * 1 vertical) and isHorizontal() is true when horizontal. It lays out no children.
 */
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

import app.carousel.CarouselOrientation;

import recycler.LayoutManager;

public final class CarouselLayoutManager extends LayoutManager {
  public final CarouselOrientation orientationHelper;

  public CarouselLayoutManager(int orientation) {
    orientationHelper = new CarouselOrientation(orientation, this);
  }

  public final boolean isHorizontal() {
    return orientationHelper.orientation == 0;
  }

  @Override
  public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
  }
}
