package di.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModelProvider

/**
 * Creates view models through their constructors that take the Application.
 */
class ApplicationViewModelFactory(application: Application) : ViewModelProvider.AndroidViewModelFactory(application)
