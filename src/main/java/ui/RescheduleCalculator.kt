package ui

class RescheduleCalculator
