/*
 * Final subclass of SheetDelegate that adds no members and inherits all its behaviour.
 */
package app.telemetry;

import com.google.android.material.sidesheet.SheetDelegate;

public final class ViewBehavior extends SheetDelegate {
}
