// Stand-in for the analytics SDK's user attribute.
package core;

public final class UserAttribute {
    public final String name;
    public final Object value;

    public UserAttribute(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
