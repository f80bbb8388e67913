package v2

/**
 * Marks the error handler's snackbars; EventClickListener builds them itself.
 */
class SnackbarHelper
