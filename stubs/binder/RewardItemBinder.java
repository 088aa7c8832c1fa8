// Stand-in for the ad SDK's reward item.
package binder;

import android.os.RemoteException;

public final class RewardItemBinder {
    public final int amount;
    public final String type;

    public RewardItemBinder(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() throws RemoteException {
        return amount;
    }

    public String getType() throws RemoteException {
        return type;
    }
}
