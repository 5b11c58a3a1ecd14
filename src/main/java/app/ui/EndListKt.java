/*
 * Composable footer that shows the R.string.end text. EndList builds a modifier, resolves the
 * string, the text colour from ColorsProvider and a style from w0_2, and passes them all to a
 * single text call. After the body it registers a lambda so the function can be run again later
 * through onRestart.
 */
package app.ui;

import androidx.compose.ui.e_2;

import b2.k2_2;
import b2.o_2;
import b2.w2_2;

import hk.j0_2;

import t3.u0_2;

import theme.ColorsProvider;

import tk.welbezo.R;

import x1.w0_2;
import x1.y2_2;

public abstract class EndListKt {
   public static j0_2 onRestart(int $changed, b2.l_2 $composer, int $force) {
      return restartEndList($changed, $composer, $force);
   }

   public static final void EndList(b2.l_2 $composer, final int $changed) {
      // The same integer key is passed to r and to the S call, so both refer to this function.
      $composer = $composer.r(-1488742727);
      if ($changed == 0 && $composer.u()) {
         $composer.C();
      } else {
         if (o_2.J()) {
            o_2.S(-1488742727, $changed, -1, "ru.welbezo.ui.viewcompose.EndList (EndList.kt:19)");
         }

         e_2 modifier = androidx.compose.foundation.layout.o_2.k(androidx.compose.foundation.layout.r_2.h(e_2.a_5, 0.0F, 1, null), 0.0F, f4.h_2.m(24), 1, null);
         String text = p3.h_2.b(R.string.end, $composer, 6);
         long color = ColorsProvider.INSTANCE.getColors($composer, ColorsProvider.$stable).getTextColor();
         u0_2 style = w0_2.a.c($composer, w0_2.b).k();
         y2_2.b(text, modifier, color, 0L, null, null, null, 0L, null, e4.j_2.h(e4.j_2.b.a()), 0L, 0, false, 0, 0, null, style, $composer, 48, 0, 65016);
         if (o_2.J()) {
            o_2.R();
         }
      }

      // When y() yields a scope, the lambda stored on it keeps the original $changed, so a later
      // re-run starts from the same change flags with the new composer.
      w2_2 scope = $composer.y();
      if (scope != null) {
         scope.a((nextComposer, force) -> onRestart($changed, (b2.l_2) nextComposer, (Integer) force));
      }

   }

   private static final j0_2 restartEndList(int $changed, b2.l_2 $composer, int $force) {
      // The lowest bit is set before k2_2.a; for example a $changed of 0 is passed on as 1.
      EndList($composer, k2_2.a($changed | 1));
      return j0_2.a;
   }
}
