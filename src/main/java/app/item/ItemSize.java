/*
 * Defines three size constants whose declaration order sets their ordinal values.
 */
package app.item;

public enum ItemSize {
    Medium,
    Large,
    ExtraLarge,
}
