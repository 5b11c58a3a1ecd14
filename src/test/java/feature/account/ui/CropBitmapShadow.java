package feature.account.ui;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.util.DisplayMetrics;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyBitmap;

/**
 * Robolectric's legacy bitmaps, plus the one form of createBitmap that Compose's ImageBitmap(width, height)
 * calls (with display metrics and a colour space), which the legacy shadow leaves to a native call that
 * gives null: the avatar crop draws into such a bitmap.
 */
@Implements(value = Bitmap.class, isInAndroidSdk = false)
public class CropBitmapShadow extends ShadowLegacyBitmap {
    @Implementation
    protected static Bitmap createBitmap(DisplayMetrics display, int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        return ShadowLegacyBitmap.createBitmap(width, height, config, hasAlpha, colorSpace);
    }
}
