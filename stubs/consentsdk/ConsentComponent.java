// Stand-in for the consent SDK's form component: its providers hand out the application, a
// main-thread executor, the context, a background executor and the consent information.
package consentsdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ConsentComponent {
    public final InstanceProvider applicationProvider;
    public final InstanceProvider uiExecutorProvider;
    public final InstanceProvider contextProvider;
    public final InstanceProvider backgroundExecutorProvider;
    public final InstanceProvider consentInfoProvider;

    public ConsentComponent(w2.v_2 owner) {
        applicationProvider = new InstanceProvider(owner.context.getApplicationContext());
        uiExecutorProvider = new InstanceProvider((Executor) w2.k0_2.a::post);
        contextProvider = new InstanceProvider(owner.context);
        backgroundExecutorProvider = new InstanceProvider(Executors.newSingleThreadExecutor());
        consentInfoProvider = new InstanceProvider(owner.b());
    }
}
