package datetime

object DateFormatter
