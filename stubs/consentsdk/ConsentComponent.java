// Stand-in for the consent SDK's form component and its providers.
package consentsdk;

public final class ConsentComponent {
    public final InstanceProvider applicationProvider = new InstanceProvider("application");
    public final InstanceProvider uiExecutorProvider = new InstanceProvider("ui");
    public final InstanceProvider contextProvider = new InstanceProvider("context");
    public final InstanceProvider backgroundExecutorProvider = new InstanceProvider("background");
    public final InstanceProvider consentInfoProvider = new InstanceProvider("consentInfo");
}
