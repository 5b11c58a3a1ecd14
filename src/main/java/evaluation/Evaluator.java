/*
 * Contract of three operations over an Input: accepts, evaluate into a Verdict, and sample.
 */
package evaluation;

import oo.Verdict;

public interface Evaluator {
    boolean accepts(Input input);

    Verdict evaluate(Input input);

    Sample sample(Input input);
}
