package app.theme;

import androidx.compose.material3.ShapeDefaults;
import androidx.compose.material3.Shapes;

public final class ScaleDefaults {
    public static final Shapes DefaultScale;

    static {
        // Built once at class load and shared by every user; small and medium are both 100 dp,
        // large is square, extraSmall and extraLarge keep the Material defaults.
        DefaultScale = new Shapes(ShapeDefaults.INSTANCE.getExtraSmall(), ThemeJvm.roundedCornerShape(100.0f), ThemeJvm.roundedCornerShape(100.0f), ThemeJvm.roundedCornerShape(0.0f), ShapeDefaults.INSTANCE.getExtraLarge());
    }
}
