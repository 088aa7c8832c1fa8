// Stand-in for the consent SDK's component builder.
package inject;

public final class ComponentBuilder {
    public final w2.v_2 owner;
    public Object formConfig;
    public final Object component;

    public ComponentBuilder(w2.v_2 owner) {
        this.owner = owner;
        this.component = new consentsdk.ConsentComponent(owner);
    }

    public ComponentBuilder create() {
        return new ComponentBuilder(owner);
    }
}
