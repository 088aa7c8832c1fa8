// Stand-in for the analytics SDK's service base.
package app.core;

import android.content.Context;

public class BaseService {
    public final Context context;

    public BaseService(Context context) {
        this.context = context;
    }
}
