// Stand-in for the consent SDK's component builder.
package inject;

public final class ComponentBuilder {
    public Object formConfig;
    public final Object component = new consentsdk.ConsentComponent();

    public ComponentBuilder create() {
        return new ComponentBuilder();
    }
}
