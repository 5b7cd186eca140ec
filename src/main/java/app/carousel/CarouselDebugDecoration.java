/*
 * Draws one line per entry of items along the RecyclerView's top or left edge, with the stroke
 * width taken from a dimension resource and a colour blended from two fixed colours. The layout
 * manager's A0() result picks the edge, and the orientation of its q field decides whether padding
 * trims each end of the line.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import colors.ThreadLocalHolder;

import com.google.android.material.carousel.CarouselLayoutManager;

import recycler.ItemDecoration;
import recycler.LayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CarouselDebugDecoration extends ItemDecoration {

  public final List items;
  public final Paint paint;

  public CarouselDebugDecoration() {
    paint = new Paint();
    items = Collections.unmodifiableList(new ArrayList());
    paint.setStrokeWidth(5.0f);
    paint.setColor(-65281);
  }

  @Override
  public final void onDraw(
      Canvas canvas,
      RecyclerView parent) {
    CarouselItem carouselItem;
    // stroke width dimension resource
    float dimension = parent.getResources().getDimension(2131099887);
    // Replaces the 5.0f set in the constructor on every draw, so the resource value is the width
    // that appears on screen.
    paint.setStrokeWidth(dimension);
    Iterator iterator = items.iterator();

    while (iterator.hasNext()) {
      carouselItem = (CarouselItem) iterator.next();
      carouselItem.getClass();
      ThreadLocal threadLocal = ThreadLocalHolder.threadLocal;
      // A linear blend with fraction 0.0f: each channel is channel(-65281) * 1 +
      // channel(-16776961) * 0, so the colour set always equals -65281 in every channel.
      int i = (int) (0.0f + (Color.alpha(-65281) * (1.0f - 0.0f)) + (Color.alpha(-16776961) * 0.0f));

      paint.setColor(Color.argb(i,
          (int) ((Color.red(-65281) * (1.0f - 0.0f)) + (Color.red(-16776961) * 0.0f)),
          (int) ((Color.green(-65281) * (1.0f - 0.0f)) + (Color.green(-16776961) * 0.0f)),
          (int) ((0.0f * Color.blue(-16776961)) + (Color.blue(-65281) * (1.0f - 0.0f)))
      ));

      // drawHorizontal is true when A0() returns false; the line then runs along y = 0, and
      // otherwise along x = 0.
      boolean drawHorizontal = !((CarouselLayoutManager) parent.getLayoutManager()).A0();
      int i2 = 0;
      if (drawHorizontal) {
        CarouselOrientation startOrientation = ((CarouselLayoutManager) parent.getLayoutManager()).q;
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
        CarouselOrientation endOrientation = ((CarouselLayoutManager) parent.getLayoutManager()).q;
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
        CarouselOrientation startOrientation = ((CarouselLayoutManager) parent.getLayoutManager()).q;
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
        CarouselOrientation endOrientation = ((CarouselLayoutManager) parent.getLayoutManager()).q;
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
