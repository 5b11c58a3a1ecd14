/*
 * Immutable value holding validity, completeness and a timestamp, all set once in the constructor.
 */
package evaluation;

public final class Sample {
    private final boolean complete;
    private final long timestamp;
    private final boolean valid;

    /**
     * The argument order is valid, complete, timestamp, which differs from the field declaration
     * order.
     */
    public Sample(boolean valid, boolean complete, long timestamp) {
        this.valid = valid;
        this.complete = complete;
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean isValid() {
        return this.valid;
    }
}
