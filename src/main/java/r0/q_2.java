package r0;

/**
 * Both e_2 and f_2 override a, replacing the velocity default.
 */
public interface q_2 {
    // Approach offset for a fling; by default the velocity itself.
    default float a(float offset, float velocity) {
        return velocity;
    }

    // Offset of the snap target for the given fling offset.
    float b(float offset);
}
