package ui

class RescheduleFormatter
