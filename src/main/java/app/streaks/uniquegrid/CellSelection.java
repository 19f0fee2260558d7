/*
 * Models a grid cell selection as either the shared NoSelection instance or a Position holding a
 * column and a row. Position compares and hashes by both coordinates, so positions with the same
 * col and row act as the same key in maps and sets.
 */
package app.streaks.uniquegrid;

public abstract class CellSelection {

   public static final class NoSelection extends app.streaks.uniquegrid.CellSelection {

      /**
       * NoSelection defines no equals, so it relies on identity; compare it against INSTANCE.
       */
      public static final app.streaks.uniquegrid.CellSelection.NoSelection INSTANCE = new app.streaks.uniquegrid.CellSelection.NoSelection();
   }

   public static final class Position extends app.streaks.uniquegrid.CellSelection {

      public final int col;

      public final int row;

      public Position(int col, int row) {
         this.col = col;
         this.row = row;
      }

      /**
       * Defaults to col 0 and row 0.
       */
      public Position() {
         this(0, 0);
      }

      public final boolean equals(Object other) {
         return this == other
            || (
            other instanceof CellSelection.Position
               ? this.col == ((CellSelection.Position) other).col && this.row == ((CellSelection.Position) other).row
               : false
         );
      }

      public final int hashCode() {
         // Combines as col times 31 plus row. For example, col 2 and row 3 give 65, while col 3
         // and row 2 give 95, so swapped coordinates usually hash differently.
         return Integer.hashCode(this.row)
            + Integer.hashCode(this.col)
            * 31;
      }

      public final String toString() {
         StringBuilder builder = new StringBuilder("Position(col=");
         builder.append(this.col);
         builder.append(", row=");
         builder.append(this.row);
         builder.append(")");
         return builder.toString();
      }
   }
}
