package app.emaillogin

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import org.koin.core.parameter.ParametersDefinition
import org.koin.mp.KoinPlatform

/**
 * The screen model of type T from Koin, made with the given parameters once per screen and kept
 * while the screen stays in its navigator (voyager-koin's koinScreenModel, which is not served).
 */
@Composable
inline fun <reified T : ScreenModel> Screen.koinScreenModel(
    noinline parameters: ParametersDefinition? = null,
): T = rememberScreenModel(tag = T::class.qualifiedName) { KoinPlatform.getKoin().get<T>(parameters = parameters) }
