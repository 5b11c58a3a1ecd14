/*
 * Holds composable lambdas as vals of a Kotlin object, so each is built once when the object is
 * first used and the same instance is returned on every later read. Most of them render text
 * through y2_2.b, either a fixed string or a userName argument combined with o_2.j, which gets the
 * Modifier and the same 16f value twice. The last group wires a preview: previewScreen hands
 * sectionColumnContent to LazySectionColumn, and that function registers one button item and then
 * a nested block holding two more buttons. Each button lambda looks up its text lambda only when
 * it runs, so the order in which these vals are declared does not change what is shown.
 */
package app.sectioncolumn

import a1.c_2
import a1.x_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import f4.h_2
import x1.y2_2
import z0.i_2
import z0.w0_2

/**
 * Every member below is a val holding a lambda, so reading the same name twice gives back the
 * identical lambda object rather than a fresh one.
 */
object LazySectionColumnSingletons {

    /**
     * Takes c_2 as its receiver, so it can only be invoked where a c_2 is in scope; it passes
     * r_2.o, built from Modifier and 16f, to w0_2.a.
     */
    val spacerItem: @Composable c_2.() -> Unit = @Composable {
        w0_2.a(
            r_2
                .o(
                    Modifier,
                    h_2.m(16f),
                )
        )
    }

    /**
     * The userNameSection vals down to userNameSection25 all have this same body, but each is a
     * separate lambda instance, so changing one leaves the others as they are.
     */
    val userNameSection2: @Composable c_2.(userName: String) -> Unit =
        @Composable
        { userName: String ->
            y2_2.b(
                userName,
                o_2.j(
                    Modifier,
                    h_2.m(16f),
                    h_2.m(16f),
                ),
            )
        }
    val userNameSection3: @Composable c_2.(userName: String) -> Unit =
        @Composable
        { userName: String ->
            y2_2.b(
                userName,
                o_2.j(
                    Modifier,
                    h_2.m(16f),
                    h_2.m(16f),
                ),
            )
        }
    val userNameSection4: @Composable c_2.(userName: String) -> Unit =
        @Composable
        { userName: String ->
            y2_2.b(
                userName,
                o_2.j(
                    Modifier,
                    h_2.m(16f),
                    h_2.m(16f),
                ),
            )
        }
    /**
     * Unlike the userNameSection lambdas, the headerText lambdas take no receiver or parameter and
     * pass only the fixed string to y2_2.b, with no o_2.j argument.
     */
    val headerText5: @Composable () -> Unit =
        @Composable {
            y2_2.b(
                "Header",
            )
        }
    val userNameSection6: @Composable c_2.(userName: String) -> Unit =
        @Composable
        { userName: String ->
            y2_2.b(
                userName,
                o_2.j(
                    Modifier,
                    h_2.m(16f),
                    h_2.m(16f),
                ),
            )
        }
    val headerText7: @Composable () -> Unit =
        @Composable {
            y2_2.b(
                "Header",
            )
        }
    val userNameSection8: @Composable c_2.(userName: String) -> Unit =
        @Composable
        { userName: String ->
            y2_2.b(
                userName,
                o_2.j(
                    Modifier,
                    h_2.m(16f),
                    h_2.m(16f),
                ),
            )
        }
    val headerText9: @Composable () -> Unit =
        @Composable {
            y2_2.b(
                "Header",
            )
        }
    val userNameSection10: @Composable c_2.(userName: String) -> Unit =
        @Composable
        { userName: String ->
            y2_2.b(
                userName,
                o_2.j(
                    Modifier,
                    h_2.m(16f),
                    h_2.m(16f),
                ),
            )
        }
    val headerText11: @Composable () -> Unit =
        @Composable {
            y2_2.b(
                "Header",
            )
        }
    /**
     * The spacerContent lambdas only delegate to PreviewSectionContent, so what they draw is set
     * entirely by that function.
     */
    val spacerContent12: @Composable () -> Unit =
        @Composable {
            PreviewSectionContent()
        }
    val userNameSection13: @Composable c_2.(userName: String) -> Unit =
        @Composable
        { userName: String ->
            y2_2.b(
                userName,
                o_2.j(
                    Modifier,
                    h_2.m(16f),
                    h_2.m(16f),
                ),
            )
        }
    val headerText14: @Composable () -> Unit =
        @Composable {
            y2_2.b(
                "Header",
            )
        }
    val spacerContent15: @Composable () -> Unit =
        @Composable {
            PreviewSectionContent()
        }
    val userNameSection16: @Composable c_2.(userName: String) -> Unit =
        @Composable
        { userName: String ->
            y2_2.b(
                userName,
                o_2.j(
                    Modifier,
                    h_2.m(16f),
                    h_2.m(16f),
                ),
            )
        }
    val headerText17: @Composable () -> Unit =
        @Composable {
            y2_2.b(
                "Header",
            )
        }
    val spacerContent18: @Composable () -> Unit =
        @Composable {
            PreviewSectionContent()
        }
    val userNameSection19: @Composable c_2.(userName: String) -> Unit =
        @Composable
        { userName: String ->
            y2_2.b(
                userName,
                o_2.j(
                    Modifier,
                    h_2.m(16f),
                    h_2.m(16f),
                ),
            )
        }
    val headerText20: @Composable () -> Unit =
        @Composable {
            y2_2.b(
                "Header",
            )
        }
    val spacerContent21: @Composable () -> Unit =
        @Composable {
            PreviewSectionContent()
        }
    val userNameSection22: @Composable c_2.(userName: String) -> Unit =
        @Composable
        { userName: String ->
            y2_2.b(
                userName,
                o_2.j(
                    Modifier,
                    h_2.m(16f),
                    h_2.m(16f),
                ),
            )
        }
    val headerText23: @Composable () -> Unit =
        @Composable {
            y2_2.b(
                "Header",
            )
        }
    val spacerContent24: @Composable () -> Unit =
        @Composable {
            PreviewSectionContent()
        }
    val userNameSection25: @Composable c_2.(userName: String) -> Unit =
        @Composable
        { userName: String ->
            y2_2.b(
                userName,
                o_2.j(
                    Modifier,
                    h_2.m(16f),
                    h_2.m(16f),
                ),
            )
        }

    /**
     * Kept as a separate val so goNextPageButton can pass it as the text slot of
     * NavigationListButton instead of building a new lambda for it.
     */
    val goNextPageText: @Composable () -> Unit =
        @Composable {
            y2_2.b(
                "Go next page",
            )
        }

    /**
     * Reads goNextPageText through the object when the lambda runs, not when this val is
     * initialized, so it still works even though both are declared in the same object.
     */
    val goNextPageButton: @Composable c_2.() -> Unit =
        @Composable {
            NavigationListButton(
                text = LazySectionColumnSingletons.goNextPageText,
                onClick = {},
            )
        }
    val goNextPageAText: @Composable () -> Unit =
        @Composable {
            y2_2.b(
                "Go next page A",
            )
        }
    /**
     * Follows the same pattern as goNextPageButton but uses the A label, and the nested
     * sectionItems block registers it.
     */
    val goNextPageAButton: @Composable c_2.() -> Unit =
        @Composable {
            NavigationListButton(
                text = LazySectionColumnSingletons.goNextPageAText,
                onClick = {},
            )
        }
    val goNextPageBText: @Composable () -> Unit =
        @Composable {
            y2_2.b(
                "Go next page B",
            )
        }
    /**
     * Same pattern with the B label; it is registered after the A button, so it comes second in
     * that block.
     */
    val goNextPageBButton: @Composable c_2.() -> Unit =
        @Composable {
            NavigationListButton(
                text = LazySectionColumnSingletons.goNextPageBText,
                onClick = {},
            )
        }

    // -------------------------
    // Preview
    // -------------------------

    val previewScreen: @Composable i_2.() -> Unit =
        @Composable {
            // A function reference is passed as the content argument, so building the column's
            // entries is left to sectionColumnContent.
            LazySectionColumn(
                content = LazySectionColumnSingletons::sectionColumnContent,
            )
        }

    // -------------------------
    // Slot content helpers
    // -------------------------

    private fun sectionColumnContent(scope: x_2) {
        // Registered first, so the plain next-page button comes before the nested group in the
        // order of calls on scope.
        scope.sectionItem(
            content = LazySectionColumnSingletons.goNextPageButton,
        )
        // The nested group is given its own function reference, which receives a SlotRegistry
        // rather than the x_2 scope used here.
        scope.sectionItems(
            content = LazySectionColumnSingletons::sectionItemsContent,
        )
    }

    /**
     * Calling item twice adds two entries, and swapping these two calls swaps the order of the A
     * and B buttons.
     */
    private fun sectionItemsContent(scope: SlotRegistry) {
        scope.item(content = LazySectionColumnSingletons.goNextPageAButton)
        scope.item(content = LazySectionColumnSingletons.goNextPageBButton)
    }
}
