/*
 * Reaches another feature by adding its graph into the current one and then navigating to it.
 */
package app.auth

import androidx.navigation.NavController
import androidx.navigation.NavGraph

/**
 * Opens another feature's graph from the current one.
 */
class FeatureNavigator {
    fun navigateToFeature(navController: NavController, graph: NavGraph) {
        // The graph must be a destination before navigate can find its id.
        navController.graph.addDestination(graph)
        navController.navigate(graph.id)
    }
}
