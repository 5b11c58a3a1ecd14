/*
 * Abstract base that implements Evaluator without supplying any method, leaving all three to
 * subclasses.
 */
package evaluation;

public abstract class BaseEvaluator implements Evaluator {
}
