/*
 * Abstract class with no members; it can be extended but never instantiated.
 */
package app.di2;

public abstract class Marker2 {

}
