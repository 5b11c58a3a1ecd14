/*
 * Passes url to e8.r_2.a with the string "Avatar", a placeholder, an error image and a modifier
 * chain built on the caller's modifier and size. Bits of $default mark which of url, modifier and
 * size the caller omitted; an omitted modifier or size is replaced by a default, while url is
 * never replaced. dirty gathers per-parameter bits that decide whether the body can be skipped.
 */
package app.ui.components;

import androidx.compose.foundation.layout.r_2;

import b2.k2_2;
import b2.l_2;
import b2.o_2;
import b2.w2_2;

import app.preview.a_2;

import es.d_2;

import f4.h_2;

import app.resources2.y1_2;
import app.resources2.z1_2;

import z2.c_2;

public abstract class CircleAvatarKt {
    public static hk.j0_2 onRecompose(String url, androidx.compose.ui.e_2 modifier, float size, int $changed, int $default, l_2 $composer, int $force) {
        return recompose(url, modifier, size, $changed, $default, $composer, $force);
    }

    public static final void CircleAvatar(String url, androidx.compose.ui.e_2 modifier, float size, l_2 $composer, int $changed, int $default) {
        int dirty = $changed;
        l_2 composer = $composer.r(-1811384956);
        if (($default & 1) != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            dirty = (composer.T(url) ? 4 : 2) | $changed;
        }
        int modifierDefault = $default & 2;
        androidx.compose.ui.e_2 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if (($changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= composer.T(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        int sizeDefault = $default & 4;
        if (sizeDefault != 0) {
            dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            dirty |= composer.h(size) ? 256 : 128;
        }
        // Example: with $changed 0 and $default 7, dirty is 6|0x30|0x180 = 0x1B6, and 0x1B6 & 0x93
        // = 146, so the body is skipped whenever composer.u() is true. If T or h returns true for
        // a parameter, that parameter gets 4, 32 or 256 instead, the matching bit of 0x93 stays
        // clear and the body runs.
        if ((dirty & 0x93) == 146 && composer.u()) {
            composer.C();
        } else {
            // Defaults are applied only when the body runs; on a skip, actualModifier and size
            // keep the passed values, and the restart lambda captures those.
            if (modifierDefault != 0) {
                actualModifier = androidx.compose.ui.e_2.a_5;
            }
            if (sizeDefault != 0) {
                size = h_2.m(40);
            }
            if (o_2.J()) {
                o_2.S(-1811384956, dirty, -1, "com.example.commonui.composeview.CircleAvatar (CircleAvatar.kt:22)");
            }
            k3.h_2 contentScale = k3.h_2.a.a();
            z1_2.a_2 drawables = z1_2.a_2.a;
            // placeholder and error are built from the same y1_2.e(drawables) source.
            c_2 placeholder = a_2.a(y1_2.e(drawables), composer, 0);
            c_2 error = a_2.a(y1_2.e(drawables), composer, 0);
            // The flags argument dirty & 0xe forwards only the url bits of dirty, combined with
            // 0x30.
            e8.r_2.a(url,
                    "Avatar",
                    androidx.compose.foundation.b_2.b(r2.e_2.a(r_2.o(actualModifier, size), g1.g_2.f()), d_2.a.a(composer, 6).E(), null, 2, null),
                    placeholder,
                    error,
                    null,
                    null,
                    null,
                    null,
                    null,
                    contentScale,
                    0.0F,
                    null,
                    0,
                    false,
                    null,
                    composer,
                    dirty & 0xe | 0x30,
                    6,
                    64480);
            if (o_2.J()) {
                o_2.R();
            }
        }
        w2_2 scope = composer.y();
        if (scope != null) {
            androidx.compose.ui.e_2 finalModifier = actualModifier;
            float finalSize = size;
            // $default and the original $changed go back unchanged, so a restart reapplies the
            // same defaults.
            scope.a((restartComposer, force) -> onRecompose(url, finalModifier, finalSize, $changed, $default, (l_2) restartComposer, (Integer) force));
        }
    }

    private static final hk.j0_2 recompose(String url, androidx.compose.ui.e_2 modifier, float size, int $changed, int $default, l_2 $composer, int $force) {
        CircleAvatar(url, modifier, size, $composer, k2_2.a($changed | 1), $default);
        return hk.j0_2.a;
    }
}
