package screen

import androidx.lifecycle.ViewModel

/** Declared in the app's Koin module; no screen asks for it. */
class ScreenViewModel : ViewModel()
