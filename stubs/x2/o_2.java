// Stand-in for the script engine's value: a number, text or boolean.
package x2;

public class o_2 {
    public final Object value;

    public o_2(Object value) {
        this.value = value;
    }

    public double number() {
        return value instanceof Boolean ? ((Boolean) value ? 1 : 0) : Double.parseDouble(String.valueOf(value));
    }

    public boolean truth() {
        return value instanceof Boolean ? (Boolean) value : value instanceof Double ? (Double) value != 0 : value != null && !"".equals(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
