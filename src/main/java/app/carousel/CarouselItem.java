/*
 * One keyline entry that CarouselDebugDecoration draws.
 */
package app.carousel;

public final class CarouselItem {
}
