package eventsrepo

import database.EventsDbApi

class EventsReader(val eventsDbApi: EventsDbApi)
