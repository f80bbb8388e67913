package di.viewmodel

import androidx.lifecycle.ViewModelProvider

/**
 * Creates view models through their no-argument constructors.
 */
class ViewModelFactory : ViewModelProvider.NewInstanceFactory()
