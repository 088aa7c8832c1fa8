/*
 * Factory that runs the wrapped component's factory inside a system trace section named after the
 * component.
 */
package app.tracing;

import android.os.Trace;

import k3.e_2;
import k3.x_2;

public final class TracingComponent implements e_2 {
    public final String computeTime;

    public final k3.b_2 function;

    public TracingComponent(String str, k3.b_2 component) {
        this.computeTime = str;
        this.function = component;
    }

    @Override
    public final Object b(x_2 container) {
        String str = this.computeTime;
        k3.b_2 component = this.function;
        try {
            Trace.beginSection(str);
            return component.f.b(container);
        } finally {
            Trace.endSection();
        }
    }
}
