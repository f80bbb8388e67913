package eventsrepo

import database.EventsDbApi

class EventsWriter(val eventsDbApi: EventsDbApi)
