package factory

/**
 * Marks the error handler's snackbars; EventClickListener builds them itself.
 */
class SnackbarHelper
