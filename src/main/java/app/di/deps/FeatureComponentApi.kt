package app.di.deps

/**
 * The components a feature reaches through its dependencies.
 */
interface FeatureComponentApi
