/*
 * Receives the work ids that the constraint tracker reports as constrained or unconstrained.
 */
package work.constraints;

import java.util.ArrayList;
import java.util.List;

public interface WorkConstraintsCallback {

    void onWorkIdsConstrained(ArrayList ids);

    void onWorkIdsUnconstrained(List<String> ids);
}
