package app.di.modules

import app.camera.PhotoViewModel
import app.drawer.DrawerSettingsViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import torledex.FilePickerViewModel
import app.drafts.DraftTopsViewModel
import app.valrera.DraftTopViewModel

/**
 * View models of creating a top and of the drafts that no other module defines: the
 * photo editor's drawing settings, the file picker, the camera screen, the drafts list and one draft
 * (its SavedStateHandle comes from the fragment that asks for it).
 */
val createModule = module {
    viewModelOf(::DrawerSettingsViewModel)
    viewModelOf(::FilePickerViewModel)
    viewModelOf(::PhotoViewModel)
    viewModelOf(::DraftTopsViewModel)
    viewModelOf(::DraftTopViewModel)
}
