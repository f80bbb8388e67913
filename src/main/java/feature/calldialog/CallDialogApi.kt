/*
 * Declares no members; only the type itself is there.
 */
package feature.calldialog

interface CallDialogApi
