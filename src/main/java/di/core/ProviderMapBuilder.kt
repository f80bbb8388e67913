package di.core

/**
 * The dependency providers that feature factories resolve from.
 */
class ProviderMapBuilder
