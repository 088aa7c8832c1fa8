/*
 * Maps an input in 0..1 to an output by linear interpolation between evenly spaced samples in
 * points. Inputs at or beyond the ends clamp to 0 and 1. The spacing is 1/(length-1), so points
 * needs at least two entries.
 */
package interpolation;

import android.view.animation.Interpolator;

public abstract class TableInterpolator implements Interpolator {

   public final float[] points;

   public final float step;

   public TableInterpolator(float[] leftPortion) {
      this.points = leftPortion;
      this.step = 1.0F / (float)(this.points.length - 1);
   }

   @Override
   public final float getInterpolation(float input) {
      if (input >= 1.0F) {
         return 1.0F;
      } else if (input <= 0.0F) {
         return 0.0F;
      } else {
         // With 5 points, step is 0.25. For input 0.6, position = min((int)2.4, 3) = 2, quantized
         // 0.5, weight 0.4, and the result is points[2] + 0.4·(points[3] − points[2]). The min
         // keeps position+1 inside the array.
         int position = Math.min((int)((float)(this.points.length - 1) * input), this.points.length - 2);
         float quantized = (float)position * this.step;
         float diff = input - quantized;
         float weight = diff / this.step;
         return this.points[position] + weight * (this.points[position + 1] - this.points[position]);
      }
   }
}
