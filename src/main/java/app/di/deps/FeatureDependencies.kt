/*
 * Extends FeatureApi with the feature component and storage APIs the feature needs.
 */
package app.di.deps

import feature.FeatureApi

interface FeatureDependencies : FeatureApi {

    val featureComponent : FeatureComponentApi
    val storageApi : StorageApi
}
