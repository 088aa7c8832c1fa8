// Stand-in for the analytics SDK's property helpers.
package core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class PropertyUtils {
    /** Copies each property bundle into a new list. */
    public static ArrayList convertList(List properties) {
        ArrayList<Bundle> copies = new ArrayList<Bundle>();
        for (Object property : properties) {
            copies.add(new Bundle((Bundle) property));
        }
        return copies;
    }
}
