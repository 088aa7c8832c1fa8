/*
 * Common abstract base that AnalyticsDelegate and AnalyticsInternalImpl extend; it adds no
 * members.
 */
package analytics.bridge;

import app.core.AnalyticsInterface;

public abstract class AbstractAnalyticsProxy implements AnalyticsInterface {
}
