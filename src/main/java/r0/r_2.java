package r0;

public interface r_2 {
    int d(int layoutSize, int itemSize, int beforePadding, int afterPadding);

    // Centers the item within the layout minus its paddings.
    final class a_2 implements r_2 {
        public static final r_2.a_2 a = new r_2.a_2();

        @Override
        public final int d(int layoutSize, int itemSize, int beforePadding, int afterPadding) {
            // Example: layout 1000, paddings 100 and 100, and item 200 give 400 - 100 = 300. Each
            // half rounds down, so item 201 also gives 300.
            return (layoutSize - beforePadding - afterPadding) / 2 - itemSize / 2;
        }

        @Override
        public final String toString() {
            return "Center";
        }
    }

    // Aligns the item to the start, without any shift.
    final class b_2 implements r_2 {
        public static final r_2.b_2 a = new r_2.b_2();

        @Override
        public final int d(int layoutSize, int itemSize, int beforePadding, int afterPadding) {
            // Sizes and paddings are ignored, so items snap where their offset is 0.
            return 0;
        }

        @Override
        public final String toString() {
            return "Start";
        }
    }
}
