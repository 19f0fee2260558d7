/*
 * Describes a grid layout as either the shared NoLayout instance or an Optimal layout holding a
 * column count and a mood size in pixels. Optimal compares and hashes by both values, comparing
 * the float through Float.compare.
 */
package app.streaks.uniquegrid;

public abstract class GridLayout {

   public static final class NoLayout extends GridLayout {

      /**
       * NoLayout defines no equals, so it matches only by identity with INSTANCE.
       */
      public static final GridLayout.NoLayout INSTANCE = new GridLayout.NoLayout();
   }

   public static final class Optimal extends GridLayout {

      public final int totalColumns;

      public final float moodSizeInPx;

      public Optimal(int totalColumns, float moodSizeInPx) {
         this.totalColumns = totalColumns;
         this.moodSizeInPx = moodSizeInPx;
      }

      public final boolean equals(Object other) {
         // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike
         // ==, which keeps equals consistent with Float.hashCode.
         return this == other
            || (
            other instanceof GridLayout.Optimal
               ? this.totalColumns == ((GridLayout.Optimal) other).totalColumns && Float.compare(this.moodSizeInPx, ((GridLayout.Optimal) other).moodSizeInPx) == 0
               : false
         );
      }

      public final int hashCode() {
         // Combines as totalColumns times 31 plus the float's raw-bit hash. For 4 columns and size
         // 1.0f, that is 124 + 1065353216 = 1065353340.
         return Float.hashCode(this.moodSizeInPx)
            + Integer.hashCode(this.totalColumns)
            * 31;
      }

      public final String toString() {
         StringBuilder builder = new StringBuilder("Optimal(totalColumns=");
         builder.append(this.totalColumns);
         builder.append(", moodSizeInPx=");
         builder.append(this.moodSizeInPx);
         builder.append(')');
         return builder.toString();
      }
   }
}
