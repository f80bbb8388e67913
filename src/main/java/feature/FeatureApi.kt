package feature

/**
 * What a feature module offers the others.
 */
interface FeatureApi
