/*
 * Package-private marker interface with no methods; DefaultTag implements it.
 */
package evaluation;

interface Tag {
}
