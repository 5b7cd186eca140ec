/*
 * Draws one line per entry of items along the RecyclerView's top or left edge, with the stroke
 * width taken from a dimension resource and a colour blended from two fixed colours. The layout
 * manager's isHorizontal() result picks the edge, and the orientation of its orientationHelper
 * decides whether padding trims each end of the line.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.talmelor.snowraven.R;

import recycler.LayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {

  public final List items;
  public final Paint paint;

  public CarouselDebugDecoration() {
    paint = new Paint();
    items = Collections.unmodifiableList(new ArrayList());
    paint.setStrokeWidth(5.0f);
    paint.setColor(Color.MAGENTA);
  }

  @Override
  public final void onDraw(
      Canvas canvas,
      RecyclerView parent) {
    float dimension = parent.getResources().getDimension(R.dimen.carousel_debug_line_width);
    // Replaces the 5.0f set in the constructor on every draw, so the resource value is the width
    // that appears on screen.
    paint.setStrokeWidth(dimension);
    Iterator iterator = items.iterator();

    while (iterator.hasNext()) {
      iterator.next();
      // A linear blend with fraction 0.0f: each channel is channel(MAGENTA) * 1 +
      // channel(BLUE) * 0, so the colour set always equals MAGENTA in every channel.
      paint.setColor(Color.argb((int) (0.0f + (Color.alpha(Color.MAGENTA) * (1.0f - 0.0f)) + (Color.alpha(Color.BLUE) * 0.0f)),
          (int) ((Color.red(Color.MAGENTA) * (1.0f - 0.0f)) + (Color.red(Color.BLUE) * 0.0f)),
          (int) ((Color.green(Color.MAGENTA) * (1.0f - 0.0f)) + (Color.green(Color.BLUE) * 0.0f)),
          (int) ((0.0f * Color.blue(Color.BLUE)) + (Color.blue(Color.MAGENTA) * (1.0f - 0.0f)))
      ));

      // drawHorizontal is true when isHorizontal() returns false; the line then runs along y = 0,
      // and otherwise along x = 0.
      boolean drawHorizontal = !((CarouselLayoutManager) parent.getLayoutManager()).isHorizontal();
      int i2 = 0;
      if (drawHorizontal) {
        CarouselOrientation startOrientation = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
        // Orientation 0 starts the line at the left padding; any other value leaves the start at
        // 0.
        switch (startOrientation.orientation) {
          case 0:
            i2 = startOrientation.layoutManager.getPaddingLeft();
            break;
          default:
            break;
        }
        float start = i2;
        CarouselOrientation endOrientation = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
        int end;
        // Orientation 0 ends at width minus right padding, and other values at the full width; for
        // example, width 1080 with 16 px padding on both sides gives a line from 16 to 1064.
        switch (endOrientation.orientation) {
          case 0: {
            LayoutManager layoutManager = endOrientation.layoutManager;
            end = layoutManager.width - layoutManager.getPaddingRight();
            break;
          }
          default:
            end = endOrientation.layoutManager.width;
            break;
        }
        canvas.drawLine(start, 0.0f, end, 0.0f, paint);
      } else {
        CarouselOrientation startOrientation = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
        // This mirrors the horizontal case: orientation 0 starts at 0, and any other value starts
        // at the top padding.
        switch (startOrientation.orientation) {
          case 0:
            break;
          default:
            i2 = startOrientation.layoutManager.getPaddingTop();
            break;
        }
        float start = i2;
        CarouselOrientation endOrientation = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
        int end;
        // Orientation 0 ends at the full height, and any other value ends at height minus bottom
        // padding.
        switch (endOrientation.orientation) {
          case 0:
            end = endOrientation.layoutManager.height;
            break;
          default: {
            LayoutManager layoutManager = endOrientation.layoutManager;
            end = layoutManager.height - layoutManager.getPaddingBottom();
            break;
          }
        }
        canvas.drawLine(0.0f, start, 0.0f, end, paint);
      }
    }
  }
}
