/*
 * Adds a barrier to the l2.c_2 solver on one of four sides, chosen by barrierType. The a method
 * creates variables for the barrier's anchors and picks a strength. It then adds one inequality
 * row and one equality per counted widget in e0, and finally ties the barrier's own anchors and
 * the parent K's anchors on that axis. The toString method lists the Y of the barrier and of its
 * widgets.
 */
package constraint.barrier;

public final class BarrierHelper extends h_2 {
    public int barrierType;

    public boolean allowsGoneWidgets;

    public int margin;

    public BarrierHelper() {
        super();
        // The defaults are side 0 and no margin; allowsGoneWidgets true counts every widget
        // without asking widget.b().
        this.barrierType = 0;
        this.allowsGoneWidgets = true;
        this.margin = 0;
    }

    @Override
    public final void a(final l2.c_2 system) {
        final d_2[] anchors = this.G;
        // Anchors sit as y, A, z, B at indices 0 to 3, and barrierType indexes both this array and
        // each widget's G.
        anchors[0] = this.y;
        anchors[2] = this.z;
        anchors[1] = this.A;
        anchors[3] = this.B;
        int i = 0;
        while (i < anchors.length) {
            // Variables come first because every later row reads the .g fields.
            anchors[i].g = system.j(anchors[i]);
            i++;
        }
        final int barrierType = this.barrierType;
        // A barrierType outside 0 to 3 adds no rows.
        if (barrierType >= 0 && barrierType < 4) {
            final d_2 barrierAnchor = anchors[barrierType];
            // Whether a widget on the barrier's axis is MATCH_CONSTRAINT and constrained on both ends.
            boolean hasMatchConstraintWidget = false;
            for (int index = 0; index < this.f0; index++) {
                final e_2 widget = this.e0[index];
                if (this.allowsGoneWidgets || widget.b()) {
                    final int side = this.barrierType;
                    final e_2.a_2 matchConstraint = e_2.a_2.MATCH_CONSTRAINT;
                    if ((side == 0 || side == 1) && widget.J[0] == matchConstraint && widget.y.d != null && widget.A.d != null
                            || (side == 2 || side == 3) && widget.J[1] == matchConstraint && widget.z.d != null && widget.B.d != null) {
                        hasMatchConstraintWidget = true;
                        break;
                    }
                }
            }
            final boolean horizontalConnected = this.y.c() || this.A.c();
            final boolean verticalConnected = this.z.c() || this.B.c();
            // The default strength is 4. It becomes 5 only when no such widget exists and the
            // barrier has a connected anchor on its axis, e.g. side 1 with A connected.
            int strength = 4;
            if (!hasMatchConstraintWidget) {
                final int side = this.barrierType;
                if (side == 0 && horizontalConnected || side == 2 && verticalConnected
                        || side == 1 && horizontalConnected || side == 3 && verticalConnected) {
                    strength = 5;
                }
            }
            for (int index = 0; index < this.f0; index++) {
                final e_2 widget = this.e0[index];
                if (this.allowsGoneWidgets || widget.b()) {
                    final l2.f_2 variable = system.j(widget.G[this.barrierType]);
                    final int side = this.barrierType;
                    final d_2 widgetAnchor = widget.G[side];
                    widgetAnchor.g = variable;
                    final d_2 target = widgetAnchor.d;
                    int anchorMargin;
                    // The anchor's own margin counts only when it connects to this barrier.
                    if (target != null && target.b == this) {
                        anchorMargin = widgetAnchor.e;
                    } else {
                        anchorMargin = 0;
                    }
                    // Sides 1 and 3 use row.c with margin plus anchor margin, and sides 0 and 2
                    // use row.d with margin minus it. With margin 8 and anchor margin 4, the
                    // offsets are 12 and 4.
                    if (side != 0 && side != 2) {
                        final l2.f_2 barrierVariable = barrierAnchor.g;
                        final int offset = this.margin + anchorMargin;
                        final l2.b_2 row = system.k();
                        final l2.f_2 slack = system.l();
                        slack.d = 0;
                        row.c(barrierVariable, variable, slack, offset);
                        system.c(row);
                    } else {
                        final l2.f_2 barrierVariable = barrierAnchor.g;
                        final int offset = this.margin - anchorMargin;
                        final l2.b_2 row = system.k();
                        final l2.f_2 slack = system.l();
                        slack.d = 0;
                        row.d(barrierVariable, variable, slack, offset);
                        system.c(row);
                    }
                    // The equality uses margin plus anchor margin on every side, 12 in that
                    // example.
                    system.e(barrierAnchor.g, variable, this.margin + anchorMargin, strength);
                }
            }
            final int side = this.barrierType;
            // Each side equates its axis's two barrier anchors at strength 8. It then relates y,
            // or z on sides 2 and 3, to both parent anchors at strengths 4 and 0, and the side
            // decides which parent anchor gets 4.
            if (side == 0) {
                system.e(this.A.g, this.y.g, 0, 8);
                system.e(this.y.g, this.K.A.g, 0, 4);
                system.e(this.y.g, this.K.y.g, 0, 0);
            } else if (side == 1) {
                system.e(this.y.g, this.A.g, 0, 8);
                system.e(this.y.g, this.K.y.g, 0, 4);
                system.e(this.y.g, this.K.A.g, 0, 0);
            } else if (side == 2) {
                system.e(this.B.g, this.z.g, 0, 8);
                system.e(this.z.g, this.K.B.g, 0, 4);
                system.e(this.z.g, this.K.z.g, 0, 0);
            } else if (side == 3) {
                system.e(this.z.g, this.B.g, 0, 8);
                system.e(this.z.g, this.K.z.g, 0, 4);
                system.e(this.z.g, this.K.B.g, 0, 0);
            }
        }
    }

    @Override
    public final String toString() {
        // Builds e.g. "[Barrier] b {w1, w2}".
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[Barrier] ");
        stringBuilder.append(this.Y);
        stringBuilder.append(" {");
        String text = stringBuilder.toString();
        for (int i = 0; i < this.f0; i++) {
            final e_2 widget = this.e0[i];
            if (i > 0) {
                text = text + ", ";
            }
            final StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(text);
            stringBuilder2.append(widget.Y);
            text = stringBuilder2.toString();
        }
        final StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append(text);
        stringBuilder3.append("}");
        return stringBuilder3.toString();
    }

    @Override
    public final boolean b() {
        // Always answers true.
        return true;
    }
}
