// Stand-in for the ad SDK's reward item wrapper.
package binder;

public final class RewardItemWrapper {
    public final Object delegate;

    public RewardItemWrapper(Object delegate) {
        this.delegate = delegate;
    }
}
