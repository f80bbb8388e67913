package app.di.deps

/**
 * The storage a feature reaches through its dependencies.
 */
interface StorageApi
