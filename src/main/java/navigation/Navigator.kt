/*
 * Looks up the NavController from the fragment on every call, so the fragment must sit in a
 * NavHostFragment when back or openGoogleAccount runs.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.auth.FeatureNavigator
import app.auth.GoogleAccountFeatureStarter

/**
 * Moves from a screen: back, or to the Google account dialog.
 */
class Navigator(private val fragment: Fragment) {
    private val navController get() = NavHostFragment.findNavController(fragment)

    fun back() {
        // popBackStack's result, false when nothing is left to pop, is ignored.
        navController.popBackStack()
    }

    fun openGoogleAccount() =
        FeatureNavigator().navigateToFeature(navController, GoogleAccountFeatureStarter().createNavGraph(navController.navInflater))
}
