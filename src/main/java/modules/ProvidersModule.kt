package modules

class ProvidersModule
