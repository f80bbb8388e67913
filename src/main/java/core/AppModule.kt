/*
 * AppModule is a ProvidersModule and adds no members of its own.
 */
package core

import modules.ProvidersModule

class AppModule : ProvidersModule()
