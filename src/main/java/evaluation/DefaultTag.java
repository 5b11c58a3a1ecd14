/*
 * Package-private implementation of Tag that adds no state or behaviour.
 */
package evaluation;

final class DefaultTag implements Tag {
    public DefaultTag() {
    }
}
