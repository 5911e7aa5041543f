/*
 * A single-value enum that serves as the item emitted for every click, so no new object is made
 * per click.
 */
package app.rx.util;

public enum ViewClickEvent {
  INSTANCE
}
