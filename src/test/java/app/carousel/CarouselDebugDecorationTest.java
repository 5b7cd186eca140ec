/*
 * Lays out a RecyclerView with a CarouselLayoutManager and a CarouselDebugDecoration at 100 by 50
 * pixels and draws it onto a bitmap. It then checks that the decoration's paint stroke width
 * equals the carousel_debug_line_width dimension and that this resolves to 2.
 */
package app.carousel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarouselDebugDecorationTest {

  @Test
  public void drawTakesStrokeWidthFromDimension() {
    RecyclerView recyclerView = new RecyclerView(Robolectric.buildActivity(Activity.class).setup().get());
    recyclerView.setLayoutManager(new CarouselLayoutManager(0));
    CarouselDebugDecoration decoration = new CarouselDebugDecoration();
    recyclerView.addItemDecoration(decoration);
    // Exact measure specs give the view a known size, matching the bitmap drawn into below.
    recyclerView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
    recyclerView.layout(0, 0, 100, 50);
    // The stroke width is read only after this draw pass, which runs the item decorations.
    recyclerView.draw(new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
    // A delta of 0 demands an exact float match.
    assertEquals(recyclerView.getResources().getDimension(com.talmelor.snowraven.R.dimen.carousel_debug_line_width), decoration.paint.getStrokeWidth(), 0f);
    assertEquals(2f, decoration.paint.getStrokeWidth(), 0f);
  }
}
