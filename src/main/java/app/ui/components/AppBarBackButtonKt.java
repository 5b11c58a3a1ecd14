/*
 * Builds an icon call to p0_2.a with a painter, the string "Back", a tint and a modifier chain
 * holding an onClick lambda that calls navigateBack with a navigator and two callbacks read from
 * the composer. The lambda is cached in the composer and rebuilt only when one of those three
 * inputs changes. A restart lambda re-enters AppBarBackButton through onRecompose and recompose.
 */
package app.ui.components;

import androidx.compose.foundation.layout.r_2;

import b2.k2_2;
import b2.l_2;
import b2.o_2;
import b2.w2_2;

import f4.h_2;

import l7.d_2;

import p1.a_2;

import app.di2.n_2;
import app.di2.p_2;

import x1.p0_2;

public abstract class AppBarBackButtonKt {
   public static hk.j0_2 onRecompose(int $changed, l_2 $composer, int $force) {
      return recompose($changed, $composer, $force);
   }

   public static final void AppBarBackButton(l_2 $composer, final int $changed) {
      l_2 composer = $composer.r(1626196810);
      // With $changed 0 and composer.u() true the body is skipped, but the restart lambda below is
      // still registered.
      if ($changed == 0 && composer.u()) {
         composer.C();
      } else {
         if (o_2.J()) {
            o_2.S(1626196810, $changed, -1, "com.example.commonui.composeview.AppBarBackButton (AppBarBackButton.kt:17)");
         }

         final l7.b_2 navigator = (l7.b_2) composer.I(d_2.f());
         final uw.l_2 onBackCallback = p_2.b(composer, 0);
         final uw.l_2 fallbackOnBack = (uw.l_2) composer.I(n_2.c());
         a3.d_2 painter = q1.a_2.a(a_2.a_3.a_4.a);
         long tint = es.d_2.a.a(composer, 6).l();
         androidx.compose.ui.e_2.a_2 modifier = androidx.compose.ui.e_2.a_5;
         composer.U(-121448861);
         // The non-short-circuit | makes composer.m run for all three inputs; || would skip the
         // later checks as soon as one returned true.
         boolean invalid = composer.m(navigator) | composer.m(onBackCallback) | composer.m(fallbackOnBack);
         Object cached = composer.g();
         // A new lambda is built when an input changed or the slot still holds l_2.a.a();
         // otherwise the lambda from an earlier pass is reused.
         if (invalid || cached == l_2.a.a()) {
            cached = (vk.a_2) () -> navigateBack(navigator, onBackCallback, fallbackOnBack);
            composer.K(cached);
         }

         vk.a_2 onClick = (vk.a_2) cached;
         composer.J();
         p0_2.a(painter, "Back",
               r_2.o(androidx.compose.foundation.layout.o_2.i(androidx.compose.foundation.d_2.d(modifier, false, null,
               null, onClick, 7, null), h_2.m(8)), h_2.m(32)), tint, composer, 48, 0);
         if (o_2.J()) {
            o_2.R();
         }
      }

      w2_2 scope = composer.y();
      if (scope != null) {
         scope.a((restartComposer, force) -> onRecompose($changed, (l_2) restartComposer, (Integer) force));
      }
   }

   // Pops the navigator when it can go back, otherwise falls back to the back callbacks.
   private static final hk.j0_2 navigateBack(l7.b_2 navigator, uw.l_2 onBackCallback, uw.l_2 fallbackOnBack) {
      // If the navigator is null or its e() is false, and both callbacks are null, a click does
      // nothing.
      if (navigator != null && navigator.e()) {
         navigator.n();
      } else if (onBackCallback != null) {
         onBackCallback.a();
      } else if (fallbackOnBack != null) {
         fallbackOnBack.a();
      }
      return hk.j0_2.a;
   }

   private static final hk.j0_2 recompose(int $changed, l_2 $composer, int $force) {
      // The restart passes the original $changed with its lowest bit set through k2_2.a.
      AppBarBackButton($composer, k2_2.a($changed | 1));
      return hk.j0_2.a;
   }
}
