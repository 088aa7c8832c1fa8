// Stand-in for the analytics SDK's flag supplier type.
package app.core;

public interface Supplier {
    Object get();
}
